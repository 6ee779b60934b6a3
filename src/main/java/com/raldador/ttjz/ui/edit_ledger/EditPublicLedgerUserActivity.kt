/*
 * Lets the user pick one member of a shared ledger and then either hand over the administrator
 * role (type 0) or remove that member (type 1), as chosen by the extras passed to start. initViews
 * loads the ledger through the view model, after which refreshShowLD redraws the list and
 * saveFinishLD reacts to a finished save. Taps in the list only record mSelectUserId, and the
 * confirm button starts the transfer dialog or the removal. Both actions first change the cached
 * vm.mLedger user list and mark it for sync, then call the view model, while isSaving stops a
 * second request from starting.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import java.lang.ref.WeakReference

import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Visitor
import com.raldador.ttjz.databinding.ActivityEditPublicLedgerUserBinding
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.widget.ConfirmDialog

import org.greenrobot.eventbus.EventBus

class EditPublicLedgerUserActivity : BaseVMActivity<ActivityEditPublicLedgerUserBinding, EditPublicLedgerVM>() {

    // 0转让管理员，1剔除成员
    private var mType = 0
    private var mLedgerId = 0
    lateinit var mUserListAdapter: EditPublicLedgerUserAdapter
    /**
     * -1 means no member is chosen, and the confirm button does nothing while it holds -1.
     */
    private var mSelectUserId = -1
    /**
     * Set when a request starts. It is cleared on a failed lookup or, for removal, when
     * saveFinishLD fires; after a transfer the page closes instead.
     */
    private var isSaving = false
    /**
     * Used only to avoid showing a second dialog and to dismiss the current one.
     */
    var confirmDialog: WeakReference<ConfirmDialog>? = null

    companion object {
        fun start(context: Context?, legerId: Int, type: Int) {
            context?.let {
                val intent = Intent(context, EditPublicLedgerUserActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("legerId", legerId)
                context.startActivity(intent)
            }
        }
    }

    override fun initViews() {
        mType = intent.getIntExtra("type", 0)
        mLedgerId = intent.getIntExtra("legerId", 0)
        binding.layoutTitle.titleText.text = if (mType == 0) "转让管理员" else "剔除成员"
        binding.subTitle.text = if (mType == 0) "请选择要转让的群成员" else "请选择要剔除的成员"
        // The adapter reports each tap here, and updateShow passes the choice back so a redraw
        // keeps the highlight.
        mUserListAdapter = EditPublicLedgerUserAdapter { userId ->
            mSelectUserId = userId
        }
        binding.recycler.adapter = mUserListAdapter
        vm.refreshShowLD.observe(this) {
            updateShow()
        }
        vm.saveFinishLD.observe(this) {
            // Posted before either branch, so it goes out in both modes.
            RxBus.getDefault().post(BillNetwork())

            if (mType == 0) {
                // 通知编辑账本页面关闭，并关闭本页面
                EventBus.getDefault().post(EditPublicLedgerCloseEvent())
                finish()
            } else {
                // 通知编辑账本页面刷新成员列表
                EventBus.getDefault().post(EditPublicLedgerRefreshEvent())
                isSaving = false
                updateShow()
            }
        }
        binding.layoutTitle.backImg.setOnClickListener {
            finish()
        }
        binding.confirmText.setOnClickListener {
            if (mSelectUserId != -1) {
                if (mType == 0) {
                    showTransferAdminDialog()
                } else {
                    deleteUser()
                }
            }
        }
        vm.getLedger(mLedgerId)
    }

    private fun updateShow() {
        // Redraws only after the ledger and its user list have loaded. The adapter copies the
        // list, so edits made to vm.mLedger appear only through this call.
        if (vm.mLedger != null && vm.mLedger?.userList != null) {
            mUserListAdapter.setData(vm.mLedger!!.userList!!, mSelectUserId)
        }
    }

    private fun showTransferAdminDialog() {
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ConfirmDialog()
        val bundle = Bundle()
        bundle.putString("content", "确定要转让管理员吗？")
        bundle.putString("cancelText", "确认")
        bundle.putString("sureText", "取消")
        dialog.arguments = bundle
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            // onSure only closes the dialog, and the transfer itself runs from onCancel.
            override fun onSure() {
                confirmDialog?.get()?.dismiss()
            }
            override fun onCancel() {
                if (vm.mLedger?.userList.isNullOrEmpty()) {
                    return
                }
                if (isSaving) {
                    return
                }
                isSaving = true
                val myUserId = Configs.getInstance().decodeInt("userId", 0)
                val mineUser = vm.mLedger!!.userList?.firstOrNull {
                    it.userId == myUserId
                }
                val targetUser = vm.mLedger!!.userList?.firstOrNull {
                    it.userId == mSelectUserId
                }
                if (mineUser == null || targetUser == null) {
                    isSaving = false
                    Log.d("PublicLedger", "TransferAdmin: mineUser is null or targetUser is null!")
                    return
                }
                // A copy of the target's fields is needed because the next lines overwrite
                // targetUser before mineUser takes its old values. For example, with me as id 5 at
                // index 0 and the target as id 9 at index 2, index 0 holds 9 afterwards and index
                // 2 holds 5, so the adapters' index-0 administrator label moves to the target.
                val targetTempUser = Visitor(targetUser.userId, targetUser.nickName, targetUser.headImage, targetUser.addTime)
                // 交换自己与目标用户的信息
                targetUser.userId = mineUser.userId
                targetUser.nickName = mineUser.nickName
                targetUser.headImage = mineUser.headImage
                targetUser.addTime = mineUser.addTime
                mineUser.userId = targetTempUser.userId
                mineUser.nickName = targetTempUser.nickName
                mineUser.headImage = targetTempUser.headImage
                mineUser.addTime = targetTempUser.addTime
                // 将搜索到的用户向后台移交权限
                vm.mLedger!!.sync = true
                // Uses mSelectUserId rather than targetUser.userId, because after the swap
                // targetUser carries the current user's id.
                vm.ledgerTrans(mSelectUserId, vm.mLedger!!.id)
                mSelectUserId = -1
            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    private fun deleteUser() {
        if (vm.mLedger?.userList.isNullOrEmpty()) {
            return
        }
        if (isSaving) {
            return
        }
        isSaving = true
        // Removes the first entry with the chosen id from the cached list before the server call.
        // The break stops after one match, so any later duplicate stays.
        vm.mLedger!!.userList?.iterator()?.let {
            while (it.hasNext()) {
                val user = it.next()
                if (user.userId == mSelectUserId) {
                    it.remove()
                    break
                }
            }
        }
        vm.mLedger!!.sync = true
        vm.ledgerRemoveUser(mSelectUserId, vm.mLedger!!.id)
        // Cleared so the next redraw shows no selection, and the user must tap again before
        // confirming.
        mSelectUserId = -1
    }
}
