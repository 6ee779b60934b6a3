/*
 * Hosts two pages, a floating-ball fragment and an auto-accounting fragment, in a ViewPager2 with
 * swiping turned off, so only the two tab labels switch pages. Each switch restyles both labels
 * and shows the video link only on the second page. The video link opens a course dialog that
 * plays a raw resource; confirming it sends the user to the home screen. initCreate uses the
 * binding that getContentView creates.
 */
package com.raldador.ttjz.ui.auto

import android.graphics.Typeface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseActivity
import com.raldador.ttjz.databinding.ActivityAutoAccountBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.widget.AutoAccountCourseDialog
import java.lang.ref.WeakReference

class AutoAccountActivity : BaseActivity() {
    private lateinit var binding: ActivityAutoAccountBinding
    /**
     * Both fragments are created once with the activity, and their order in mFragmentList fixes
     * page indexes 0 and 1.
     */
    private val floatBallFragment = FloatBallAccountFragment()
    private val autoAccountFragment = AutoAccountFragment()
    /**
     * Held weakly so a dismissed dialog is not kept alive by the activity; it is also checked to
     * tell whether a dialog is already showing.
     */
    private var courseDialog: WeakReference<AutoAccountCourseDialog>? = null

    private val mFragmentList: List<Fragment> = listOf(
        floatBallFragment, autoAccountFragment
    )

    override fun getContentView(): View {
        binding = ActivityAutoAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initCreate() {
        BizEvent.sendAutoAccountView()
        // Styles the first tab as selected to match the pager's starting page 0.
        updateShowChangeViewPage(0)
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = "自动记账"
        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // Keeps both pages attached instead of recreating them when switching.
        binding.viewPager.offscreenPageLimit = mFragmentList.size
        binding.viewPager.adapter = AutoAccountFragmentAdapter(this, mFragmentList)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateShowChangeViewPage(position)
            }
        })
        // Swiping is disabled, so pages change only through the tab clicks below, which jump
        // without animation.
        binding.viewPager.isUserInputEnabled = false
        binding.floatBall.setOnClickListener {
            binding.viewPager.setCurrentItem(0, false)
            updateShowChangeViewPage(0)
        }
        binding.autoAccount.setOnClickListener {
            binding.viewPager.setCurrentItem(1, false)
            updateShowChangeViewPage(1)
        }
        binding.tvVideoVip.setOnClickListener {
            showCourseDialog(R.raw.auto_account_introduce)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Position 0 selects the floating-ball tab; any other position selects auto accounting and
     * reveals the video link.
     */
    private fun updateShowChangeViewPage(position: Int) {
        if (position == 0) {
            showSelect(binding.floatBall)
            showUnSelect(binding.autoAccount)
            binding.autoAccountVideo.visibility = View.GONE
        } else {
            showUnSelect(binding.floatBall)
            showSelect(binding.autoAccount)
            binding.autoAccountVideo.visibility = View.VISIBLE
        }
    }

    /**
     * The selected tab uses bold white 15sp text on a green rounded background, and the unselected
     * tab uses plain green 14sp text on a transparent background.
     */
    private fun showSelect(view: TextView) {
        view.setBackgroundResource(R.drawable.shape_corner15_color_green18)
        view.setTextColor(ContextCompat.getColor(this, R.color.white))
        view.typeface = Typeface.DEFAULT_BOLD
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
    }

    private fun showUnSelect(view: TextView) {
        view.setBackgroundResource(R.color.transparent)
        view.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        view.typeface = Typeface.DEFAULT
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
    }

    private fun showCourseDialog(moudleRes: Int) {
        // Avoids opening a second dialog while one is still showing.
        if (courseDialog?.get()?.isShowing == true)
            return

        val dialog = AutoAccountCourseDialog()
        val bundle = Bundle()
        // Builds an android.resource URI that points at the raw resource id inside this app's
        // package.
        val uri: Uri = Uri.parse("android.resource://$packageName/$moudleRes")
        bundle.putParcelable("uri", uri)
        dialog.arguments = bundle
        dialog.setListener(object : AutoAccountCourseDialog.ClickListener {
            override fun clickSure() {
                courseDialog?.get()?.dismiss()
                // A HOME intent with NEW_TASK brings up the launcher and leaves this app in the
                // background.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialog.startActivity(intent)
            }
        })
        courseDialog = WeakReference(dialog)
        courseDialog?.get()?.show(supportFragmentManager)
    }
}
