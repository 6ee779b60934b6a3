/*
 * Shows one transfer record. The bill passed in the launching intent goes to the presenter, which
 * answers through setBillInfo with its current bill and the related records. The screen then fills
 * in the two accounts, the amount, the fee, the date and the remark. A bus subscription reloads
 * the data whenever any Bill is posted. The delete and edit buttons go to the presenter's
 * deleteBill or to the transfer editor.
 */
package com.raldador.ttjz.ui.transfer_detail

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.databinding.ActivityTransferDetailBinding
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.transfer.TransferActivity
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ConfirmDialog
import rx.Subscription
import java.lang.ref.WeakReference
import java.math.BigDecimal

class TransferDetailActivity : BasePresenterActivity<TransferDetailContract.MyPresenter, TransferDetailContract.MyView>(), TransferDetailContract.MyView {

    private lateinit var binding: ActivityTransferDetailBinding

    /**
     * Kept so onDestroy can cancel the bus subscription; without that, reload callbacks could
     * reach this activity after it is destroyed.
     */
    private var mSubscription: Subscription? = null
    /**
     * 确定对话框
     */
    private var confirmDialog: WeakReference<ConfirmDialog>? =null
    /**
     * Starts as the intent's bill and is replaced by the presenter's bill in setBillInfo, so later
     * reloads and edits use that one.
     */
    private var myBill: Bill? = null


    override fun setPresenter() = TransferDetailPresenter()

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }


        // Read before the subscription and the first load below, because both pass myBill to
        // getBill.
        myBill = intent.getParcelableExtra("bill")


        //删除
        binding.deleteText.setOnClickListener {
            clickOperate()
            showConfirmDialog()
        }

        //编辑
        binding.editText.setOnClickListener {
            clickOperate()
            startTransferActivity();
        }

        // Any Bill posted on the bus, whatever its content, triggers a fresh getBill for the
        // current bill.
        mSubscription = RxBus.getDefault()
                .onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) { mPresenter.getBill(AppDatabase.getDatabase(), myBill) }

        mPresenter.getBill(AppDatabase.getDatabase(), myBill)

    }

    /**
     * 删除弹窗
     */
    private fun showConfirmDialog() {
        // Repeated taps while the dialog is showing do nothing, so only one confirm dialog is open
        // at a time.
        if (confirmDialog?.get()?.isShowing == true) {
            return
        }
        val confirmDig = ConfirmDialog()
        confirmDig.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                confirmDig.dialog?.dismiss()
                // Deletes every record the presenter last loaded, as a group, not only myBill.
                mPresenter.deleteBill(AppDatabase.getDatabase(), mPresenter.billList)
            }
        })
        confirmDialog = WeakReference(confirmDig)
        confirmDialog?.get()?.show(supportFragmentManager)
    }


    override fun getContentView(): View {
        binding = ActivityTransferDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun setBillInfo(billList: ArrayList<Bill>) {
        // A null bill from the presenter shows an error snackbar and leaves the views unchanged.
        myBill = mPresenter.bill
        if (myBill == null) {
            showSnackBar(0, "出问题啦，请稍后再试~")
            return
        }
        binding.layoutTitle.titleText.visibility = View.VISIBLE


        var firstBill: Bill? = null
        var secondBill: Bill? = null
        var commissionBill: Bill? = null
        // Records are picked by position: index 0 and 1 give the two accounts, and index 2 gives
        // the fee. A list of two leaves commissionBill null, so the fee shows as zero.
        if (billList.size > 0) {
            firstBill = billList[0]
        }
        if (billList.size > 1) {
            secondBill = billList[1]
        }
        if (billList.size > 2) {
            commissionBill = billList[2]
        }

        val assetsSymbol1 = RateCacheHelper.getSymbolById(myBill?.amountType)
        val assetsSymbol2 = RateCacheHelper.getSymbolById(firstBill?.amountType)


        var amount = myBill?.search ?: "0"
        // When the opened bill is the fee record itself (its id matches index 2), the amount comes
        // from index 0 instead, so the transfer is shown, not the fee.
        if (commissionBill != null && commissionBill.id == myBill?.id) {
            amount = firstBill?.search ?: "0"
        }
        amount = Utils.formatNumber(BigDecimal(amount))
        //加载类别
        Utils.glideLoadImageLocal(this, myBill?.categoryIcon, binding.categoryImg)
        binding.categoryText.text = myBill?.categoryName//类别名称
        //时间
        binding.timeText.text = (Utils.getDateFromTimeMillis3(myBill?.fDate ?: 0L))

        //加载转账两个账户名称
        binding.firstAssetsName.text = firstBill?.assetsName ?: "不计入账户"
        binding.secondAssetsName.text = secondBill?.assetsName ?: "不计入账户"


        //转账金额
        binding.amountText.text = if (myBill != null) assetsSymbol1 + amount else assetsSymbol1 + "0"
        //手续费
        var commissionAmount = assetsSymbol1 + "0"
        // The fee uses the currency symbol of index 0, while the zero default above uses the
        // opened bill's symbol.
        if (commissionBill != null) {
            //加载币种符号
            commissionAmount = assetsSymbol2 + Utils.formatNumber(BigDecimal(commissionBill.search ?: "0"))
        }

        binding.commissionAmount.text = commissionAmount

        //加载备注
        if (myBill?.remark?.isEmpty() == true) {
            binding.remarkText.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
            binding.remarkText.text = "暂无备注内容呦~"
        } else {
            binding.remarkText.setTextColor(ContextCompat.getColor(this, R.color.color_black1))
            binding.remarkText.text = myBill?.remark.toString()
        }
        //备注初始化弹起效果
        val anim = ValueAnimator.ofInt(0, Utils.dp2px(550F))
        anim.duration = 1000
        anim.addUpdateListener {
            val layoutParams: ViewGroup.LayoutParams = binding.noteLayout.layoutParams
            layoutParams.height = anim.animatedValue as Int
            binding.noteLayout.layoutParams = layoutParams
        }
        anim.start()
    }

    override fun onDestroy() {
        super.onDestroy()

        mSubscription?.let {
            if (!it.isUnsubscribed){
                it.unsubscribe()
            }
        }
    }

    /**
     * Passes the current bill to the transfer screen for editing.
     */
    private fun startTransferActivity(){
        val intent = Intent(this, TransferActivity::class.java)
        intent.putExtra("bill",myBill)
        startActivity(intent)
    }


}
