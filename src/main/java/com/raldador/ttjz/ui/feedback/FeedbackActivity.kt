/*
 * Shows the feedback screen: a text box capped at 300 characters, an optional phone field, a
 * submit button and two controls that open a WeChat customer-service chat. Submit hands the
 * content, the phone and the local config to the presenter. Validation and the network call live
 * in FeedbackPresenter, so this class only wires clicks and trims overlong input.
 */
package com.raldador.ttjz.ui.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.LocalConfig
import com.raldador.ttjz.databinding.ActivityFeedbackBinding
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class FeedbackActivity: BasePresenterActivity<FeedbackContract.MyPresenter, FeedbackContract.MyView>(), FeedbackContract.MyView {

    private lateinit var binding: ActivityFeedbackBinding

    override fun getContentView(): View? {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): FeedbackContract.MyPresenter {
        return FeedbackPresenter()
    }

    override fun initView() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "意见反馈"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.submitText.setOnClickListener {
            clickOperate()
            // The raw Editables are passed unchecked; the presenter applies the emptiness and
            // length rules.
            mPresenter.submit(binding.contentEdit.text, binding.phoneEdit.text, LocalConfig.getLocalConfig(this))
        }
        binding.customerServiceImg.setOnClickListener {
            clickOperate()
            customerService()
        }
        binding.customerServiceText.setOnClickListener {
            clickOperate()
            customerService()
        }
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Trims input past 300 characters. For 305 characters, delete(300, 305) leaves 300,
            // and the nested afterTextChanged call that this edit triggers sees 300 and stops.
            override fun afterTextChanged(p0: Editable?) {
                val length = binding.contentEdit.text.toString().length
                if (length > 300) {
                    showSnackBar(0, "字太多记不住啦~")
                    p0?.delete(300, length)
                }
            }
        })
    }
    
    private fun customerService() {
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        // Opens the customer-service chat only when the installed WeChat reports an API level of
        // at least this value; otherwise a snackbar says the feature is unsupported.
        if (api.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID" //企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID" //客服URL
            api.sendReq(req) //拉起客服聊天界面
        } else {
            showSnackBar(0, "当前微信版本不支持客服功能")
        }
    }
}
