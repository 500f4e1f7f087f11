/*
 * Application that keeps itself in a static field and starts the analytics and ad SDKs, either at
 * process start when Permission.PermissionHandle(null) returns true or only later when initSDK is
 * called.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.javascript.csj.TTAdManagerHolder;
import org.cocos2dx.javascript.tools.Permission;
import org.cocos2dx.javascript.tools.Umeng;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs; initSDK and Umeng.getChannel both read it.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSDK, which passes instance to every SDK init call.
        instance = this;
        // 已同意过条款: 启动时直接初始化 SDK
        if (Permission.PermissionHandle(null)) {
            initSDK();
        }
    }

    /**
     * 用户同意条款后初始化各 SDK
     */
    public static void initSDK() {
        // Static so it can run after consent without a reference; it must follow onCreate because
        // each init call receives instance, and a second call runs every init again.
        Constants.GameLog("初始化SDK");
        // 友盟
        UMConfigure.init(instance, Constants.UMENG_APPKEY, Umeng.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        // 巨量引擎
        AppLog.init(instance, new InitConfig(Constants.APPLOG_ID_APP, Umeng.getChannel()));
        // 穿山甲
        TTAdManagerHolder.init(instance);
        // GroMore
        GMMediationAdSdk.initialize(instance, new GMAdConfig.Builder().setAppId(Constants.GROMORE_ID_APP).build());
        // 广点通
        GDTAdSdk.init(instance, Constants.GDT_ID_APP);
        // 快手
        KsAdSDK.init(instance, new SdkConfig.Builder().appId(Constants.KS_ID_APP).build());
    }
}
