/*
 * Receives WeChat SDK callbacks and routes login authorisation results back into the app. When the
 * activity is created or receives a new intent, the intent goes to the WeChat API, which calls
 * onReq or onResp. For an auth response, the transaction string is looked up in a table of screen
 * names. If it matches, this activity closes and opens the matching screen, passing the error code
 * and the authorisation code. Responses that are not auth, or auth responses with an unknown
 * transaction, go to the parent callback activity instead.
 */
package com.raldador.ttjz.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.raldador.ttjz.ui.editInfo.EditInfoActivity;
import com.raldador.ttjz.ui.login.BindingErrorActivity;
import com.raldador.ttjz.ui.login.LoginActivity;
import com.raldador.ttjz.ui.login.TransparentWeChatPullResultActivity;
import com.raldador.ttjz.ui.member.MemberBuyActivity;
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity;
import com.raldador.ttjz.ui.password.LockLoginActivity;
import com.raldador.ttjz.ui.personal.PersonalActivity;
import com.raldador.ttjz.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;

public class WXEntryActivity extends WXCallbackActivity {
    private IWXAPI api;

    /**
     * Maps a transaction string to the screen that should receive the auth result; onResp fills it
     * before each lookup.
     */
    private HashMap<String, Class> hashMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Creates the WeChat API with the app id and registers it, then dispatches the launching
        // intent so this activity gets onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.INSTANCE.d(null,null,"onResp: " + baseResp.getType());
        // The table is cleared and refilled on every response, so it always holds exactly these
        // eight entries, with keys matching the simple class names.
        hashMap.clear();
        hashMap.put("EditInfoActivity", EditInfoActivity.class);
        hashMap.put("LoginActivity", LoginActivity.class);
        hashMap.put("PersonalActivity", PersonalActivity.class);
        hashMap.put("MemberBuyActivity", MemberBuyActivity.class);
        hashMap.put("MemberBenefitActivity", MemberBenefitActivity.class);
        hashMap.put("LockLoginActivity", LockLoginActivity.class);
        hashMap.put("BindingErrorActivity", BindingErrorActivity.class);
        hashMap.put("TransparentWeChatPullResultActivity", TransparentWeChatPullResultActivity.class);
        // Type 1 is the SendAuth command, so the cast below holds only inside this branch.
        if(baseResp.getType() == 1) {
            LogUtil.INSTANCE.d(null,null,"onResp: auth");
            SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
            String state = authResp.transaction;
            // The transaction set when the auth request was sent picks the target screen. For
            // example, "LoginActivity" yields LoginActivity.class. A missing or unlisted value
            // yields null and falls back to the parent handler.
            Class tClass = hashMap.get(state);
            if(tClass==null) {
                LogUtil.INSTANCE.d(null,null,"onResp: 3");
                super.onResp(baseResp);
            } else {
                LogUtil.INSTANCE.d(null,null,"onResp: 1");
                Intent intent = new Intent(this, tClass);
                // The target screen reads "err_code" (0 on success) and "code", which is the
                // authorisation code to exchange for a login.
                intent.putExtra("err_code", baseResp.errCode);
                intent.putExtra("code", authResp.code);
                finish();
                startActivity(intent);
            }
        }else{
            super.onResp(baseResp);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // On the normal start only the parent handled the intent, so the api is made here.
        if (api == null) api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Dispatches the new intent the same way as the first launch, so repeat callbacks also
        // reach onResp.
        api.handleIntent(intent, this);
    }
}
