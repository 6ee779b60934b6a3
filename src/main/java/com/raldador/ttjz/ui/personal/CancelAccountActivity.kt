package com.raldador.ttjz.ui.personal

import android.content.Context
import android.content.Intent
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.databinding.ActivityCancelAccountBinding
import com.raldador.ttjz.databinding.ActivityCancelAccountResultBinding
import com.raldador.ttjz.ui.ActivityManager
import com.raldador.ttjz.ui.login.LoginActivity

/**
 * One step of cancelling the account, as CancelAccountVM.pageType: 0 apply, 1 risks, 2 final
 * confirmation. Each step opens the next one on top; the last one sends the request and then
 * shows the result page.
 */
class CancelAccountActivity : BaseVMActivity<ActivityCancelAccountBinding, CancelAccountVM>() {

    companion object {
        fun start(context: Context?, pageType: Int) {
            if (context == null) return
            val intent = Intent(context, CancelAccountActivity::class.java)
            intent.putExtra("pageType", pageType)
            context.startActivity(intent)
        }
    }

    override fun initIntent() {
        vm.pageType = intent.getIntExtra("pageType", 0)
    }

    override fun initViews() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "注销账号"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        vm.roundRedImgLD.observe(this) { binding.ivRoundWarn.visibility = if (it) View.VISIBLE else View.GONE }
        vm.redTextLD.observe(this) {
            binding.tvWarnText.text = it
            binding.tvWarnText.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        vm.importLD.observe(this) { binding.tvImportant.visibility = if (it) View.VISIBLE else View.GONE }
        vm.iKnowLD.observe(this) {
            binding.tvIKnow.visibility = if (it) View.VISIBLE else View.GONE
            binding.selectImg.visibility = binding.tvIKnow.visibility
        }
        vm.confirmBtnLD.observe(this) { binding.tvConfirmCancellation.visibility = if (it) View.VISIBLE else View.GONE }
        vm.btnTextLD.observe(this) { binding.btn.text = it }
        vm.tipTextLD.observe(this) { binding.tvGrayText.text = it }
        vm.errorLD.observe(this) { showSnackBar(0, it.message ?: "注销失败") }
        vm.toResultPageLD.observe(this) { showResultPage(it[0], it[1]) }

        binding.selectImg.setOnClickListener {
            clickOperate()
            binding.selectImg.isSelected = !binding.selectImg.isSelected
        }
        binding.btn.setOnClickListener {
            clickOperate()
            when (vm.pageType) {
                0 -> start(this, 1)
                1 -> if (binding.selectImg.isSelected) start(this, 2) else showSnackBar(0, "请先勾选我已知晓")
                // "放弃注销" leaves every step of the cancellation.
                else -> ActivityManager.finishActivity(CancelAccountActivity::class.java)
            }
        }
        binding.tvConfirmCancellation.setOnClickListener {
            clickOperate()
            vm.requestCancel()
        }
        vm.refreshData()
    }

    /**
     * The account is gone and its keys are cleared: the only way on is a new login.
     */
    private fun showResultPage(nickName: String, userId: String) {
        val result = ActivityCancelAccountResultBinding.inflate(layoutInflater)
        setContentView(result.root)
        result.tvAppName.text = getString(R.string.app_name)
        result.tvWarnText.text = "账号已注销"
        result.tvGrayText.text = "昵称：$nickName\n用户ID：$userId"
        result.btn.text = "重新登录"
        result.btn.setOnClickListener {
            clickOperate()
            LoginActivity.start(this, true)
            finishAllActivity()
        }
    }
}
