/*
 * Shows and manages one shared ledger: it reads the ledger id from the launch intent, asks the
 * view model to load it, and redraws the name, creation date, first listed member and member list
 * whenever refreshShowLD emits. The first entry of userList is treated as the admin. Comparing its
 * userId with the stored user id decides whether the invite link and the admin menu appear, or the
 * plain member menu. Delete and quit go through the view model, and saveFinishLD then posts a bill
 * refresh and closes the screen. EventBus events can close or reload the screen, so registration
 * in initViews is paired with the unregister in onDestroy.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.databinding.ActivityEditPublicLedgerBinding
import com.raldador.ttjz.databinding.WindowPublicLedgerAdminLayoutBinding
import com.raldador.ttjz.databinding.WindowPublicLedgerLayoutBinding
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class EditPublicLedgerActivity : BaseVMActivity<ActivityEditPublicLedgerBinding, EditPublicLedgerVM>() {

    /**
     * Zero when the extra is absent; it is set in initViews and reused for reloads and for the
     * user-management screens.
     */
    private var mLedgerId = 0
    /**
     * Weak references let a dialog go away with its fragment, while the show methods can still
     * skip creating a second dialog when the first is on screen.
     */
    private var confirmDialog: WeakReference<ConfirmDialog>? = null
    private var inviteDialog: WeakReference<PublicLedgerInviteDialog>? = null
    lateinit var mUserListAdapter: EditPublicLedgerAdapter;
    /**
     * Set only by the quit flow, so that saveFinishLD knows to refetch the multi-ledger list
     * before posting the refresh.
     */
    private var isQuitLedger= false

    companion object {
        /**
         * The extra key is spelled legerId and must match the read in initViews.
         */
        fun start(context: Context?, legerId: Int) {
            context?.let {
                val intent = Intent(it, EditPublicLedgerActivity::class.java)
                intent.putExtra("legerId", legerId)
                it.startActivity(intent)
            }
        }
    }


    override fun initViews() {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.layoutTitle.titleText.text = "多人账本管理"
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        mLedgerId = intent.getIntExtra("legerId", 0)

        binding.layoutTitle.backImg.setOnClickListener {
            finish()
        }
        binding.inviteText.setOnClickListener {
            showInviteDialog()
        }

        // The empty listener makes the dim layer swallow taps, so the views beneath it do not
        // react while a menu is open.
        binding.popWindowBg.setOnClickListener {
            //点击外部不消失
        }

        binding.moreBtn.setOnClickListener {
            // Does nothing until getLedger has filled mLedger, so taps before the load completes
            // are ignored.
            vm.mLedger?.let {
                val isAdmin = it.userList?.getOrNull(0)?.userId == Configs.instance.decodeInt("userId", 0)
                if (isAdmin) {
                    showAdminPopWindow()
                } else {
                    showUserPopWindow()
                }
            }
        }

        mUserListAdapter = EditPublicLedgerAdapter()
        binding.recycler.adapter = mUserListAdapter

        vm.refreshShowLD.observe(this) {
            val isAdmin = it.userList?.getOrNull(0)?.userId == Configs.instance.decodeInt("userId", 0)
            binding.inviteText.visibility = if (isAdmin) View.VISIBLE else View.GONE

            binding.ledgerName.text = "账本名：${it.name}"
            binding.createTime.text = Utils.getDateFromTimeMillis11(it.cDate)
            // With a null or empty list, the admin name and the adapter keep their previous
            // contents.
            if(!it.userList.isNullOrEmpty()) {
                binding.adminName.text = it.userList!![0].nickName
                mUserListAdapter.setData(it.userList!!)
            }


        }

        vm.saveFinishLD.observe(this) {
            // After a quit, the shared-ledger list is requested again, and BillNetwork is posted
            // only if that request succeeds; in every other case the event is posted at once.
            // finish runs immediately in both branches without waiting for the request.
            if(isQuitLedger){
                InitAndLoginPresenter.requestMultiLedger(
                    AppDatabase.getDatabase(), object : InitAndLoginPresenter.InitAndLoginListener {
                        override fun setUpdateInfo(updateInfoBean: UpdateInfo?, flag: Int, quick: Int) {
                        }

                        override fun getSuccess() {
                            RxBus.getDefault().post(BillNetwork())
                        }

                        override fun loginSuccess() {
                        }

                        override fun loginError(error: RequestException?) {
                        }
                    })

            }else{
                RxBus.getDefault().post(BillNetwork())
            }
            finish()
        }

        vm.getLedger(mLedgerId)
    }


    fun showUserPopWindow(){
        binding.popWindowBg.visibility = View.VISIBLE
        val itemWidth = Utils.dp2px(120.0f)
        val itemHeight = Utils.dp2px(49f)
        // Offsetting by the button width minus the item width lines up the right edges: a 144 px
        // button and a 360 px item (120 dp at density 3) give x = -216.
        val x = binding.moreBtn.width - itemWidth
        val y = 0
        val view = WindowPublicLedgerLayoutBinding.inflate(layoutInflater)
        val popupWindow = PublicLedgerPupWindow(
            view,
            itemWidth,
            itemHeight,
            {
                quiteLedger()
            })
        {
            binding.popWindowBg.visibility = View.GONE
        }

        popupWindow.showAsDropDown(binding.moreBtn, x, y, Gravity.BOTTOM)
    }

    fun showAdminPopWindow(){
        binding.popWindowBg.visibility = View.VISIBLE
        val itemWidth = Utils.dp2px(120.0f)
        // Taller than the member menu's 49 dp to fit four actions, which are wired in order to
        // edit, delete, transfer admin and remove member.
        val itemHeight = Utils.dp2px(199f)
        val x = binding.moreBtn.width - itemWidth
        val y = 0
        val view= WindowPublicLedgerAdminLayoutBinding.inflate(layoutInflater)
        val popupWindow = PublicLedgerAdminPupWindow(
            view,
            itemWidth,
            itemHeight,
            {
                editLedger()
            },{
                deleteLedger()
            },{
                transferLedgerAdmin()
            },{
                deleteLedgerUser()
            }
            )
        {
            binding.popWindowBg.visibility = View.GONE
        }

        popupWindow.showAsDropDown(binding.moreBtn, x, y, Gravity.BOTTOM)
    }


    private fun editLedger() {
        val intent= Intent(this, EditLedgerActivity::class.java)
        intent.putExtra("type",1)
        // The editor receives type 1 and the loaded ledger, and this screen closes so that going
        // back does not show stale data.
        intent.putExtra("ledger", vm.mLedger)
        startActivity(intent)
        finish()
    }

    private fun transferLedgerAdmin() {
        // The last argument picks the mode of the user screen: 0 here for transferring admin, and
        // 1 in deleteLedgerUser for removing members.
        EditPublicLedgerUserActivity.start(this, mLedgerId,0)
    }



    private fun deleteLedgerUser() {
        EditPublicLedgerUserActivity.start(this, mLedgerId,1)
    }


    //删除账本
    private fun deleteLedger() {
        // Returns early while a confirm dialog from this screen is still showing, so repeated taps
        // open only one dialog.
        confirmDialog?.get()?.let {
            if (it.isShowing) {
                return
            }
        }
        val confirmDialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content","确定要删除账本吗？")
        bundle.putString("cancelText","确认")
        bundle.putString("sureText","取消")
        confirmDialog.arguments = bundle
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener{
            // onSure only dismisses the dialog; the deletion runs from onCancel, the callback
            // paired with the cancelText label in the bundle.
            override fun onSure() {
                val dialog=this@EditPublicLedgerActivity.confirmDialog?.get()
                dialog?.dismiss()
            }

            override fun onCancel() {
                //删除账本
                vm.mLedger?.let {
                    // The ledger is flagged as deleted and pending sync rather than removed, and
                    // saveLedger persists it; saveFinishLD then closes the screen.
                    it.delete=true
                    it.sync=true
                    vm.saveLedger()
                }
            }

        })
        this.confirmDialog = WeakReference(confirmDialog)
        this.confirmDialog?.get()?.show(supportFragmentManager)

    }



    //退出账本
    private fun quiteLedger() {

        confirmDialog?.get()?.let {
            if (it.isShowing) {
                return
            }
        }
        val confirmDialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content","确定要退出账本吗？")
        bundle.putString("cancelText","确认")
        bundle.putString("sureText","取消")
        confirmDialog.arguments = bundle
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener{
            override fun onSure() {
                val dialog=this@EditPublicLedgerActivity.confirmDialog?.get()
                dialog?.dismiss()
            }

            override fun onCancel() {
                //退出账本
                vm.mLedger?.let {
                    // Quitting is skipped when the member list is empty. isQuitLedger is set
                    // before the call so the saveFinishLD observer sees it.
                    if (!it.userList.isNullOrEmpty()) {
                        val userId = Configs.instance.decodeInt("userId", 0)
                        isQuitLedger=true
                        vm.ledgerQuit(userId, it.id)

                    }
                }
            }

        })
        this.confirmDialog = WeakReference(confirmDialog)
        this.confirmDialog?.get()?.show(supportFragmentManager)

    }



    private fun showInviteDialog() {
        inviteDialog?.get()?.let {
            if (it.isShowing) {
                return
            }
        }
        val inviteDialog = PublicLedgerInviteDialog()
        inviteDialog.ledgerId = mLedgerId
        // The code passed in by the dialog is copied as plain text to the clipboard, a snackbar
        // confirms the copy, and the dialog closes.
        inviteDialog.invite = {
            val cmb = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("", it))
            showSnackBar(1, "邀请码已复制", null)
            inviteDialog.dismiss()
        }
        this.inviteDialog = WeakReference(inviteDialog)
        this.inviteDialog?.get()?.show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(editPublicLedgerCloseEvent: EditPublicLedgerCloseEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(editPublicLedgerCloseEvent: EditPublicLedgerRefreshEvent) {
        // Reloading the ledger makes refreshShowLD emit again and redraw the screen.
        vm.getLedger(mLedgerId)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
