/*
 * Shows the user's savings plans in an ongoing tab and an ended tab, with totals and a scrolling
 * bitmap banner above them. SavingPlanListVM supplies the totals and the two deposit lists as
 * LiveData, and the activity renders whichever list matches the current tab index curIndex.
 * Creating a plan runs through a chain of dialogs: the create dialog, then an optional album
 * permission and picker, then type selection, ending in a type-specific creation activity. New or
 * edited plans come back as EventBus events; a create event appends to the lists locally, while an
 * edit event reloads everything from the view model. End and delete actions on list items go
 * through confirm dialogs before reaching the view model.
 */
package com.raldador.ttjz.ui.savings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.databinding.ActivitySavingsPlanListBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.event.CreateSavingsDepositEvent
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.savings.adapter.SavingPlanListAdapter
import com.raldador.ttjz.ui.savings.dialog.CreateSavingsPlanDialog
import com.raldador.ttjz.ui.savings.dialog.DepositDeleteDialog
import com.raldador.ttjz.ui.savings.dialog.DepositEndDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsCoverImgDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsTypeDialog
import com.raldador.ttjz.ui.savings.event.EditSavingsDepositEvent
import com.raldador.ttjz.ui.savings.viewmodel.DepositShowInfo
import com.raldador.ttjz.ui.savings.viewmodel.SavingPlanListVM
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PermissionDialog
import com.google.android.material.tabs.TabLayout

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SavingsPlanListActivity : BaseVMActivity<ActivitySavingsPlanListBinding, SavingPlanListVM>() {

    companion object{
        /**
         * A null context is ignored, so no activity is started.
         */
        fun start(context: Context?){
            if(context == null) return
            val intent = Intent(context, SavingsPlanListActivity::class.java)
            context.startActivity(intent)
        }
    }

    lateinit var mSavingPlanListAdapter: SavingPlanListAdapter

    /**
     * Each dialog is held weakly so a dismissed dialog can be collected; the matching show method
     * checks isShowing to avoid stacking a second copy.
     */
    private var savingsPlanDialog: WeakReference<CreateSavingsPlanDialog>? = null
    private var selectTypeDialog: WeakReference<SelectSavingsTypeDialog>? = null
    private var permissionDialog: WeakReference<PermissionDialog>? = null
    private var depositEndDialog: WeakReference<DepositEndDialog>? = null
    private var depositDeleteDialog: WeakReference<DepositDeleteDialog>? = null

    override fun initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and undone with the same guard in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        BizEvent.send("cunqian_pageview")
        // The banner bitmap is decoded as RGB_565 to halve memory per pixel; if decoding still
        // runs out of memory, the error is swallowed and the page opens without the banner image.
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            val scrollBitmap = BitmapFactory.decodeResource(resources, R.drawable.img_deposit_bullet_chat, options)
            binding.bulletChat.setScrollBitmap(scrollBitmap)
        } catch (e: OutOfMemoryError) {
        }
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.createSavingsPlanBtn.setOnClickListener {
            // Non-VIP users may only create up to two plans
            if(LoginCache.isVipCheckOr(true, false, true)  || vm.mDepositNum < 2){
                BizEvent.send("xinjian_click")
                showCreateDialog()
            }else{
                MemberBenefitActivity.start(this, null, 5, false, "心愿存钱", null, null)
            }
        }
        vm.totalDataLD.observe(this){
            binding.totalMoney.text = it.money
            binding.totalPeople.text = it.people
        }
        vm.errorLD.observe(this){
            ToastUtils.show(it.message.toString())
        }
        mSavingPlanListAdapter = SavingPlanListAdapter(this)
        mSavingPlanListAdapter.onClick = {
            onClickItem(it)
        }
        mSavingPlanListAdapter.onEndClick = {
            onEndItem(it)
        }
        mSavingPlanListAdapter.onDeleteClick = {
            onDeleteItem(it)
        }
        binding.recycler.adapter = mSavingPlanListAdapter
        // Each reload restores the tab the user was on, since curIndex survives reloads. The
        // observer calls tabSelected directly because the listener's onTabSelected returns early
        // when the position equals curIndex, and then the list would not refresh.
        vm.depositDataLD.observe(this){
            binding.createSavingsPlanBtn.visibility = View.VISIBLE
            updateTabTitle()
            val tab1 = binding.tabLayout.getTabAt(0)
            if(tab1 != null){
                // curIndex is -1 before any tab has been shown, so the first load opens the
                // ongoing tab. For example, with curIndex == 1, tab 0 is recolored as unselected
                // and tab 1 is refreshed with the ended list.
                if(curIndex == -1 || curIndex == 0) {
                    tabSelected(tab1)
                    binding.tabLayout.selectTab(tab1)
                }else{
                    selectedListener.onTabUnselected(tab1)
                }

            }
            val tab2 = binding.tabLayout.getTabAt(1)
            if(tab2 != null){
                if(curIndex == 1){
                    tabSelected(tab2)
                    binding.tabLayout.selectTab(tab2)
                }else{
                    selectedListener.onTabUnselected(tab2)
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(selectedListener)
        vm.initData()
        vm.loadDepositData()
    }

    /**
     * Holds -1 until a tab is first shown, then 0 for the ongoing list and 1 for the ended list;
     * event handlers use it to decide whether the visible list needs redrawing.
     */
    private var curIndex = -1

    /**
     * As a property, this listener is created during construction, so it already exists when
     * initViews attaches it and when the data observer calls it.
     */
    private val selectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if(tab == null) return
            // Skips a redundant refresh when the tab is already current, for example when the data
            // observer has just set curIndex through tabSelected and then calls selectTab.
            if(curIndex == tab.position) return

            tabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            if(tab == null) return

            val customview = tab.customView
            if(customview != null){
                val tabText = customview.findViewById<TextView>(R.id.text)
                if(tabText != null){
                    // Only the text color of the custom tab view changes; the list is swapped in
                    // tabSelected, not here.
                    tabText.setTextColor(Color.parseColor("#4C000000"))
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    /**
     * Highlights the tab text, records the position in curIndex, and shows the matching view-model
     * list; the boolean tells the adapter whether the rows belong to the ongoing tab.
     */
    private fun tabSelected(tab: TabLayout.Tab){
        val customview = tab.customView
        if(customview != null){
            val tabText = customview.findViewById<TextView>(R.id.text)
            if(tabText != null){
                tabText.setTextColor(ContextCompat.getColor(this, R.color.color_black1))
            }
        }
        curIndex = tab.position
        if(curIndex == 0){
            refreshAdapterWithData(vm.mDepositList, true)
        }else{
            refreshAdapterWithData(vm.mDepositEndList, false)
        }
    }

    override fun onPause() {
        super.onPause()

        // The banner scroll runs only while the activity is in the foreground and is restarted in
        // onResume.
        binding.bulletChat.stopSeamlessScroll()
    }

    override fun onResume() {
        super.onResume()

        binding.bulletChat.startSeamlessScroll()
    }

    private fun showCreateDialog(){
        if(savingsPlanDialog?.get()?.isShowing == true){
            return
        }
        val dialog = CreateSavingsPlanDialog()
        dialog.onOpenAlbum = {
            checkPermission()
        }
        dialog.onNext = { title, imgUrl ->
            showSelectType(title, imgUrl)
        }
        // The dialog is shown under its class name as tag, and openAlbum looks it up by that same
        // tag to pass in the chosen cover image.
        savingsPlanDialog = WeakReference(dialog)
        savingsPlanDialog?.get()?.show(supportFragmentManager, CreateSavingsPlanDialog::class.java.name)
    }

    fun showSelectType(title: String, url: String){
        if(selectTypeDialog?.get()?.isShowing == true){
            return
        }

        // The create dialog is dismissed before the type dialog opens, so only one dialog in the
        // chain is on screen.
        savingsPlanDialog?.get()?.dismiss()
        val dialog = SelectSavingsTypeDialog()
        // Each type string maps to a creation activity, and several types share
        // SavingPlanCreateActivity. A string that matches none starts nothing, but the type dialog
        // is still dismissed.
        dialog.itemClick = { type ->
            when(type){
                "自由存钱" -> {
                    SavingPlanFreeCreateActivity.start(this, type, url, title)
                }
                "52周存钱计划" -> {
                    SavingPlanCreateActivity.start(this, type, url, title)
                }
                "定额存钱" -> {
                    SavingPlanQuotaCreateActivity.start(this, type, url, title)
                }
                "30天倒数存钱" -> {
                    SavingPlanCreateActivity.start(this, type, url, title)
                }
                "12月存钱计划" -> {
                    SavingPlanCreateActivity.start(this, type, url, title)
                }
                "365天存钱计划" -> {
                    SavingPlanCreateActivity.start(this, type, url, title)
                }

                else ->{}
            }
            selectTypeDialog?.get()?.dismiss()
        }
        selectTypeDialog = WeakReference(dialog)
        selectTypeDialog?.get()?.show(supportFragmentManager, SelectSavingsTypeDialog::class.java.name)
    }

    fun showPermissionDialog(){
        if(permissionDialog?.get()?.isShowing == true){
            return
        }
        val dialog = PermissionDialog()
        // PermissionDialog reads its title and content from these argument keys.
        dialog.arguments = Bundle().apply {
            putString("title", "允许访问你的相册")
            putString("content", getPermissionDesc())
        }
        permissionDialog = WeakReference(dialog)
        permissionDialog?.get()?.show(supportFragmentManager, PermissionDialog::class.java.name)
    }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started. If every requested permission is granted, the album opens;
     * otherwise the explanation dialog is shown.
     */
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.all { it }) {
            openAlbum()
        } else {
           showPermissionDialog()
        }
    }

    fun checkPermission(){
        // From API 33, media access is asked for through a different permission set, so the array
        // is chosen by SDK level; both arrays come from VirtualSettingAIStep2Fragment.
        val permissions = if (Build.VERSION.SDK_INT >= 33) VirtualSettingAIStep2Fragment.permissionsHighLevel else VirtualSettingAIStep2Fragment.permissions
        val isAllGranted = permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (isAllGranted) {
            openAlbum()
        } else {
            // When any permission is missing, the explanation dialog is shown and the system
            // request is launched in the same call; the launcher callback then decides what
            // follows.
            showPermissionDialog()
            requestPermissionsLauncher.launch(permissions)
        }
    }

    private fun openAlbum(){
        val picturePage = PicturePage()
        // Only the first picked image is used. The cover-image dialog is closed, and the image
        // goes to the create dialog if one is still attached under its tag.
        picturePage.createSelectMaxNum(this, {
            if(it.firstOrNull() != null){
                val dialog = (supportFragmentManager.findFragmentByTag(SelectSavingsCoverImgDialog::class.java.name) as DialogFragment?)
                dialog?.dismiss()
                (supportFragmentManager.findFragmentByTag(CreateSavingsPlanDialog::class.java.name) as CreateSavingsPlanDialog?)?.updateCoverImg(it.first())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(createSavingsDepositEvent: CreateSavingsDepositEvent) {
        // A new plan whose end time is already past goes into the ended list, and any other plan
        // goes into the ongoing list, including one whose end time does not parse to a value. The
        // adapter is refreshed only when the affected list is the one on screen.
        val curTimeMillis = System.currentTimeMillis()
        val deposit = createSavingsDepositEvent.deposit
        val endTimeMillis = Utils.getTimeMillisFromDate6(deposit.endTime)
        if(endTimeMillis != null && endTimeMillis < curTimeMillis){
            val depositShowInfo = DepositShowInfo(deposit, true)
            vm.mDepositEndList.add(depositShowInfo)
            if(curIndex == 1){
                refreshAdapterWithData(vm.mDepositEndList, false)
            }
        }else{
            val depositShowInfo = DepositShowInfo(deposit, false, true)
            vm.mDepositList.add(depositShowInfo)
            if(curIndex == 0){
                refreshAdapterWithData(vm.mDepositList, true)
            }
        }
        // The count is raised in both branches, so the two-plan limit on the create button counts
        // ended plans too.
        vm.mDepositNum += 1
        updateTabTitle()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(editSavingsDepositEvent: EditSavingsDepositEvent){
        // An edit may move a plan between tabs or change its totals, so the whole data set is
        // reloaded; the depositDataLD observer then redraws the current tab.
        vm.loadDepositData()
    }

    private fun updateDepositShowInfoList(list: List<DepositShowInfo>, editSavingsDepositEvent: EditSavingsDepositEvent): Boolean{
        list.forEach {
            if(it.deposit.uuid == editSavingsDepositEvent.deposit.uuid){
                it.deposit = editSavingsDepositEvent.deposit

                val depositBill = editSavingsDepositEvent.depositBill
                if(depositBill != null && depositBill.isDeposit){
                    val curTimeMillis = System.currentTimeMillis()
                    val curTimeString = Utils.getDateFromTimeMillis9(curTimeMillis) + " 00:00:00"
                    if(depositBill.time == curTimeString){
                        it.isReady = false
                    }
                }

                return true
            }
        }
        return false
    }

    /**
     * Each tab title shows its list size in parentheses and is rewritten after every load or local
     * insert, so the counts follow the view-model lists.
     */
    private fun updateTabTitle(){
        var tab1 = binding.tabLayout.getTabAt(0)
        if(tab1 != null){
            val customView = tab1.customView
            customView?.let {
                val tabText = it.findViewById<TextView>(R.id.text)
                tabText?.text = "进行中(${vm.mDepositList.size})"
            }
        }
        tab1 = binding.tabLayout.getTabAt(1)
        if(tab1 != null){
            val customView = tab1.customView
            customView?.let {
                val tabText = it.findViewById<TextView>(R.id.text)
                tabText?.text = "已结束(${vm.mDepositEndList.size})"
            }
        }
    }

    private fun refreshAdapterWithData(data: ArrayList<DepositShowInfo>, curTabDepost: Boolean){
        // An empty list shows the empty-state view and leaves the adapter's previous rows
        // untouched, since the recycler is hidden anyway.
        if(data.isNullOrEmpty()){
            binding.recycler.visibility = View.GONE
            binding.depositNull.visibility = View.VISIBLE
        }else{
            binding.recycler.visibility = View.VISIBLE
            binding.depositNull.visibility = View.GONE
            mSavingPlanListAdapter.setData(data, curTabDepost)
        }
    }

    private fun onClickItem(deposit: Deposit){
        SavingsPlanDetailActivity.start(this, deposit)
    }

    private fun onEndItem(deposit: Deposit){
        if(depositEndDialog?.get()?.isShowing == true){
            return
        }
        // Nothing is ended unless the user confirms; the view model performs the change.
        val dialog = DepositEndDialog()
        dialog.onConfirm = {
            vm.endDeposit(deposit)
        }
        depositEndDialog = WeakReference(dialog)
        depositEndDialog?.get()?.show(supportFragmentManager)
    }

    private fun onDeleteItem(deposit: Deposit){
        if(depositDeleteDialog?.get()?.isShowing == true){
            return
        }
        // Deletion also waits for confirmation and is carried out by the view model.
        val dialog = DepositDeleteDialog()
        dialog.onConfirm = {
            vm.deleteDeposit(deposit)
        }
        depositDeleteDialog = WeakReference(dialog)
        depositDeleteDialog?.get()?.show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This releases the registration made in initViews, so the bus no longer delivers events
        // to a destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }

    }

    /**
     * This text fills the content of the permission explanation dialog.
     */
    protected fun getPermissionDesc(): String {
        return "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景"
    }
}
