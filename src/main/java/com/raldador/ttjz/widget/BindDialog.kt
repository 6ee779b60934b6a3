/*
 * Shows a centered dialog that starts binding a QQ or WeChat account to the current user. Each QQ
 * or WeChat tap builds the matching SDK client, reads the stored login info to see whether that
 * account is already bound, and then either shows a warning snackbar or starts the SDK's login.
 * The dialog dismisses itself after every tap, so any QQ result reaches only the listener set
 * through setListener, which must be set before the dialog is shown. A WeChat request carries the
 * "transaction" argument as both its state and its transaction.
 */
package com.raldador.ttjz.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.LayoutBindBinding
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.showWarningSnackBar
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

class BindDialog : BaseDialogFragment<LayoutBindBinding>() {

    /**
     * Handed to the QQ login call at tap time, so a listener set after the tap is never used.
     */
    var listener: IUiListener? = null
    fun setListener(listener: IUiListener?) = apply { this.listener = listener }
    private var mIWXAPI: IWXAPI? = null
    private var mTencent: Tencent? = null
    private var  transaction = ""

    override fun init() {
        val bundle = arguments
        if (bundle != null) {
            // With no arguments or no "transaction" key, this stays empty and an empty state is
            // sent to WeChat.
            transaction = bundle.getString("transaction") ?: ""
        }
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        binding.qqView.setOnClickListener {
            clickOperate()
            initQQ()
            // Dismissing right after starting a login is fine because the SDK results go to the
            // listener, not to this dialog.
            dismiss()
        }

        binding.qqText.setOnClickListener {
            clickOperate()
            initQQ()
            dismiss()
        }

        binding.wechatView.setOnClickListener {
            clickOperate()
            initWechat()
            dismiss()
        }

        binding.wechatText.setOnClickListener {
            clickOperate()
            initWechat()
            dismiss()
        }

        binding.closeImg.setOnClickListener {
            clickOperate()
            dismiss()
        }
    }

    override fun getInflate(): (LayoutInflater) -> LayoutBindBinding {
        return LayoutBindBinding::inflate
    }

    override fun onClick(v: View) {

    }

    override fun setListeners() {

    }

    private  fun  initQQ(){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", requireContext)
        qqLogin(mTencent?.isSessionValid)
    }

    private fun qqLogin(isSessionValid : Boolean?){
        // A null LoginInfo or a null or empty qqBind counts as not yet bound.
        val loginInfo:LoginInfo?=Configs.getInstance().decodeParcelable("loginInfo",LoginInfo::class.java)
        if (!loginInfo?.qqBind.isNullOrEmpty()){
            showWarningSnackBar(requireContext.applicationContext,"已绑定过QQ啦~")
        }else{
            // Only an explicit false continues to the QQ login; both null and true show the
            // warning.
            if (isSessionValid == null || isSessionValid == true ){
                showWarningSnackBar(requireContext.applicationContext,"你还没有安装QQ，喵~")
            }else{
                mTencent?.login(requireActivity, "all", listener)
            }
        }
    }

    private fun initWechat(){
        mIWXAPI = WXAPIFactory.createWXAPI(requireContext, "YOUR_WX_APP_ID", true)
        mIWXAPI?.registerApp("YOUR_WX_APP_ID")
        val loginInfo:LoginInfo?=Configs.getInstance().decodeParcelable("loginInfo",LoginInfo::class.java)
        if (!loginInfo?.wxBind.isNullOrEmpty()){
            showWarningSnackBar(requireContext.applicationContext,"已绑定过微信啦~")
        }else{
            if (!checkWXPay(mIWXAPI)) {
                showWarningSnackBar(requireContext.applicationContext,"你还没有安装微信，喵~")
            }else{
                // This flag is set before the request is sent, and only on the path that actually
                // sends it.
                MyApplication.setLogin(true)
                // send oauth request
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                // The same value is used as the OAuth state and as the transaction, so the reply
                // can be tied to this request.
                req.state = transaction
                req.transaction = transaction
                mIWXAPI?.sendReq(req)
            }
        }
    }

    /**
     * A null client returns false, which the caller reports as WeChat not being installed.
     */
    private fun checkWXPay(iwxapi: IWXAPI?): Boolean {
        if (iwxapi == null) {
            return false
        }
        // The SDK's reported supported API level must reach this fixed threshold.
        return iwxapi.wxAppSupportAPI >= 570425345
    }
}
