/*
 * Reads the UMENG_CHANNEL meta-data from the app's manifest entry; it needs MyApplication.onCreate
 * to have set the instance.
 */
package org.cocos2dx.javascript.tools;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.cocos2dx.javascript.MyApplication;

public class Umeng {
    /**
     * 清单里 UMENG_CHANNEL 的渠道名
     */
    public static String getChannel() {
        try {
            MyApplication app = MyApplication.getInstance();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key makes getString return null; an unknown package falls to the catch and
            // yields an empty string.
            return info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
