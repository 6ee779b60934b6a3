/*
 * Builds a share card for one savings plan. The card shows the signed-in user's avatar and name,
 * the plan icon, today's date and the plan amount. The plan's save count is loaded on a background
 * thread. The share button passes that count and the current show or hide choice for the amount to
 * onShare, then closes. Tapping outside the card also closes it.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.repo.DepositBillRepo
import com.raldador.ttjz.databinding.LayoutDepositShareDialogBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.BaseDialogFragment
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分享存钱计划
 */
class DepositShareDialog(private val mDeposit: Deposit) :
    BaseDialogFragment<LayoutDepositShareDialogBinding>() {

    // Only the framework calls this, to rebuild the shown dialog, which then closes at once.
    constructor() : this(Deposit())
    override val closesWhenRebuilt = true

    /**
     * Receives the save count and whether the amount is visible. The count is 0 if sharing happens
     * before the background lookup finishes.
     */
    var onShare: ((Int, Boolean) -> Unit)? = null

    /**
     * Any of the three amount controls toggles this. It starts true, so the real amount shows
     * first.
     */
    private var isShowAmount = true

    var mSaveCount = 0

    override fun getInflate(): (LayoutInflater) -> LayoutDepositShareDialogBinding = LayoutDepositShareDialogBinding::inflate

    override fun init() {
        gravity = Gravity.CENTER
        windowAnimations = R.style.dialog_anim_center_scale

        // The root spans the whole dialog, so a tap anywhere outside the inner card dismisses it.
        binding.root.setOnClickListener {
            dismiss()
        }
        // 拦截内容区域点击，避免关闭弹窗
        binding.main.setOnClickListener {

        }

        // 加载用户信息
        if (!LoginCache.getUser()?.headImage.isNullOrEmpty()) {
            // This load is skipped when there is no user or the image is null or empty, which
            // leaves the layout's own image in place.
            Utils.glideLoadImage(
                context,
                LoginCache.getUser()?.headImage,
                binding.imgHead,
                R.drawable.icon_default,
                "icon_default"
            )
        }
        // Falls back to a guest label when there is no user or the nickname is null.
        binding.textName.text = LoginCache.getUser()?.nickName ?: "游客账号"

        Utils.glideLoadImage(
            context,
            mDeposit.icon,
            binding.icon,
            R.drawable.icon_default,
            "icon_default"
        )

        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so a MONTH value of 2 is shown as 03 after adding one
        // and zero-padding.
        binding.todayYearMonth.text = "${calendar.get(Calendar.YEAR)}/${
            String.format("%02d", calendar.get(Calendar.MONTH) + 1)
        }"
        binding.todayDay.text = "${calendar.get(Calendar.DAY_OF_MONTH)}"

        binding.saveAmountShow.setOnClickListener {
            changeShowAmount()
        }
        binding.saveAmountHide.setOnClickListener {
            changeShowAmount()
        }
        binding.saveAmountTitle.setOnClickListener {
            changeShowAmount()
        }

        // The lookup runs on IO, then switches to Main to write the text. Until then mSaveCount
        // keeps its default of 0.
        CoroutineScope(Dispatchers.IO).launch {
            mSaveCount = DepositBillRepo.getSaveCountBySuperUuid(mDeposit.uuid)

            withContext(Dispatchers.Main) {
                binding.saveNum.text = "${mSaveCount}次"
            }
        }

        binding.shareBtn.setOnClickListener {
            BizEvent.send("share_click")
            onShare?.invoke(mSaveCount, isShowAmount)
            dismiss()
        }

        // Called at the end so the starting state is drawn before any toggle.
        showAmount()
    }

    private fun changeShowAmount() {
        isShowAmount = !isShowAmount

        showAmount()
    }

    /**
     * Either shows the amount with a yuan sign or masks it with asterisks. It also swaps which of
     * the two toggle icons is visible.
     */
    private fun showAmount() {
        if (isShowAmount) {
            binding.saveAmount.text = "￥${mDeposit.saveAmount}"
            binding.saveAmountShow.visibility = View.VISIBLE
            binding.saveAmountHide.visibility = View.GONE
        } else {
            binding.saveAmountShow.visibility = View.GONE
            binding.saveAmountHide.visibility = View.VISIBLE
            binding.saveAmount.text = "****"
        }
    }

    override fun setListeners() {}

    override fun onClick(p0: View?) {}
}
