/*
 * Hosts the screen for creating a free savings plan. It reads a title, cover URL and plan name
 * from the launching intent and shows a cover image, a styled description and a three-tab pager of
 * FreeSavingsItemFragment instances. On create, the amount, duration, dates and type are read from
 * the fragment on the current tab and passed to vm.createFreePlan. The view model's loadingLD and
 * finishLD then drive a loading dialog and closing the screen. The cover can be replaced from a
 * preset picker dialog or from the photo album, which first goes through a permission check, an
 * explanation dialog and a permission launcher.
 */
package com.raldador.ttjz.ui.savings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.databinding.ActivityCreateQuotaSavingPlanBinding
import com.raldador.ttjz.databinding.TabQuotaItemBinding
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsCoverImgDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsWishTextDialog
import com.raldador.ttjz.ui.savings.fragment.FreeSavingsItemFragment
import com.raldador.ttjz.ui.savings.viewmodel.QutaCreateVM
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PermissionDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference

class SavingPlanFreeCreateActivity : BaseVMActivity<ActivityCreateQuotaSavingPlanBinding, QutaCreateVM>() {

    /**
     * Labels are indexed by pager position in the TabLayoutMediator callback, so they must keep
     * the same length and order as tabFragment.
     */
    private val tabList = listOf("每天存", "每周存", "每月存")
    /**
     * One fragment per tab, built with arguments 1, 2 and 3. It is a var so initViews can swap in
     * instances the pager restored after recreation.
     */
    private var tabFragment = listOf(
        FreeSavingsItemFragment.newInstance(1),
        FreeSavingsItemFragment.newInstance(2),
        FreeSavingsItemFragment.newInstance(3)
    )
    /**
     * title, url and savingsName come from intent extras. url is also overwritten whenever a new
     * cover is chosen, and its current value is what create() sends.
     */
    private lateinit var title: String
    private lateinit var url: String
    lateinit var savingsName: String
    /**
     * Dialogs are held weakly so a dismissed dialog is not kept alive. A new instance is built
     * whenever the previous one is gone or not showing.
     */
    private var selectSavingsWishTextDialog: WeakReference<SelectSavingsWishTextDialog>? = null
    private var selectSavingsCoverImgDialog: WeakReference<SelectSavingsCoverImgDialog>? = null
    private var permissionDialog: WeakReference<PermissionDialog>? = null

    override fun onResume() {
        super.onResume()
        // Re-evaluated on every resume, so returning from the membership page swaps the VIP button
        // for the plain create button once membership is active.
        refreshCreateBtn()
    }

    private fun refreshCreateBtn() {
        // Non-members see only the VIP button, which leads to the membership page; members see
        // only the button that calls create() directly.
        if (!LoginCache.isVipCheckOr(true, visit = true)) {
            binding.createSavingsPlanVipBtn.visibility = View.VISIBLE
            binding.createSavingsPlanBtn.visibility = View.GONE
        } else {
            binding.createSavingsPlanVipBtn.visibility = View.GONE
            binding.createSavingsPlanBtn.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        // Missing extras become empty strings, so the lateinit fields are always set before any
        // listener reads them.
        title = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        savingsName = intent.getStringExtra("savingsName") ?: ""
        binding.nameText.setText(savingsName)

        binding.titleText.text = "自由存钱计划"
        binding.nameTitle.text = "自由存钱法"
        binding.layoutTitle.ivBack.setOnClickListener {
            finish()
        }

        // Cover URLs containing this path segment load through Utils.glideLoadImage; any other URL
        // loads directly with Glide using a 200 ms cross-fade.
        if (url.contains("tuantuan_savings/")){
            Utils.glideLoadImage(binding.coverImg.context, url, binding.coverImg, 0)
        }else{
            Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(binding.coverImg)
        }


        val builder = SpannableStringBuilder("")
        // The description is filled only when title matches this exact string; for any other title
        // desc is set to the empty builder.
        if (title == "自由存钱"){
            builder.append("设置存钱计划的", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("持续时间", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("，", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("和", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("目标金额", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("，", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("选择按日/周/月打卡存钱，存钱时金额可自行输入。", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("\n例如:对每次存钱打卡的金额都限制，可在打卡时自行输入存钱金额。", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Applies a fixed 25 dp line height, converted to pixels, across the whole description
            // after all pieces are appended.
            val lineHeightSpan =
                SavingPlanCreateActivity.CustomLineHeightSpan(Utils.dp2px(25f))
            builder.setSpan(
                lineHeightSpan,
                0,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.desc.text = builder

        // After recreation the pager restores its own fragments under the tags "f0", "f1" and "f2",
        // so those instances replace the fresh ones in tabFragment.
        tabFragment = tabFragment.mapIndexed { index, fragment ->
            supportFragmentManager.findFragmentByTag("f$index") as? FreeSavingsItemFragment ?: fragment
        }
        // The adapter receives the list after the restore mapping, so create() reads the same
        // fragment instances the pager displays.
        binding.vp2.adapter = VpAdapter(this,tabFragment)
        TabLayoutMediator(binding.tabLayout,binding.vp2){ tab, position ->
            val bindingTabItem = TabQuotaItemBinding.inflate(layoutInflater)
            bindingTabItem.title.text = tabList[position]
            tab.customView = bindingTabItem.root
            // Tab 0 is styled as selected here because the selection listener added in
            // initListener only reacts to later selection changes.
            if(position == 0){
                bindingTabItem.title.setTextColor(Color.parseColor("#333333"))
                bindingTabItem.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }else{
                bindingTabItem.title.setTextColor(Color.parseColor("#AAAAAA"))
                bindingTabItem.title.typeface = null
            }
        }.attach()

        initListener()
    }


    /**
     * Returns the given instances instead of building new ones, so pager position n is always
     * fragments[n].
     */
    class VpAdapter(activity: FragmentActivity, val fragments:List<FreeSavingsItemFragment>) : FragmentStateAdapter(activity) {

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    private fun initListener() {
        // Shows or hides the loading dialog following the view model's loading flag.
        vm.loadingLD.observe(this){
            if (it) {
                showLoadingDlg2()
            } else {
                dismissLoadingDlg2()
            }
        }
        // A true value closes the screen; any false value is ignored.
        vm.finishLD.observe(this){
            if(it){
                finish()
            }
        }
        binding.createSavingsPlanBtn.setOnClickListener {
            create()
        }
        binding.createSavingsPlanVipBtn.setOnClickListener {
            if (!LoginCache.isVipCheckOr(true, visit = true)) {
                // The callback holds the activity only weakly. After a purchase it calls create()
                // directly, so the user need not press the button again.
                MemberBenefitActivity.start(this, tabIndex = 5, pageFrom ="心愿存钱", dismissCallback = object : MemberBuyActivity.DismissCallback {
                    private val weakActivity =
                        WeakReference(this@SavingPlanFreeCreateActivity)
                    override fun dismiss(isBuy: Boolean) {
                        if(isBuy){
                            weakActivity.get()?.create()
                        }
                    }
                })
            }
        }
        binding.imageView8.setOnClickListener {
            // Prevents a second wish-text dialog from opening while one is already showing.
            if (selectSavingsWishTextDialog?.get()?.isShowing == true) return@setOnClickListener
            selectSavingsWishTextDialog = WeakReference(SelectSavingsWishTextDialog().apply {
                val bundle = Bundle()
                bundle.putString("title", title)
                arguments = bundle
                // The chosen wish text replaces the name field, and create() reads that field as
                // the plan name.
                onClick = { wishText ->
                    this@SavingPlanFreeCreateActivity.binding.nameText.setText(wishText)
                }
            })
            selectSavingsWishTextDialog?.get()?.show(supportFragmentManager)
        }
        // Restyles tab custom views as the selection changes, using the same colors and weight as
        // the initial setup in initViews.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val tabItem = TabQuotaItemBinding.bind(it)
                    tabItem.title.setTextColor(Color.parseColor("#333333"))
                    tabItem.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val tabItem = TabQuotaItemBinding.bind(it)
                    tabItem.title.setTextColor(Color.parseColor("#AAAAAA"))
                    tabItem.title.typeface = null
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding.coverImg.setOnClickListener {
            if (selectSavingsCoverImgDialog?.get()?.isShowing == true) return@setOnClickListener
            selectSavingsCoverImgDialog = WeakReference(SelectSavingsCoverImgDialog().apply {
                val bundle = Bundle()
                bundle.putString("imgUrl", url)
                arguments = bundle
                // A preset cover goes through updateLoadImg with isPhoneAlbum false, so it loads
                // via Utils.glideLoadImage.
                onClick = { imgUrl ->
                    updateLoadImg(imgUrl)
                }
                onOpenAlbum = {
                    checkPermission()
                }
            })
            // The dialog is tagged with its class name, and openAlbum looks it up by this tag to
            // dismiss it.
            selectSavingsCoverImgDialog?.get()
                ?.show(supportFragmentManager, SelectSavingsCoverImgDialog::class.java.name)
        }
    }

    private fun create() {
        // The plan values come from the fragment on the visible tab. For example, with the second
        // tab showing, currentItem is 1 and the fragment built with argument 2 supplies amount,
        // duration, dates and type.
        val currentFragment = tabFragment[binding.vp2.currentItem]
        // When the fragment reports it cannot create, nothing is sent and no loading dialog
        // appears.
        if(currentFragment.canCreate()){
            vm.createFreePlan(url,binding.nameText.text.toString(),title,currentFragment.amount,currentFragment.duration,currentFragment.startTime,currentFragment.endTime,currentFragment.type)
        }
    }

    fun checkPermission() {
        // On API level TIRAMISU (33) and above, the permissionsHighLevel list is used; below that,
        // the permissions list is used.
        val allPermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                VirtualSettingAIStep2Fragment.permissionsHighLevel
            } else {
                VirtualSettingAIStep2Fragment.permissions
            }

        // Every permission in the list must be granted. One missing permission is enough to show
        // the explanation dialog and launch the request.
        val hasPermission = allPermissions.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
        if(hasPermission){
            openAlbum()
        }else{
            showPermissionDialog()
            requestPermissionsLauncher.launch(allPermissions)
        }

    }

    fun showPermissionDialog() {
        if (permissionDialog?.get()?.isShowing == true) return
        permissionDialog = WeakReference(PermissionDialog().apply {
            val bundle = Bundle()
            bundle.putString("title", "允许访问你的相册")
            bundle.putString("content", getPermissionDesc())
            arguments = bundle
        })
        // The dialog is tagged with its class name so it can be found in the fragment manager.
        permissionDialog!!.get()?.show(supportFragmentManager, PermissionDialog::class.java.name)
    }

    /**
     * Updates url, which create() later sends. Album picks load directly with Glide, while preset
     * covers go through Utils.glideLoadImage.
     */
    private fun updateLoadImg(imgUrl: String, isPhoneAlbum: Boolean = false) {
        url = imgUrl
        if (isPhoneAlbum) {
            Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(binding.coverImg)
        } else {
            Utils.glideLoadImage(binding.coverImg.context, url, binding.coverImg, 0)
        }
    }


    private fun openAlbum() {
        PicturePage().createSelectMaxNum(this, { list ->
            val s = list.firstOrNull()
            if (s != null) {
                // Close the cover picker before showing the picked image
                val findFragmentByTag =
                    supportFragmentManager.findFragmentByTag(
                        SelectSavingsCoverImgDialog::class.java.name
                    )
                // The cast assumes that whatever is registered under that tag is a DialogFragment.
                findFragmentByTag?.run {
                    (this as DialogFragment).dismiss()
                }
                updateLoadImg(s, true)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started. If any permission is denied, the explanation dialog is shown again
     * but no new request is made.
     */
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> =registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val allGranted = result.all { it.value }
            if (allGranted) {
                openAlbum()
            } else {
                showPermissionDialog()
            }
        }

    /**
     * Supplies the content text for the permission explanation dialog.
     */
    protected open fun getPermissionDesc(): String {
        return "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景"
    }

    companion object {
        /**
         * A null context does nothing. The extra keys match the ones initViews reads, so renaming
         * either side breaks the handoff.
         */
        fun start(
            context: Context?,
            title: String,
            url: String,
            savingsName: String
        ) {
            if (context != null) {
                val intent = Intent(context, SavingPlanFreeCreateActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                intent.putExtra("savingsName", savingsName)
                context.startActivity(intent)
            }
        }
    }

}
