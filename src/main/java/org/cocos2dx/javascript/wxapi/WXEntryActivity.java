/*
 * Handles WeChat SDK results: it passes its intent to AppActivity.iwxapi, finishes immediately,
 * and forwards the code of a successful auth response to the game.
 */
package org.cocos2dx.javascript.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;

/**
 * 微信回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivity.iwxapi.handleIntent(getIntent(), this);
        // Finished at once so the activity leaves no screen behind.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Constants.GameLog("微信回调 errCode = " + baseResp.errCode);
        // Only successful SendAuth responses reach the game; a cancel or any other error is only
        // logged, as BridgeTest checks.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            AppActivity.WxCodeCallBack(((SendAuth.Resp) baseResp).code);
        }
    }
}
