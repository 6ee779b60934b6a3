/*
 * Runs a chat-style bookkeeping screen. Chat rows from ChatVM's LiveData fill a RecyclerView
 * through ChatAdapter, and the input bar (binding.btn) adds chats or opens bookkeeping screens and
 * pickers. initViews wires the adapter, scroll listener, input-bar callbacks and observers, then
 * hands the launch intent to vm.initData. onResume reloads the list and reapplies the background
 * mode and cover cached in AIRoleInfoCache. The download flag and downloadPath tie
 * checkPermission, requestPermissionsLauncher and downloadImage together, so the same permission
 * flow either saves an image or opens the album. A window-insets callback slides the bar, the list
 * and the bottom background up by the keyboard height.
 */
package com.raldador.ttjz.ui.chat

import android.Manifest
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raldador.ttjz.ui.comment.CommentActivity
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.BackgroundChatMode
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ActivityChatBinding
import com.raldador.ttjz.databinding.WindowDeleteChatLayoutBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.eventbus.BillReloadEvent
import com.raldador.ttjz.eventbus.chat.ChatEvent
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.ai_role.AIRoleSettingActivity
import com.raldador.ttjz.ui.auto.AutoAccountActivity
import com.raldador.ttjz.ui.bill_detail.BillDetailActivity
import com.raldador.ttjz.ui.bill_detail.PreviewPhotoNewActivity
import com.raldador.ttjz.ui.chat.adapter.ChatAdapter
import com.raldador.ttjz.ui.chat.adapter.ChatAdapterBean
import com.raldador.ttjz.ui.chatsetting.VirtualAIChatPersonaSettingActivity
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.input_bill_course.InputBillCourseActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.MemberBuyActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.ChannelUtil
import com.raldador.ttjz.utils.ConfigCache
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseAssetsDialog
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.ConfirmDialog
import com.raldador.ttjz.widget.PermissionDialog

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.RuntimePermissions

import rx.Subscription

@RuntimePermissions
class ChatActivity : BaseVMActivity<ActivityChatBinding, ChatVM>() {

    private var countDownTimer: CountDownTimer? = null
    private var isStop = false
    /**
     * Holds the RxBus subscription to Bill events opened in initLiveData. It is unsubscribed
     * before each new subscription and again in onDestroy, so at most one is live per activity.
     */
    private var onSubscribe: Subscription? = null
    /**
     * Dialogs are held weakly so a dismissed fragment can be collected, and the isShowing checks
     * on these references keep a second copy of the same dialog from being shown.
     */
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    /**
     * Internal rather than private, so other code in the module holding this activity can read or
     * replace the current assets dialog.
     */
    internal var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    /**
     * Measured height of holderView in pixels. In non-simple background modes half of it becomes
     * the list's top padding, for example 400 gives a padding of 200.
     */
    var holderViewHeight = 0
    private var mAdapter: ChatAdapter? = null

    /**
     * Makes only the first chatListChangeLD emission measure holderView and apply the starting top
     * padding.
     */
    private var isFirst = true
    private var delBillDialog: WeakReference<ConfirmDialog>? = null //删除账单确认对话框
    private var permissionDialog: WeakReference<PermissionDialog>? = null //权限弹窗
    private var topPermissionDialog: WeakReference<PermissionDialog>? = null //弹窗
    private var loadAssetsJob: Job? = null
    /**
     * Cancelled in onDestroy together with loadAssetsJob, because neither runs in a
     * lifecycle-bound scope.
     */
    internal var addAssetJob: Job? = null
    private var imgAccountGuideDialog: WeakReference<ImgAccountGuideDialog>? = null
    /**
     * When true, a permission grant downloads downloadPath instead of opening the album. Every
     * image-bookkeeping entry sets it back to false, and downloadImage's target clears both
     * fields.
     */
    internal var download = false
    internal var downloadPath = ""

    companion object {

        const val ParamAssetId = "param_asset_id"
        /**
         * Lives in the companion object, so it counts initViews calls for the whole process, not
         * per activity. initViews uses it to run the greeting check only on the first opening.
         */
        var pageOpenCount = 0 //页面启动次数
        const val showImgAccountFlag = "showImgAccountFlag" //启动时是否进入图片记账

        /**
         * The asset extra is written only when assetId is not null, while the image-bookkeeping
         * flag is always written, false by default.
         */
        fun start(context: Context, assetId: Int? = null, isImgAccount: Boolean = false) {
            val intent = Intent(context, ChatActivity::class.java)
            assetId?.let {
                intent.putExtra(ParamAssetId, assetId)
            }
            intent.putExtra(showImgAccountFlag, isImgAccount)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: the adapter must exist before initListener attaches its callbacks, and
     * observers and listeners are attached before vm.initData reads the launch intent.
     */
    override fun initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Storing the mode and cover on the view model lets onResume compare them with the cache
        // later and redo the padding only when the cover changed.
        vm.backgroundChatMode = AIRoleInfoCache.getBackgroundMode()
        vm.backgroundCover = AIRoleInfoCache.backgroundImage
        binding.headClick.setOnClickListener {
            BizEvent.sendAvatarClick()
            // The first avatar tap sets the enterRoleSet flag and opens persona setup with the
            // cached sex, avatar and type. Every later tap opens the role settings screen.
            // onResume reads the same flag to decide whether guideAiRole is shown.
            if (!Configs.instance.decodeBool("enterRoleSet")) {
                Configs.instance.encode("enterRoleSet", true)
                VirtualAIChatPersonaSettingActivity.start(
                    this,
                    sex = AIRoleInfoCache.roleSex,
                    avatar = AIRoleInfoCache.virtualAvatarImage,
                    personaType = AIRoleInfoCache.roleType
                )
            } else {
                AIRoleSettingActivity.start(this)
            }
        }
        // Maps the cached background mode ordinal to an analytics label. Any ordinal that matches
        // none of the three modes falls back to the simple-mode label.
        val model=if (AIRoleInfoCache.getBackgroundMode() == BackgroundChatMode.SIMPLE_MODE.ordinal){
            "jijian"
        }else if (AIRoleInfoCache.getBackgroundMode() == BackgroundChatMode.IMMERSE_MODE.ordinal){
            "chenjin"
        }else if (AIRoleInfoCache.getBackgroundMode() == BackgroundChatMode.CUSTOM_MODE.ordinal){
            "zidingyi"
        }else{
            "jijian"
        }
        BizEvent.sendChatViewClick("typeText",model)
        // The counter is incremented before the check further down, so the first opening in the
        // process sees exactly 1.
        pageOpenCount++ //每次启动记录启动次数
        binding.layoutTitle.titleText.setText(AIRoleInfoCache.aiName)
        binding.layoutTitle.ivBack.setOnClickListener {

            finish()
        }

        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        // Pull-to-refresh calls loadData(false, true). The chatListChangeLD observer treats
        // results flagged finishRefresh as rows to append instead of a replacement list.
        refreshLayout.setOnRefreshListener {
            vm.loadData(false, true)
        }
        val recycler = binding.recycler
        mAdapter = ChatAdapter(this, recycler)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler.layoutManager = linearLayoutManager
        recycler.adapter = mAdapter
        recycler.post {
        }
        // The album button goes through showImgAccount, which first checks the guide flag, VIP
        // status and image quota before any permission request.
        binding.btn.pickAlbum = {
            showImgAccount()
        }

        initListener()
        initLiveData()
        vm.initData(intent)
        // Only the first opening in the process checks today's greeting, after initData has
        // processed the intent.
        if (pageOpenCount == 1) { //上面有初始化数据操作
            vm.checkTodayGreetingMessage()
        }
        recycler.addOnScrollListener(
            DirectionalScrollListener(
                onReachTop = {
                },
                onReachBottom = onReachBottomAction@ {
                    if (vm.backgroundChatMode == BackgroundChatMode.SIMPLE_MODE.ordinal) {
                        return@onReachBottomAction
                    }
                    binding.recycler.animatePadding(targetTop = holderViewHeight / 2 )
                    binding.recycler.setFadingEdgeLength(Utils.dp2px(26f))
                },
                onScrollUp = {

                },
                onScrollDown = onScrollDownAction@ {

                    Log.d("yumi","onScrollDown")
                    if (vm.backgroundChatMode == BackgroundChatMode.SIMPLE_MODE.ordinal) {
                        return@onScrollDownAction
                    }
                    // In non-simple modes, scrolling back removes the top padding, but only once
                    // the adapter holds 6 or more rows. Shorter lists keep the half-holder
                    // padding.
                    if ((mAdapter?.dataList?.size)!! >= 6) {
                        binding.recycler.animatePadding(targetTop = 0)
                        binding.recycler.setFadingEdgeLength(Utils.dp2px(26f))
                    }
                },

            )
        )

        // getActive is requested only when the cached mode is simple mode.
        if (vm.backgroundChatMode == BackgroundChatMode.SIMPLE_MODE.ordinal) {
            vm.getActive()
        }

        // hideViewSoftInput is shown and lifted with the keyboard by windowCallback. A touch-down
        // on it while its translationY is non-zero closes the keyboard. Returning false leaves the
        // touch unconsumed, so it still reaches the views beneath.
        binding.hideViewSoftInput.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_DOWN) {
                val b = binding.hideViewSoftInput.translationY == 0.0f

                if (!b) {
                    hideKeyboard()
                }
            }
            return@setOnTouchListener false
        }

        // Registered on the decor view and removed in onDestroy with a null callback.
        ViewCompat.setWindowInsetsAnimationCallback(window.decorView, windowCallback)
        //判断是否要显示图片记账提醒弹窗
        if (intent.getBooleanExtra(showImgAccountFlag, false)) {
            showImgAccount()
        }
    }

    /**
     * Does nothing when no view has focus, because the IME is dismissed through the focused view's
     * window token.
     */
    fun hideKeyboard() {
        val currentFocus = currentFocus
        if (currentFocus != null) {
            val systemService = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(
                currentFocus.windowToken, 0
            )
        }
    }

    /**
     * DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views keep receiving the same insets animation.
     * On each frame the IME bottom inset moves the views up by that amount. For example, an 800 px
     * inset sets translationY to -800, and an inset of 0 hides the touch catcher again.
     */
    private val windowCallback = object :
        WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
        override fun onProgress(
            insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat {
            val value = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            binding.btn.translationY = -value.toFloat()
            binding.refreshLayout.translationY = -value.toFloat()
            binding.bgBottom.translationY = -value.toFloat()
            if (value == 0) {

                binding.hideViewSoftInput.visibility = View.GONE
            } else {
                binding.hideViewSoftInput.visibility = View.VISIBLE
            }
            binding.hideViewSoftInput.translationY = -value.toFloat()
            return insets
        }
    }

    /**
     * Handles the album or storage permission request started in checkPermission. If every entry
     * in the result map is granted, the download flag picks between saving downloadPath and
     * opening the album. Any denial shows the album permission dialog again. An empty result map
     * counts as granted, because all returns true when there are no entries.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.all {
                it.value
            }
            if (granted) {
                if (download) {
                    permissionDialog?.get()?.dismiss()
                    downloadImage(MyApplication.app!!, downloadPath)
                } else {
                    openAlbum()
                }
            } else {
                showPermissionDialogPick()
            }

        }

    /**
     * Both subscribers run on the main thread. A ChatEvent reloads only when isRefresh is set,
     * while a BillReloadEvent always reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: ChatEvent) {
        if (event.isRefresh) {
            vm.loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: BillReloadEvent) {
        vm.loadData()
    }


    private fun initListener() {
        mAdapter?.let {
            // A long press on a row opens the popup with delete, copy and download actions built
            // from that row's bean. isDownload is passed through to the popup window.
            it.mLongDeleteListener = { base, targetView, parentView, index, isDownload ->

                showPupopWindow(
                    base,
                    parentView,
                    targetView,
                    index,
                    DeleteChatAction(base, this),
                    CopyChatTextAction(base, this),
                    DownloadChatImageAction(base, this),
                    isDownload
                )
            }
            it.mShowImageListener = { filePath ->
                PreviewPhotoNewActivity.start(this, null, arrayListOf(filePath), 0, false)
            }

            // Adds the chat with 1 as the second argument. Elsewhere in this class, spoken text
            // passes 0 and album images pass 2.
            it.setOnSendListener { filePath ->
                vm.addChat(filePath, 1)
            }
            it.seOnAIHeadClickListener {
                BizEvent.sendAvatarClick()
                AIRoleSettingActivity.start(this)

            }
            //修改分类
            it.setChangeCategoryListener { bill ->
                BizEvent.sendAccountSortClick()
                // Opens the account editor for an existing bill with formAddChat false. The asset
                // and ledger ids come from the current LiveData values and are null if nothing has
                // been loaded.
                val intent = Intent(this, AccountActivity::class.java)
                intent.putExtra("assetsId", vm.assetsLD.value?.id)
                intent.putExtra("ledgerId", vm.ledgerLD.value?.id)
                intent.putExtra("formAddChat", false)
                intent.putExtra("bill", bill)
                startActivity(intent)
            }
            it.setBillDetailListener { bill, chat ->
                val intent = Intent(this, BillDetailActivity::class.java)
                intent.putExtra("bill", bill)
                intent.putExtra("chat", chat)
                startActivity(intent)
            }
            it.setDeleteBillListener { bill, chat ->
                BizEvent.sendAccountDeleteClick()
                //删除account账单
                showChangeAccountDialog(bill, chat)
            }
            it.setNetworkListener {
                // Opens the account screen with formAddChat true and the current asset and ledger
                // ids, the same extras the manual-entry button sends.
                val intent = Intent(this, AccountActivity::class.java)
                intent.putExtra("assetsId", vm.assetsLD.value?.id)
                intent.putExtra("ledgerId", vm.ledgerLD.value?.id)
                intent.putExtra("formAddChat", true)
                startActivity(intent)
            }
            it.setBillInputListener {
                startActivity(Intent(this, InputBillCourseActivity::class.java))
            }
            //点击点赞
            it.setMsgLikeListener {
                // Like, dislike and both emoji reactions each reload the whole list through
                // loadData without arguments.
                vm.loadData()

            }
            //不喜欢
            it.setMsgDisLikeListener {
                vm.loadData()
            }
            //不喜欢 点击图片
            it.msgEmojiDisLikeClickListener = {
                vm.loadData()

            }
            //喜欢 点击图片
            it.msgEmojiLikeClickListener = {
                vm.loadData()

            }

        }
        binding.btn.run {
            // A spoken result is added with 0 as the second argument, typed text with 1.
            setOnTextCreateListener { text, speek ->

                vm.addChat(text, if (speek) 0 else 1)
            }
            setShowPermissionListener {

                showPermissionDialog()
            }
            setBtnBillInputListener {
                BizEvent.sendDaoRuZhangDanClick()
                startActivity(Intent(this@ChatActivity, InputBillCourseActivity::class.java))
            }
            setBtnAssetAccountListener {
                BizEvent.sendZiChanZhangHuClick()
                showChooseAssetsDialog()
            }
            setBtnManualListener {
                BizEvent.sendShouDongJiZhangClick()
                val intent = Intent(this@ChatActivity, AccountActivity::class.java)
                intent.putExtra("assetsId", vm.assetsLD.value?.id)
                intent.putExtra("ledgerId", vm.ledgerLD.value?.id)
                intent.putExtra("formAddChat", true)
                startActivity(intent)
            }
            setAutoAccountListener {
                val intent = Intent(this@ChatActivity, AutoAccountActivity::class.java)
                startActivity(intent)
            }

            setChooseLedgerListener {
                clickChooseLedger()
            }
        }
    }

    private fun initLiveData() {

        // Observers are bound to this activity's lifecycle, so they only run while it is at least
        // started and are removed on destroy.
        vm.run {
            //加载动画
            loadingLD2.observe(this@ChatActivity) {
                if (it) {
                    showLoadingDlg2()
                } else {
                    dismissLoadingDlg2()
                }
            }
            //完成下拉刷新
            chatListChangeLD.observe(this@ChatActivity) {
                // A refresh result stops the pull indicator at once and appends its rows. Any
                // other result replaces the list, and scrollToNew controls whether it jumps to the
                // newest row.
                if (it.finishRefresh) {
                    binding.refreshLayout.finishRefresh(0)
                }
                if (it.finishRefresh) {
                    mAdapter?.appendData(it.chatList, true)
                } else {
                    mAdapter?.resetDataList(it.chatList, it.scrollToNew)
                }
                if (isFirst) {
                    isFirst = false
                    // Posted to holderView so its height is read after layout. Reading it directly
                    // during the first emission could return 0.
                    binding.holderView.post {
                        holderViewHeight = binding.holderView.height
                        if (vm.backgroundChatMode != BackgroundChatMode.SIMPLE_MODE.ordinal) {
                            binding.recycler.animatePadding(targetTop = holderViewHeight / 2)
                            binding.recycler.setFadingEdgeLength(Utils.dp2px(26f))
                        }
                    }
                }

            }
            ///成功加载数据
            finishLoadPreLD.observe(this@ChatActivity) {
                // Stops the refresh indicator immediately, for loads that end without a list
                // change.
                binding.refreshLayout.finishRefresh(0)

            }

            ledgerLD.observe(this@ChatActivity) {
                // The ledger name goes to setChatBar as the first argument, while the asset
                // observer passes its name as assetName.
                binding.btn.setChatBar(it?.name)
            }
            assetsLD.observe(this@ChatActivity) {
                binding.btn.setChatBar(assetName = it?.name)

            }
            commentDialogLD.observe(this@ChatActivity) {
                if (it) startActivity(Intent(this@ChatActivity, CommentActivity::class.java))
            }
        }
        onSubscribe?.unsubscribe()
        onSubscribe = RxBus.getDefault().onSubscribe(
            RxBus.getDefault().toObservable(
                Bill::class.java
            ), { event ->
                val ledgerById = MyApplication.app?.getLedgerById(LoginCache.currentLedgerId)
                // On every Bill posted to RxBus, a missing or deleted current ledger is replaced
                // by the user's default ledger. The id is read from the key defaultId_<userId>,
                // with userId defaulting to 0 and the ledger id to 1, so user 42 reads
                // defaultId_42. postValue can be called from any thread.
                if (ledgerById == null || ledgerById?.isDelete == true) {
                    val decodeInt = Configs.instance.decodeInt("userId", 0)
                    val ledgerId = Configs.instance.decodeInt("defaultId_$decodeInt", 1)
                    val ledgerById = MyApplication.app?.getLedgerById(ledgerId)
                    LoginCache.currentLedgerId = ledgerId
                    vm.ledgerLD.postValue(ledgerById)
                }
            })

    }

    /**
     * Returns early if a delete confirmation is already showing. The listener holds the activity
     * weakly and calls deleteChatBill with the same bill and chat the adapter passed in.
     */
    private fun showChangeAccountDialog(bill: Bill?, chat: Chat?) {
        if (delBillDialog?.get()?.isShowing == true) return
        var confirmDialog = ConfirmDialog()
        confirmDialog.arguments = Bundle().apply {

            putString("content", "确认删除账单吗？")
        }
        confirmDialog.listener = object : ConfirmDialog.ConfirmListener {
            private val weakActivity: WeakReference<ChatActivity> = WeakReference(this@ChatActivity)
            override fun onSure() {

                confirmDialog?.dismiss()
                weakActivity.get()?.vm?.deleteChatBill(bill, chat)


            }

        }
        delBillDialog = WeakReference(confirmDialog)
        delBillDialog?.get()?.show(supportFragmentManager)

    }

    /**
     * Starts the RECORD_AUDIO check through the generated helper and shows an explanatory dialog
     * on top of it. onRequestPermissionsResult dismisses that dialog.
     */
    private fun showPermissionDialog() {
        onRecordAudioPermissionResultWithPermissionCheck()
        showTopPermissionDialog()
    }

    /**
     * Nothing needs to run once the permission is granted here.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioPermissionResult() {
    }

    /**
     * Does nothing while either the ledger or the assets dialog is showing. Otherwise it closes
     * the keyboard and shows the dialog 500 ms later. The selected ledger id falls back to
     * LoginCache's current or default id when ledgerLD has no value.
     */
    private fun clickChooseLedger() {
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        hideKeyboard()
        val chooseLedgerDialog = ChooseLedgerDialog()
        chooseLedgerDialog.arguments = Bundle().apply {
            putBoolean("isSelectedMore", false)
            putInt("type", 0)
            putInt("ledgerId", vm.ledgerLD.value?.id ?: LoginCache.getCurrentLedgerIdOrDefault())
            putParcelableArrayList("ledgerList", vm.ledgerList)
        }
        chooseLedgerDialog.listener = object : ChooseLedgerDialog.ChooserListener {

            private val weakActivity: WeakReference<ChatActivity> =
                WeakReference(this@ChatActivity)

            // Changes LoginCache.currentLedgerId and the bar label directly, without posting to
            // ledgerLD.
            override fun onSelected(ledger: Ledger) {
                this@ChatActivity.chooseLedgerDialog?.get()?.dismiss()
                LoginCache.currentLedgerId = ledger.id
                weakActivity.get()?.binding?.btn?.setChatBar(ledger.name)
            }

            override fun onClickAdd() {
                this@ChatActivity.chooseLedgerDialog?.get()?.dismiss()
                // The ledger manager is started through the dialog and its context.
                chooseLedgerDialog.startActivity(
                    Intent(
                        chooseLedgerDialog.requireContext, LedgerManagerActivity::class.java
                    )
                )
            }

            override fun lookAll() {
            }

        }
        this@ChatActivity.chooseLedgerDialog = WeakReference(chooseLedgerDialog)
        binding.root.postDelayed({
            chooseLedgerDialog.show(supportFragmentManager)
        }, 500)
    }

    private fun showChooseAssetsDialog() {
        if (chooseAssetsDialog?.get()?.isShowing == true) return
        // A previous load still running is cancelled, so quick repeated taps build one dialog.
        // This scope is not tied to the lifecycle, so onDestroy cancels loadAssetsJob as well.
        loadAssetsJob?.cancel()
        // Loads the asset list and current asset on the IO dispatcher, then builds and shows the
        // dialog on the main thread. With no current asset, assetsId is 0.
        loadAssetsJob = CoroutineScope(Dispatchers.Main).launch {
            val pair = withContext(Dispatchers.IO) {
                loadAssetDialogData(this@ChatActivity)
            }
            val list = pair.first
            val asset = pair.second
            val chooseAssetsDialog = ChooseAssetsDialog()
            chooseAssetsDialog.arguments = Bundle().apply {
                putInt("assetsId", asset?.id ?: 0)
                putParcelableArrayList("list", list)
            }
            chooseAssetsDialog.listener =
                ChooseAssetsListener(this@ChatActivity, chooseAssetsDialog)
            this@ChatActivity.chooseAssetsDialog = WeakReference(chooseAssetsDialog)
            this@ChatActivity.chooseAssetsDialog?.get()?.show(supportFragmentManager)
        }

    }

    override fun onDestroy() {

        // Releases the insets callback, timer, jobs, RxBus subscription and EventBus registration
        // before the base class finishes destroying the activity.
        ViewCompat.setWindowInsetsAnimationCallback(window.decorView, null)
        countDownTimer?.cancel()
        countDownTimer = null
        loadAssetsJob?.cancel()
        addAssetJob?.cancel()
        onSubscribe?.unsubscribe()
        onSubscribe = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun showTopPermissionDialog() {

        // Same single-instance rule as the other dialogs: if the microphone explanation is already
        // showing, no second one is created.
        if (topPermissionDialog?.get()?.isShowing == true) return
        var dialog = PermissionDialog()
        dialog.arguments = Bundle().apply {
            putString("title", "允许访问你的麦克风权限")
            putString("content", "以便使用语音记账功能")
        }
        topPermissionDialog = WeakReference(dialog)

        topPermissionDialog?.get()?.show(supportFragmentManager)

    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun onRecordAudioNeverAskAgain() {
        ToastUtils.show("麦克风权限已禁止，请手动开启")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)
        // The microphone explanation is dismissed after every permission result, whether granted
        // or not.
        topPermissionDialog?.get()?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen resets every keyboard-driven translation to 0 and hides the
        // touch catcher, since the insets callback may not report the keyboard closing while the
        // screen was in the background.
        binding.hideViewSoftInput.visibility = View.GONE
        binding.hideViewSoftInput.translationY = 0.0f
        binding.btn.translationY = 0.0f
        binding.refreshLayout.translationY = 0.0f
        binding.bgBottom.translationY = 0.0f
        vm.loadData(false)
        // The title set in initViews is cleared here, and the role name appears in aiName instead.
        binding.layoutTitle.titleText.text = ""
        binding.aiName.text = AIRoleInfoCache.roleNameMe
        binding.aiType.text = AIRoleInfoCache.roleType
        // On the Honor channel, guideAiRole is hidden whenever honorAIFigurativeCache is false.
        // Otherwise, on every channel, it stays visible until enterRoleSet has been recorded.
        if (ChannelUtil.isHonor) {
            if (!ConfigCache.honorAIFigurativeCache) {
                binding.guideAiRole.visibility = View.GONE
            } else {
                if (!Configs.instance.decodeBool("enterRoleSet")) {
                    binding.guideAiRole.visibility = View.VISIBLE
                } else {
                    binding.guideAiRole.visibility = View.GONE
                }
            }


        } else {
            if (!Configs.instance.decodeBool("enterRoleSet")) {
                binding.guideAiRole.visibility = View.VISIBLE
            } else {
                binding.guideAiRole.visibility = View.GONE
            }
        }
        Utils.glideLoadImage(
            this,
            AIRoleInfoCache.virtualAvatarImage,
            binding.aiHead
        )
        // Padding is reapplied only when the cached cover differs from the one last recorded and
        // holderView has been measured. Height 0 before the first layout skips it. Simple mode
        // sets the top to 0, other modes to half the height, for example 180 for a 360 px holder.
        holderViewHeight = binding.holderView.height
        if (vm.backgroundCover != AIRoleInfoCache.backgroundImage) {
            if (holderViewHeight > 0) {
                if (BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.getBackgroundMode()) {
                    binding.recycler.setPadding(
                        binding.recycler.paddingLeft,
                        0,
                        binding.recycler.paddingRight,
                        binding.recycler.paddingBottom
                    )
                    binding.recycler.setFadingEdgeLength(Utils.dp2px(26f))
                } else {
                    binding.recycler.setPadding(
                        binding.recycler.paddingLeft,
                        holderViewHeight / 2,
                        binding.recycler.paddingRight,
                        binding.recycler.paddingBottom
                    )
                    binding.recycler.setFadingEdgeLength(Utils.dp2px(26f))
                }

            }
        }
        // Records the current mode and cover so the next onResume compares against them.
        vm.backgroundChatMode = AIRoleInfoCache.getBackgroundMode()
        vm.backgroundCover = AIRoleInfoCache.backgroundImage
        //纯计算模式下隐藏背景
        if (BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.getBackgroundMode()) {
            binding.bgImg.setVisibility(View.GONE)
            binding.bgBottom.setVisibility(View.GONE)
            binding.bgTitle.setVisibility(View.GONE)
            binding.bgName.setVisibility(View.VISIBLE)
            binding.bgName.setImageResource(R.drawable.bg_chat_name_normal)
            binding.aiName.setTextColor(Color.parseColor("#333333"))
            binding.aiType.setTextColor(Color.parseColor("#999999"))
            binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_ttjz_speek_back)

            binding.btn.showSimpleMode()
        } else {
            binding.bgImg.setVisibility(View.VISIBLE)
            Utils.glideLoadImage(
                this,
                AIRoleInfoCache.backgroundImage,
                binding.bgImg,
                R.drawable.shape_rect_white_radius15
            )
            binding.bgBottom.setVisibility(View.VISIBLE)
            binding.bgTitle.setVisibility(View.VISIBLE)
            binding.bgName.setVisibility(View.VISIBLE)

            binding.bgName.setImageResource(R.drawable.bg_chat_name)
            binding.aiName.setTextColor(Color.parseColor("#FFFFFF"))
            binding.aiType.setTextColor(Color.parseColor("#FFFFFF"))

            binding.layoutTitle.ivBack.setImageResource(R.mipmap.icon_ttjz_speek_back_dark)
            binding.btn.showImmerseMode()

        }

    }

    /**
     * Animates the padding of the RecyclerView.
     *
     * @param targetLeft The target left padding.
     * @param targetTop The target top padding.
     * @param targetRight The target right padding.
     * @param targetBottom The target bottom padding.
     * @param duration The duration of the animation in milliseconds.
     * @param interpolator The interpolator to use for the animation.
     */
    fun RecyclerView.animatePadding(
        targetLeft: Int = paddingLeft,
        targetTop: Int = paddingTop,
        targetRight: Int = paddingRight,
        targetBottom: Int = paddingBottom,
        duration: Long = 300L,
        interpolator: Interpolator = AccelerateDecelerateInterpolator()
    ) {
        // Defaults keep each side's current padding, so callers that pass only targetTop animate
        // the top alone. A new animator is started on each call, starting from whatever padding is
        // current at that moment.
        val fromPadding = Padding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val toPadding = Padding(targetLeft, targetTop, targetRight, targetBottom)

        val animator = ValueAnimator.ofObject(PaddingEvaluator(), fromPadding, toPadding).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener {
                val padding = it.animatedValue as Padding
                setPadding(padding.left, padding.top, padding.right, padding.bottom)
            }
        }
        buildLayer()
        setHasFixedSize(true)
        animator.start()
    }
    /**
     * Holds the four padding values as one object so ValueAnimator can interpolate them together.
     */
    private data class Padding(val left: Int, val top: Int, val right: Int, val bottom: Int)

    private class PaddingEvaluator : TypeEvaluator<Padding> {
        /**
         * Interpolates each side linearly and truncates toward zero. For example, top from 200 to
         * 0 at fraction 0.33 gives 200 - 66 = 134, and from 0 to 200 at 0.25 gives 50.
         */
        override fun evaluate(fraction: Float, start: Padding, end: Padding): Padding {
            val left = start.left + (end.left - start.left) * fraction
            val top = start.top + (end.top - start.top) * fraction
            val right = start.right + (end.right - start.right) * fraction
            val bottom = start.bottom + (end.bottom - start.bottom) * fraction
            return Padding(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }
    }

    /**
     * Reports a change of scroll direction once per change, and arrival at the top or bottom once
     * per arrival. onScrollUp fires for positive dy, toward the end of the list, and onScrollDown
     * for negative dy.
     */
    class DirectionalScrollListener(
        private val onReachTop: () -> Unit,
        private val onReachBottom: () -> Unit,
        private val onScrollUp: () -> Unit = {},
        private val onScrollDown: () -> Unit = {},
    ) : RecyclerView.OnScrollListener() {

        // Null until the first scroll past the threshold, then 1 or -1. Repeated scrolls in the
        // same direction fire no callback.
        private var lastDirection: Int? = null
        private var isTopReached = false
        private var isBottomReached = false
        // Per-frame movements whose dy is within the threshold either way leave lastDirection
        // unchanged and fire no direction callback.
        private val scrollThreshold: Int = Utils.dp2px(2f) // 设置滚动阈值

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when {
                dy > scrollThreshold -> {
                    if (lastDirection == null || lastDirection != 1) {
                        lastDirection = 1
                        onScrollUp()
                    }
                }

                dy < -scrollThreshold -> {
                    if (lastDirection == null || lastDirection != -1) {
                        lastDirection = -1
                        onScrollDown()
                    }
                }
            }

            // 检查是否到达顶部
            if (!recyclerView.canScrollVertically(-1)) {
                if (!isTopReached) {
                    isTopReached = true
                    isBottomReached = false
                    onReachTop()
                }
            }
            // 检查是否到达底部
            else if (!recyclerView.canScrollVertically(1)) {
                if (!isBottomReached) {
                    isBottomReached = true
                    isTopReached = false
                    onReachBottom()
                }
            }
            // 重置边界状态
            else {
                isTopReached = false
                isBottomReached = false
            }
        }
    }

    /**
     * Picks the newer permission set on API 33 and above, and the older set below. If all are
     * granted it acts on the download flag at once. Otherwise it shows the explanation dialog and
     * launches the request, whose result goes to requestPermissionsLauncher.
     */
    fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (VirtualSettingAIStep2Fragment.permissionsHighLevelCamera.all {
                    ContextCompat.checkSelfPermission(
                        this, it
                    ) == PackageManager.PERMISSION_GRANTED
                }) {
                if (download) {
                    downloadImage(MyApplication.app!!, downloadPath)
                } else {
                    openAlbum()
                }
            } else {
                showPermissionDialogPick()
                requestPermissionsLauncher.launch(VirtualSettingAIStep2Fragment.permissionsHighLevelCamera)
            }
        } else {
            if (VirtualSettingAIStep2Fragment.permissionsCamera.all {
                    ContextCompat.checkSelfPermission(
                        this, it
                    ) == PackageManager.PERMISSION_GRANTED
                }) {
                if (download) {
                    downloadImage(MyApplication.app!!, downloadPath)
                } else {
                    openAlbum()
                }
            } else {
                showPermissionDialogPick()
                requestPermissionsLauncher.launch(VirtualSettingAIStep2Fragment.permissionsCamera)
            }
        }
    }

    fun downloadImage(context: Context, imageUrl: String) {
        // The URL passes through Configs.getImgUrl before loading. Once the bitmap is ready,
        // saveResourceScreenshot runs on the IO dispatcher, and the pending download state is
        // cleared in both onResourceReady and onLoadCleared.
        Glide.with(context)
            .asBitmap()
            .load(com.raldador.ttjz.utils.Configs.getImgUrl(imageUrl))
            .into(object : CustomTarget<Bitmap>() {
                private val weakActivity: WeakReference<ChatActivity> =
                    WeakReference(this@ChatActivity)

                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    CoroutineScope(Dispatchers.IO).launch {
                        saveResourceScreenshot(resource)
                    }
                    weakActivity.get()?.downloadPath = ""
                    weakActivity.get()?.download = false
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 可在这里处理图片加载被清除后的操作
                    weakActivity.get()?.downloadPath = ""
                    weakActivity.get()?.download = false
                }
            })
    }


    fun showPupopWindow(
        bean: ChatAdapterBean.Base?,
        parent: View,
        target: View,
        index: Int,
        onDelete: (() -> Unit)? = null,
        onCopy: (() -> Unit)? = null,
        onDownload: (() -> Unit)? = null,
        isDownload: Boolean
    ) {
        // The popup opens below its anchor unless the pressed row is the last visible one, where
        // it opens above. AI and welcome rows anchor to the parent, centred: a 300 px target with
        // a 333 px popup gives xOff -16. User rows anchor to the bubble with xOff 0. Above a 120
        // px bubble, yOff is -(120 + popup height) - 4dp.
        val linearLayoutManager = binding.recycler.layoutManager as LinearLayoutManager
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        val width = Utils.dp2px(111f)
        val height = Utils.dp2px(42f)
        val isAI =
            bean is ChatAdapterBean.AIMsgBean || bean is ChatAdapterBean.WelcomeBean
        val isUser =
            bean is ChatAdapterBean.UserBean || bean is ChatAdapterBean.UserBillDiscernBean
        var xOff = 0
        var yOff = 0
        var gravity = Gravity.TOP
        var anchor: View? = null
        var isTop = false
        if (index != last) { //不是最后item
            if (isAI) {
                anchor = parent
                xOff = target.width / 2 - width / 2
                yOff = -Utils.dp2px(4f)
                gravity = Gravity.BOTTOM
            } else if (isUser) {
                anchor = target
                xOff = 0
                yOff = Utils.dp2px(4f)
                gravity = Gravity.BOTTOM
            }
        } else { //为最后一个item往上弹框
            isTop = true
            if (isAI) {
                anchor = parent
                xOff = target.width / 2 - width / 2
                yOff = -(parent.height + height) - Utils.dp2px(4f)
            } else if (isUser) {
                anchor = target
                xOff =0
                yOff = -(target.height + height) - Utils.dp2px(4f)
            }
        }
        // Beans that are neither AI nor user types leave anchor null, so no popup is shown for
        // them.
        anchor?.run {
            val binding = WindowDeleteChatLayoutBinding.inflate(layoutInflater)
            val pupopWindow = ChatDeletePupWindow(
                binding,
                width,
                height,
                isTop,
                onDelete,
                onCopy,
                onDownload,
                isDownload,
                BackgroundChatMode.SIMPLE_MODE.ordinal == AIRoleInfoCache.getBackgroundMode()
            )
            pupopWindow.showAsDropDown(anchor, xOff, yOff, gravity)
        }


    }

    /**
     * Closes the album permission dialog and adds only the first picked image, with 2 as the
     * second argument and "62" as the fourth.
     */
    private fun openAlbum() {

        permissionDialog?.get()?.dismiss()
        PicturePage().createSelectMaxNum(this, {
            vm.addChat("", 2, it[0], "62")

        })
    }


    /**
     * The first call ever only shows the guide. The guide's finish callback calls this method
     * again, and that time the permission flow runs for VIP users or users still under quota. For
     * example, 3 of 5 images passes, while 5 of 5 or no user at all (0 < 0) opens the benefit
     * page, and a purchase there continues the flow.
     */
    private fun showImgAccount() {
        if (Configs.instance.decodeBool("showImgAccountGuide", false)) {
            if (LoginCache.isVipCheckOr(true)) {
                download = false
                checkPermission()
            } else {
                if ((LoginCache.user?.countImg ?: 0) < (LoginCache.user?.countImgTotal ?: 0)) {
                    download = false
                    checkPermission()
                } else {
                    MemberBenefitActivity.start(this, EnumMember.VIP, 9, false, "识图记账", object :
                        MemberBuyActivity.DismissCallback {
                        private val weakActivity: WeakReference<ChatActivity> =
                            WeakReference(this@ChatActivity)

                        override fun dismiss(isBuy: Boolean) {
                            if (isBuy) {
                                weakActivity.get()?.download = false
                                weakActivity.get()?.checkPermission()
                            }

                        }
                    })
                }

            }

        } else {
            Configs.instance.encode("showImgAccountGuide", true)
            showImgAccountGuide()
        }

    }

    /**
     * 显示图片记账提醒弹窗
     */
    private fun showImgAccountGuide() {
        // Returns if the guide is already showing. Finishing the guide clears the download flag
        // and re-enters showImgAccount.
        if (imgAccountGuideDialog?.get()?.isShowing == true) return
        imgAccountGuideDialog = WeakReference(ImgAccountGuideDialog().apply {
            mOnFinish = {
                download = false
                showImgAccount()
            }
        })
        imgAccountGuideDialog?.get()?.show(supportFragmentManager)
    }

    protected fun getPermissionDesc(): String {
        return "读写外部存储及相机权限使用说明：\n用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景"

    }

    /**
     * Shown under the class name tag, and not shown again while a previous one is still visible.
     */
    fun showPermissionDialogPick() {

        if (permissionDialog?.get()?.isShowing == true) return
        var dialog = PermissionDialog()
        dialog.arguments = Bundle().apply {
            putString("title", "允许访问你的相册")
            putString("content", getPermissionDesc())
        }
        permissionDialog = WeakReference(dialog)

        permissionDialog?.get()?.show(supportFragmentManager, PermissionDialog::class.java.getName())

    }

    fun textCopyThenPost(textCopied: String) {


        // The clip is stored with an empty label.
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager // 获取剪切板管理器（注：强转）
        clipboard.setPrimaryClip(
            (ClipData.newPlainText(
                "", textCopied
            ))
        ) // 将复制的内容放入剪切板（注：所有内容均要非空，直接放入上面获取的内容即可）

        // A Toast is shown only up to API 32. From Android 13 the system displays its own
        // confirmation when the clipboard changes.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {

            Toast.makeText(MyApplication.app!!, "已复制", Toast.LENGTH_SHORT).show()
        }


    }


}
