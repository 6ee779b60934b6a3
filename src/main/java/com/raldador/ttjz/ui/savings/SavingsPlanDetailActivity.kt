/*
 * Shows one savings plan, a Deposit passed in the launching intent, as a three-column grid of rows
 * that the view model pages in: full-width header rows above single-cell bill rows. Taps on the
 * grid open dialogs that edit the plan name, the cover image or a bill. Each dialog callback finds
 * the matching row with findDeposit or findDepositBill, changes that row object in place,
 * refreshes its position and hands the change to the view model. Saving a bill recomputes the
 * saved total and then opens either a share dialog or a success-share dialog; their finish dialogs
 * save an image after a storage permission check. The shared isOpenPic flag decides whether a
 * granted permission saves that image or opens the album, so callers set it before calling
 * checkPermission.
 */
package com.raldador.ttjz.ui.savings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.databinding.ActivitySavingsPlanDetailBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.savings.adapter.SavingsPlanDetailAdapter
import com.raldador.ttjz.ui.savings.dialog.DepositBillEditDialog
import com.raldador.ttjz.ui.savings.dialog.DepositBillInfoDialog
import com.raldador.ttjz.ui.savings.dialog.DepositShareDialog
import com.raldador.ttjz.ui.savings.dialog.DepositShareFinishDialog
import com.raldador.ttjz.ui.savings.dialog.DepositSuccessShareDialog
import com.raldador.ttjz.ui.savings.dialog.DepositSuccessShareFinishDialog
import com.raldador.ttjz.ui.savings.dialog.EditDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsCoverImgDialog
import com.raldador.ttjz.ui.savings.viewmodel.SavingsDetailVM
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PermissionDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The binding and vm used throughout come from BaseVMActivity, and initViews is where every
 * listener and observer is wired.
 */
class SavingsPlanDetailActivity : BaseVMActivity<ActivitySavingsPlanDetailBinding, SavingsDetailVM>() {


    //权限弹框
    private var permissionDialog: WeakReference<PermissionDialog>? = null

    /**
     * Assigned in initViews; findDeposit and findDepositBill read its list, so neither may run
     * before initViews has set it.
     */
    lateinit var savingsPlanDetailAdapter: SavingsPlanDetailAdapter

    private var selectSavingsCoverImgDialog: WeakReference<SelectSavingsCoverImgDialog>? = null
    var editDialog: WeakReference<EditDialog>? = null

    var shareDialog: WeakReference<DepositShareDialog>? = null
    var shareFinishDialog: WeakReference<DepositShareFinishDialog>? = null
    var successShareDialog: WeakReference<DepositSuccessShareDialog>? = null
    var successShareFinishDialog: WeakReference<DepositSuccessShareFinishDialog>? = null

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initViews() {
        // Pull-to-refresh is off, so paging happens only through load-more, and each load-more
        // asks vm.loadData for the next page, which arrives through listLD.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
            vm.loadData()
        }
        // Emits the cover value after vm.uploadImg finishes; it is written into the header Deposit
        // row, persisted, and pushed to the adapter so the header redraws.
        vm.imgCoverLD.observe(this) {
            findDeposit { deposit, index ->
                deposit.icon = it
                vm.updateDeposit(deposit)
                savingsPlanDetailAdapter.coverImg = it
                savingsPlanDetailAdapter.notifyItemChanged(index, deposit)
            }
        }
        binding.layoutTitle.ivBack.setOnClickListener { finish() }
        //黑色亮色切换
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            this.isAppearanceLightStatusBars = false
        }
        // The "data" extra is put by start(); the !! throws if the activity is launched without
        // it.
        vm.currentDeposit = intent.getParcelableExtra("data")!!
        binding.titleText.text = vm.currentDeposit.title + "计划详情"

        // With no item animator, the many notifyItemChanged calls below redraw rows without change
        // animations.
        binding.recyclerview.itemAnimator = null
        var adapter = SavingsPlanDetailAdapter()

        // The plan counts as ended once the endTime parsed by Utils.getTimeMillisFromDate6 lies in
        // the past, and renaming is refused after that; the !! throws if the date cannot be
        // parsed.
        adapter.onEditNameClick = {
            if (Utils.getTimeMillisFromDate6(vm.currentDeposit.endTime)!! < System.currentTimeMillis()) {
                //结束后不能改名
                ToastUtils.show("此存钱计划已经结束")
            } else {
                editDialog = WeakReference(EditDialog().apply {
                    content = vm.currentDeposit.name ?: ""
                    // The new name goes onto the header row object itself, so the adapter shows it
                    // after the refresh and vm.updateDeposit persists the same object.
                    onDone = { str ->
                        findDeposit { dep, index ->
                            dep.name = str
                            savingsPlanDetailAdapter.notifyItemChanged(index, dep)
                            vm.updateDeposit(dep)
                        }
                    }
                })
                editDialog?.get()?.show(supportFragmentManager)
            }
        }
        // Bills whose isDeposit is false open the editable amount dialog, and the others open the
        // read-only info dialog; both are refused after the plan has ended.
        adapter.onItemClick = { depositBill ->
            if (Utils.getTimeMillisFromDate6(vm.currentDeposit.endTime)!! < System.currentTimeMillis()) {
                ToastUtils.show("此存钱计划已经结束")
            } else {
                if (!depositBill.isDeposit) {
                    //免费金额
                    showEditDialog(depositBill)
                } else {
                    //普通金额
                    showInfoDialog(depositBill)
                }
            }
        }
        adapter.onAlbum = {
            showCoverDialog()
        }
        adapter.coverImg = vm.currentDeposit.icon
        this.savingsPlanDetailAdapter = adapter
        // With three spans, getSpanSize gives view types 1 and 2 the full width of 3 spans and
        // every other row a single span, so bills sit three to a line.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The lookup keeps only a weak reference to the activity; if that reference is
            // cleared, every row falls back to a single span.
            private val weakReference =
                WeakReference(this@SavingsPlanDetailActivity)

            override fun getSpanSize(position: Int): Int {
                val activity = weakReference.get()
                if (activity != null) {
                    val type = activity.savingsPlanDetailAdapter.getItemViewType(position)
                    return when (type) {
                        1, 2 -> 3
                        else -> 1
                    }
                } else {
                    return 1
                }
            }
        }
        binding.recyclerview.layoutManager = gridLayoutManager
        binding.recyclerview.adapter = savingsPlanDetailAdapter

        // Page 0 replaces the list and later pages append to it. After each page, load-more is
        // closed; it is disabled if isNotLoadMore, otherwise the page counter advances, so the
        // first result replaces the list, page becomes 1, and the next load-more appends.
        vm.listLD.observe(this) {
            if (vm.page == 0) {
                savingsPlanDetailAdapter.list = it
            } else {
                savingsPlanDetailAdapter.addList(it)
            }
            binding.refreshLayout.finishLoadMore()
            if (vm.isNotLoadMore) {
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                vm.addPage()
            }
        }
        // Replaces the whole list whatever the current page is.
        vm.listChangeLD.observe(this) {
            savingsPlanDetailAdapter.list = it
        }
        vm.loadData()
        binding.shareView.setOnClickListener {
            // Amounts are compared as floats, so a saved amount of 500.00 against a target of 500
            // counts as reached and opens the success share.
            if(vm.currentDeposit.saveAmount.toFloat() >= vm.currentDeposit.sumAmount.toFloat()){
                showSuccessShareDialog()
            }else{
                showShareDialog()
            }
        }
        // Only the first type-2 row gets its data replaced by the check-in count text, and only
        // that position is refreshed.
        vm.signNumLD.observe(this){
            var index = 0
            for (item in savingsPlanDetailAdapter.list) {
                if (item.type == 2) {
                    item.data = "已打卡${it}次"
                    savingsPlanDetailAdapter.notifyItemChanged(index)
                    break
                }
                index++
            }
        }
    }

    /**
     * Returns early while an earlier share dialog is still referenced and showing; onShare passes
     * the chosen count and amount flag on to the finish dialog.
     */
    fun showShareDialog() {
        if (shareDialog?.get() != null && shareDialog?.get()!!.isShowing) {
            return
        }
        shareDialog = WeakReference(DepositShareDialog(vm.currentDeposit).apply {
            onShare = { saveCount, isShowAmount ->
                showShareFinishDialog(saveCount, isShowAmount)
            }
        })
        shareDialog?.get()?.show(supportFragmentManager)
    }

    private fun showShareFinishDialog(saveCount: Int, isShowAmount: Boolean) {
        if (shareFinishDialog?.get() != null && shareFinishDialog?.get()!!.isShowing) {
            return
        }
        // It is shown under its class name as the tag so that saveBitmapToGallery can find it
        // again through findFragmentByTag.
        shareFinishDialog = WeakReference(
            DepositShareFinishDialog(vm.currentDeposit, saveCount, isShowAmount).apply {
                // Clearing isOpenPic first makes a granted permission lead to saving the image
                // rather than opening the album.
                onSaveBitmapToGallery = {
                    isOpenPic = false
                    checkPermission()
                }
            })
        shareFinishDialog?.get()
            ?.show(supportFragmentManager, DepositShareFinishDialog::class.java.name)
    }

    fun showSuccessShareDialog() {
        if (successShareDialog?.get() != null && successShareDialog?.get()!!.isShowing) {
            return
        }
        successShareDialog =
            WeakReference(DepositSuccessShareDialog(vm.currentDeposit).apply {
                onShare = {
                    showSuccessShareFinishDialog(it)
                }
            })
        successShareDialog?.get()?.show(supportFragmentManager)
    }

    private fun showSuccessShareFinishDialog(desc: SpannableStringBuilder?) {
        if (successShareFinishDialog?.get() != null && successShareFinishDialog?.get()!!.isShowing) {
            return
        }
        successShareFinishDialog =
            WeakReference(DepositSuccessShareFinishDialog(vm.currentDeposit, desc).apply {
                onSaveBitmapToGallery = {
                    isOpenPic = false
                    checkPermission()
                }
            })
        successShareFinishDialog?.get()?.show(
            supportFragmentManager,
            DepositSuccessShareFinishDialog::class.java.name
        )
    }

    private val permissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    private val permissionsHighLevel = arrayOf("android.permission.READ_MEDIA_IMAGES")
    private val REQUEST_PERMISSION_CODE = 1
    private var isOpenPic = false

    /**
     * The permission set is taken from VirtualSettingAIStep2Fragment: its high-level array from
     * API 33 (TIRAMISU) on, its other array below. When all are granted it acts at once; otherwise
     * it shows the explanation dialog and launches the system request, whose answer arrives in
     * requestPermissionsLauncher.
     */
    private fun checkPermission() {
        val permission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> VirtualSettingAIStep2Fragment.permissionsHighLevel
            else -> VirtualSettingAIStep2Fragment.permissions
        }
        if (permission.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            // 用户已经同意该权限
            if (!isOpenPic) {
                saveBitmapToGallery()
            } else {
                openAlbum()
            }
        } else {
            showPermissionDialog()
            requestPermissionsLauncher.launch(permission)
        }
    }

    /**
     * Registered in a property initializer, that is while the activity is being constructed,
     * because registerForActivityResult must be called before the activity is started. A grant
     * follows the same isOpenPic branch as checkPermission, and a denial shows the explanation
     * dialog again.
     */
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // 检查是否所有权限都被授予
            val allPermissionsGranted = permissions.all { it.value }
            if (allPermissionsGranted) {
                // 所有权限都被授予
                if (!isOpenPic) {
                    saveBitmapToGallery()
                } else {
                    openAlbum()
                }
            } else {
                // 权限被拒绝,处理相应逻辑
                showPermissionDialog()
            }
        }

    /**
     * Looks up both finish dialogs by their tags, and whichever one is attached saves its image;
     * if neither is attached, nothing happens.
     */
    private fun saveBitmapToGallery() {
        val shareFinishDialog =
            supportFragmentManager.findFragmentByTag(DepositShareFinishDialog::class.java.name)
                ?.let {
                    it as DepositShareFinishDialog
                }
        shareFinishDialog?.saveBitmapToGallery()

        val successShareFinishDialog = supportFragmentManager.findFragmentByTag(
            DepositSuccessShareFinishDialog::class.java.name
        )
            .let {
                it as DepositSuccessShareFinishDialog?
            }

        successShareFinishDialog?.saveBitmapToGallery()

    }

    /**
     * 申请权限弹框
     */
    private fun showPermissionDialog() {
        // The title and explanation text reach the dialog through its arguments bundle.
        if (permissionDialog?.get() != null && permissionDialog?.get()!!.isShowing) return
        permissionDialog = WeakReference(PermissionDialog().apply {
            arguments = Bundle().also {
                it.putString(
                    "title",
                    "允许访问你的相册"
                )
                it.putString(
                    "content",
                    "读写外部存储及相机权限使用说明：\n" + "用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景"
                )
            }
        })
        permissionDialog?.get()?.show(supportFragmentManager)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openAlbum() {

        // Only the first selected path is used, and an empty result does nothing. With a path, the
        // cover-picker dialog is found by its tag and dismissed before the upload starts.
        PicturePage().createSelectMaxNum(this) {
            val path = if (it.isEmpty()) {
                null
            } else {
                it[0]
            }


            if (path != null) {
                val dialog =
                    supportFragmentManager.findFragmentByTag(SelectSavingsCoverImgDialog::class.java.name)
                        .let {
                            it as DialogFragment?
                        }
                dialog?.dismiss()
                updateLoadImg(path)
            }
        }
    }

    private fun updateLoadImg(path: String) {
        // Resets the flag so later permission grants default to saving an image; the upload result
        // comes back through imgCoverLD.
        isOpenPic = false
        vm.uploadImg(path)
    }

    var depositBillEditDialog: WeakReference<DepositBillEditDialog>? = null

    var depositBillInfoDialog: WeakReference<DepositBillInfoDialog>? = null
    fun showEditDialog(depositBill: DepositBill) {
        if (depositBillEditDialog?.get() != null && depositBillEditDialog?.get()!!.isShowing) return
        // Each opening of the edit dialog sends a "daka_click" event before the dialog is built.
        BizEvent.send("daka_click")
        depositBillEditDialog = WeakReference(
            DepositBillEditDialog.newInstance(depositBill, vm.currentDeposit) {
                findDepositBill(it) { depositbillinLocal, index ->
                    savingsPlanDetailAdapter.notifyItemChanged(index, it)
                    vm.updateDepositBill(it)
                    findDeposit { dep, index ->
                        var sum = BigDecimal(dep.saveAmount)
                        if (it.amount != null) {
                            sum = sum.add(BigDecimal(it.amount))
                        }

                        // 设置BigDecimal的小数位数和舍入模式
                        val format = sum.setScale(2, RoundingMode.HALF_UP).toString() // 设置小数位数为2，舍入模式为HALF_UP
                        dep.saveAmount = format
                        savingsPlanDetailAdapter.notifyItemChanged(index, dep)
                        var isSuccess = false
                        // The completion test uses the unrounded sum; reaching sumAmount stamps
                        // endTime with the current time, which also makes later edits count as
                        // after the end.
                        if (sum >= BigDecimal(dep.sumAmount)) {
                            //完成
                            dep.endTime =
                                Utils.getDateFromTimeMillis11(System.currentTimeMillis())
                            isSuccess = true
                        }
                        vm.updateDeposit(dep,it)
                        if (isSuccess) {
                            //完成 弹出恭喜 分享图片
                            showSuccessShareDialog()

                        }else{
                            showShareDialog()
                        }
                    }
                }
            }
                .apply {
                    // For a custom free amount, the new amount is copied into the list's own bill
                    // row, endTime is stamped only when isShowSuccess is true, and both rows go to
                    // vm.customChangeAmount; no saved total is recomputed and no row is refreshed
                    // here.
                    this.mCustomeFreeDepositChange = { depositBill, isShowSuccess ->
                        findDepositBill(depositBill) { dbBill, index ->
                            findDeposit { dep, index ->
                                dbBill.amount = depositBill.amount
                                if (isShowSuccess) {
                                    dep.endTime = Utils.getDateFromTimeMillis11(System.currentTimeMillis())
                                }
                                vm.customChangeAmount(dbBill,dep)
                                if (isShowSuccess) {
                                    showSuccessShareDialog()
                                } else {
                                    showShareDialog()
                                }
                            }
                        }
                    }
                })
        depositBillEditDialog?.get()?.show(supportFragmentManager)
    }

    fun showInfoDialog(depositBill: DepositBill) {
        if (depositBillInfoDialog?.get() != null && depositBillInfoDialog?.get()!!.isShowing) return

        // The info dialog callback only refreshes and persists the bill; the plan total is left as
        // it is.
        depositBillInfoDialog = WeakReference(DepositBillInfoDialog(depositBill, vm.currentDeposit) {
            findDepositBill(it) { depositbillinLocal, index ->
                savingsPlanDetailAdapter.notifyItemChanged(index, it)
                vm.updateDepositBill(it)
            }
        })
        depositBillInfoDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * The first type-1 row is taken as the plan header; the callback runs at most once, and not at
     * all if no such row exists.
     */
    fun findDeposit(result: (Deposit, Int) -> Unit) {
        var index = 0
        for (item in savingsPlanDetailAdapter.list) {
            if (item.type == 1) {
                result.invoke(item.data as Deposit, index)
                break
            }
            index++
        }
    }

    /**
     * Matches type-3 rows by id and stops at the first match; when no row matches, the callback
     * never runs, so the edit is not applied to the list or persisted.
     */
    fun findDepositBill(depositBill: DepositBill, result: (DepositBill, Int) -> Unit) {
        var index = 0
        for (item in savingsPlanDetailAdapter.list) {
            if (item.type == 3) {
                val depositBill1 = item.data as DepositBill
                if (depositBill1.id == depositBill.id) {
                    result.invoke(depositBill1, index)
                    return
                }
            }
            index++
        }
    }

    fun showCoverDialog() {
        if (selectSavingsCoverImgDialog?.get() != null && selectSavingsCoverImgDialog?.get()!!.isShowing) return
        selectSavingsCoverImgDialog =
            WeakReference(SelectSavingsCoverImgDialog().apply {
                // The picker receives an empty "imgUrl" argument.
                this.arguments = Bundle().apply {
                    this.putString("imgUrl", "")
                }
                // A preset cover picked in the dialog is applied and persisted directly, without
                // the upload that album images go through.
                this.onClick = {
                    findDeposit { deposit, index ->
                        deposit.icon = it
                        savingsPlanDetailAdapter.coverImg = it
                        savingsPlanDetailAdapter.notifyItemChanged(index, deposit)
                        vm.updateDeposit(deposit)
                    }
                }
                // Setting isOpenPic before checkPermission makes a granted permission open the
                // album instead of saving an image.
                this.onOpenAlbum = {
                    isOpenPic = true
                    checkPermission()
                }
            })
        selectSavingsCoverImgDialog?.get()?.show(supportFragmentManager,SelectSavingsCoverImgDialog::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * A null context is ignored. The Deposit travels as the "data" extra that initViews reads
         * back with getParcelableExtra.
         */
        fun start(context: Context?, deposit: Deposit) {
            if (context != null) {
                val intent = Intent(context, SavingsPlanDetailActivity::class.java)
                intent.putExtra("data", deposit)
                context.startActivity(intent)
            }
        }


    }
}
