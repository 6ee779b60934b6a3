/*
 * Receives WeChat payment results and passes them to the app's WeChat pay handler. The launching
 * intent and any later intent both go to the WeChat API, which calls onResp. Only pay-command
 * responses are processed. Each error code is turned into a success, cancel or error call on the
 * handler. The activity then closes.
 */
package com.raldador.ttjz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.raldador.ttjz.pay.PayManager;
import com.raldador.ttjz.pay.abs.PayResult;
import com.raldador.ttjz.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //支付
        int type = baseResp.getType();
        LogUtil.INSTANCE.d(null,null,"pay entry onResp " + type);
        if(type== ConstantsAPI.COMMAND_PAY_BY_WX){
            processPayResult(baseResp);
        }
        // Closes for every response type, so non-pay responses are dropped without any other
        // action.
        finish();
    }

    private void processPayResult(BaseResp resp) {
        LogUtil.INSTANCE.d(null,null,"onPayFinish, errCode = " + resp.errCode);
        switch (resp.errCode) {
            case 0:
                //成功
                Handler handler = new Handler();
                // On success, the handler is notified after a 3000 ms delay. The Handler uses the
                // current thread's looper, and the runnable does not use this activity, so it
                // still runs after finish.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayManager.Companion.getInstance().getWxPay().directSuccess();
                    }
                }, 3000);
                break;
            // -1 is a general failure and -2 is a user cancel. Any other code is reported as the
            // same WX_ERROR as -1.
            case -1:
                PayManager.Companion.getInstance().getWxPay().directError(PayResult.WX_ERROR);
                break;
            case -2:
                PayManager.Companion.getInstance().getWxPay().directError(PayResult.WX_CANCEL);
                break;
            default:
                PayManager.Companion.getInstance().getWxPay().directError(PayResult.WX_ERROR);
                break;

        }
        finish();
    }

    /**
     * Requests from WeChat are ignored; only payment responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
