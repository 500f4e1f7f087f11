/*
 * Holds the ad SDK app and code IDs, the user and channel values the game passes in, and helpers
 * for logging and for building pipe-separated report keys. Every field is public, static and
 * non-final, so any class can read or overwrite it at run time.
 */
package org.cocos2dx.javascript;

import android.util.Log;

/**
 * 全局常量: 各广告平台的 APP ID、代码位 ID 以及游戏传过来的用户信息
 */
public class Constants {
    /**
     * Tests read log lines back under this tag, so changing it changes what they see.
     */
    private static final String TAG = "GameLog";

    // 穿山甲
    public static String CSJ_ID_APP = "YOUR_CSJ_APP_ID";
    public static String CSJ_ID_JILI = "YOUR_CSJ_REWARD_CODE_ID"; // 激励视频
    public static String CSJ_ID_XXL = "YOUR_CSJ_FEED_CODE_ID"; // 信息流
    public static String CSJ_ID_CP = "YOUR_CSJ_INTERSTITIAL_CODE_ID"; // 插屏, 服务端下发
    public static String CSJ_ID_QP = "YOUR_CSJ_FULLSCREEN_CODE_ID"; // 全屏, 服务端下发

    // GroMore
    public static String GROMORE_ID_APP = "YOUR_GROMORE_APP_ID";
    public static String GROMORE_ID_JILI = "YOUR_GROMORE_REWARD_CODE_ID";

    // 广点通
    public static String GDT_ID_APP = "YOUR_GDT_APP_ID";
    public static String GDT_ID_JILI = "YOUR_GDT_REWARD_CODE_ID";

    // 快手 (代码位按 long 解析, 只能是数字)
    public static String KS_ID_APP = "YOUR_KS_APP_ID";
    public static String KS_ID_JILI = "90000001";

    // 友盟 / 巨量引擎
    public static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static String APPLOG_ID_APP = "YOUR_APPLOG_APP_ID";

    // 游戏传过来的数据
    public static String USER_GAME_ID = "";
    public static String Current_Video_Key = "";
    public static String Current_cp_Key = "";
    // 渠道号 / 游戏ID, 渠道包填写
    public static String CHANNEL_SOURCE = "";
    public static String GAMEID_SOURCE = "";

    public static void GameLog(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * 播放时的视频 key: key|平台|APP ID|代码位
     */
    public static String VideoKeyPingJie(String key, String platform, String appId, String codeId) {
        // Joins the four parts unchanged: VideoKeyPingJie("k", "KS", "a", "c") gives "k|KS|a|c",
        // and a null part becomes the text null.
        return key + "|" + platform + "|" + appId + "|" + codeId;
    }

    /**
     * 填充率上报: 平台|APP ID|代码位|状态 (1 成功, 2 失败)
     */
    public static String VideoKeyPingJieNew(String platform, String appId, String codeId, int status) {
        // Example: ("GDT", "a", "c", 2) gives "GDT|a|c|2"; ConsentTest expects a report ending in
        // |2 before consent and |1 after it.
        return platform + "|" + appId + "|" + codeId + "|" + status;
    }
}
