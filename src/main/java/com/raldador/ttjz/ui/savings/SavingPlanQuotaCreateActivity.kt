/*
 * Builds a screen for creating a fixed-amount savings plan, with a name, a cover image and three
 * tabs, one for each saving frequency. The launching Intent supplies the initial title, cover url
 * and plan name, which initViews copies into fields. When the create button is tapped, the
 * fragment of the current ViewPager2 page is validated. Its amount, duration, dates and type are
 * then sent to QutaCreateVM together with the cover url and the name text. The view model's
 * loading and finish LiveData drive a progress dialog and close the screen. The cover can be
 * replaced from a preset dialog or from the photo album, which first goes through a runtime
 * permission check.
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
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.databinding.ActivityCreateQuotaSavingPlanBinding
import com.raldador.ttjz.databinding.TabQuotaItemBinding
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsCoverImgDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsWishTextDialog
import com.raldador.ttjz.ui.savings.fragment.QuotaItemFragment
import com.raldador.ttjz.ui.savings.viewmodel.QutaCreateVM
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PermissionDialog
import java.lang.ref.WeakReference

class SavingPlanQuotaCreateActivity: BaseVMActivity<ActivityCreateQuotaSavingPlanBinding, QutaCreateVM>(){

    /**
     * Tab labels for saving per day, per week and per month, matched by index to tabFragment and
     * read by the TabLayoutMediator.
     */
    private val tabList  = listOf("每天存", "每周存", "每月存")

    /**
     * The three page fragments are created up front and handed as-is to VpAdapter, so the argument
     * 1, 2 or 3 pairs with the label at the same index.
     */
    private var tabFragment = listOf(QuotaItemFragment.newInstance(1), QuotaItemFragment.newInstance(2), QuotaItemFragment.newInstance(3))


    /**
     * Serves the pre-built fragment list to ViewPager2, so the page count always equals the list
     * size.
     */
    class VpAdapter(activity: FragmentActivity, val fragments: List<QuotaItemFragment>) : FragmentStateAdapter(activity){
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }

    //标题
    private lateinit var title: String

    //图片链接
    private lateinit var url: String

    /**
     * Filled from the Intent in initViews, shown in nameText and replaced later only through that
     * view.
     */
    lateinit var savingsName: String
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the membership page swaps the buttons if the VIP
        // status has changed.
        refreshCreateBtn()
    }

    /**
     * Exactly one of the two create buttons is visible: the plain one when the check passes, the
     * VIP one otherwise.
     */
    private fun refreshCreateBtn(){
        if(!LoginCache.isVipCheckOr(true, false, true)){
            binding.createSavingsPlanBtn.visibility = View.GONE
            binding.createSavingsPlanVipBtn.visibility = View.VISIBLE
        }else{
            binding.createSavingsPlanBtn.visibility = View.VISIBLE
            binding.createSavingsPlanVipBtn.visibility = View.GONE
        }
    }
    override fun initViews() {


        // A missing extra becomes an empty string, so these lateinit fields are always set before
        // the listeners or create() read them.
        title = intent.getStringExtra("title").orEmpty()
        url = intent.getStringExtra("url").orEmpty()
        savingsName = intent.getStringExtra("savingsName").orEmpty()


        binding.nameText.setText(savingsName)
        binding.titleText.setText("定额存钱计划")
        binding.nameTitle.setText("定额存钱法")
        binding.layoutTitle.ivBack.setOnClickListener { finish() }
        // Urls containing this path segment are treated as local images and go through the shared
        // Utils loader; any other url is loaded by Glide with a 200 ms cross-fade.
        if(url.contains("tuantuan_savings/")) { //本地图片
            Utils.glideLoadImage(binding.coverImg.context, url, binding.coverImg, 0)
        }else { //网络图片
            Glide.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade(200)).into(binding.coverImg)
        }

        // The description stays empty unless the title is exactly 定额存钱; in that case it alternates
        // grey text with red highlighted phrases.
        val spannableString = SpannableStringBuilder("")
        if("定额存钱" == title){
            spannableString.append("设置存钱计划的", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append("持续时间", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append("，", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append("和", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append("每次存入金额", ForegroundColorSpan(Color.parseColor("#FF5D5D")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append("，", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append("选择按日/周/月打卡存钱。", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The example is consistent with 52 weeks at 100 each, which gives 5200.
            spannableString.append("\n例如:计划每周存100元，持续1年，一年下来可以存5200元。", ForegroundColorSpan(Color.parseColor("#666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Applies a 25dp line height to the whole text, from index 0 to the final length, so
            // it must run after every append.
            spannableString.setSpan(SavingPlanCreateActivity.CustomLineHeightSpan(Utils.dp2px(25f)), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }




        binding.desc.setText(spannableString)
        binding.vp2.adapter = VpAdapter(this, tabFragment)
        // Each tab gets an inflated custom view. Only position 0 starts bold and dark because the
        // first page is selected at attach time, and later changes are handled by the listener
        // added in initListener.
        TabLayoutMediator(binding.tabLayout, binding.vp2) { tab, position ->

            val view: TabQuotaItemBinding = TabQuotaItemBinding.inflate(layoutInflater)
            view.title.text = tabList[position]
            tab.customView = view.root
            if (position == 0){
                view.title.setTextColor(Color.parseColor("#333333"))
                view.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }else{
                view.title.setTextColor(Color.parseColor("#AAAAAA"))
                view.title.typeface = null
            }

        }.attach()

        initListener()
    }

    private fun create(){
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position. This finds the fragment the pager actually attached and falls back to the list
        // entry when none is found.
        val pageFragment = (supportFragmentManager.findFragmentByTag("f${binding.vp2.currentItem}") as? QuotaItemFragment)
            ?: tabFragment[binding.vp2.currentItem]
        // Nothing is sent unless the page fragment accepts its own inputs; the plan name is read
        // from the editable text at tap time.
        if(pageFragment.canCreate()){
            val s = binding.nameText.text.toString()
            vm.createQuotaPlan(url, title, pageFragment.amount, pageFragment.getDuration(), pageFragment.startTime, pageFragment.endTime, s, pageFragment.type)
        }
    }
    private fun initListener() {
        // The loading LiveData toggles the progress dialog, and a true finish value closes the
        // activity.
        vm.loadingLD.observe(this) { if (it) showLoadingDlg2() else dismissLoadingDlg2() }
        vm.finishLD.observe(this, Observer { if (it) finish() })
        binding.createSavingsPlanBtn.setOnClickListener {
            create()
        }

        // When the user is not a VIP, this opens the membership benefit page. If the dismiss
        // callback reports a purchase, the plan is created at once.
        binding.createSavingsPlanVipBtn.setOnClickListener { if(!LoginCache.isVipCheckOr(true, false, true)){
                MemberBenefitActivity.start(this, tabIndex = 5,
                    pageFrom = "心愿存钱", dismissCallback = object : MemberBuyActivity.DismissCallback{
                        // The activity is held weakly, so if it has been destroyed before the
                        // purchase page closes, the callback does nothing.
                        private val weakActivity = WeakReference(this@SavingPlanQuotaCreateActivity)
                        override fun dismiss(isBuy: Boolean) {
                            if(isBuy){
                                weakActivity.get()?.create()
                            }
                        }

                    })
            }
        }

        binding.imageView8.setOnClickListener {
            // The weak reference to the last dialog stops a second copy from opening while one is
            // still showing.
            if(selectSavingsWishTextDialog?.get()?.isShowing == true){
                return@setOnClickListener
            }
            val dialog = SelectSavingsWishTextDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            dialog.arguments = bundle
            // The phrase picked in the dialog replaces the name text, which create() reads later.
            dialog.onClick = { binding.nameText.setText(it) }
            selectSavingsWishTextDialog = WeakReference(dialog)
            dialog.show(supportFragmentManager)
        }



        // Restyles the custom tab title on selection changes, mirroring the initial styling set in
        // the mediator.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab?.customView?.findViewById<TextView>(R.id.title)?.let{
                    it.setTextColor(Color.parseColor("#333333"))
                    it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.title)?.let{
                    it.setTextColor(Color.parseColor("#AAAAAA"))
                    it.typeface = null
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Same single-instance guard as the wish text dialog. The tag passed to show() is the one
        // openAlbum uses to find and dismiss this dialog.
        binding.coverImg.setOnClickListener {
            if(selectSavingsCoverImgDialog?.get()?.isShowing == true){
                return@setOnClickListener
            }
            val dialog = SelectSavingsCoverImgDialog()

            val bundle = Bundle()
            bundle.putString("imgUrl", url)
            dialog.arguments = bundle
            // A preset choice goes through the Utils loader, and the album option starts the
            // permission flow.
            dialog.onClick = { updateLoadImg(it) }
            dialog.onOpenAlbum = { checkPermission() }
            selectSavingsCoverImgDialog = WeakReference(dialog)
            dialog.show(supportFragmentManager, SelectSavingsCoverImgDialog::class.java.name)
        }
    }

    companion object{
        /**
         * A null context launches nothing; the three extras use the keys that initViews reads
         * back.
         */
        fun start(context: Context?, title: String, url: String, savingsName: String){
            context?.let{
                val intent = Intent(it, SavingPlanQuotaCreateActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                intent.putExtra("savingsName", savingsName)
                it.startActivity(intent)
            }
        }
    }




    //权限-----------------------------------
    private var permissionDialog: WeakReference<PermissionDialog>? = null

    /**
     * Registered as a field initializer so it exists before the activity starts. It opens the
     * album only when every requested permission was granted; an empty result map also counts as
     * granted, because all() is true on an empty collection.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it == true }) {
            // 已允许
            openAlbum()

        } else {
            //弹窗提示
            showPermissionDialog()
        }
    }
    /**
     * Picks the permission set by SDK level, with TIRAMISU (API 33) and above using the high-level
     * set.
     */
    fun checkPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            VirtualSettingAIStep2Fragment.permissionsHighLevel
        } else {
            VirtualSettingAIStep2Fragment.permissions
        }
        val isAllGranted = permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }

        if (isAllGranted) {
            openAlbum()
        } else {
            // The explanation dialog is shown alongside the system request. If the request is
            // denied, the launcher calls showPermissionDialog again, and its isShowing guard keeps
            // that to one dialog.
            showPermissionDialog()
            requestPermissionsLauncher.launch(permissions)
        }
    }

    private var selectSavingsCoverImgDialog: WeakReference<SelectSavingsCoverImgDialog>? = null
    private var selectSavingsWishTextDialog: WeakReference<SelectSavingsWishTextDialog>? = null


    fun showPermissionDialog() {
        // A dialog that is still showing is reused; a new one is built only after the previous one
        // closed or was collected.
        if (permissionDialog?.get()?.isShowing == true) return
        val dialog = PermissionDialog()
        val args = Bundle()
        args.putString("title", "允许访问你的相册")
        args.putString("content", getPermissionDesc())
        dialog.setArguments(args)
        permissionDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager, PermissionDialog::class.java.name)
    }



    /**
     * 更新封面图片链接
     */
    private fun updateLoadImg(url: String, isPhoneAlbum: Boolean = false) {
        // Storing the url here means a later create() and the next cover dialog, through its
        // imgUrl argument, both see the new image.
        this.url = url
        if(isPhoneAlbum){
            // Album paths are loaded directly with Glide, while preset images go through the
            // shared Utils loader.
            Glide.with(this).load(this.url).transition(DrawableTransitionOptions.withCrossFade(200)).into(binding.coverImg)
        }else{
            Utils.glideLoadImage(binding.coverImg.context, this.url, binding.coverImg, 0)
        }
    }

    private fun openAlbum() {
        val pp = PicturePage()
        // Only the first selected image is used, and an empty selection leaves the cover
        // unchanged.
        pp.createSelectMaxNum(this, { selectedImages: ArrayList<String> ->
            if (selectedImages.isEmpty()) return@createSelectMaxNum
            val img = selectedImages.first()
            // Closes the cover dialog by the tag it was shown with, so it does not stay open after
            // the album choice is applied.
            supportFragmentManager.findFragmentByTag(SelectSavingsCoverImgDialog::class.java.name)?.apply { (this as DialogFragment).dismiss() }
            updateLoadImg(img, true)
        })
    }

    //---------------------------------------            权限相关----------------------------------------------------


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Supplies the body text of the permission dialog as a fixed two-line explanation.
     */
    protected fun getPermissionDesc(): String {
        val sb = StringBuilder()
        sb.append("读写外部存储及相机权限使用说明：\n")
        sb.append("用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景")
        return sb.toString()
    }
    //---------------------------------------            权限相关----------------------------------------------------

}
