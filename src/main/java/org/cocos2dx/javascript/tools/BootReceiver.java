/*
 * Receives package install and removal broadcasts, passes an installed package's name to
 * AppActivity.setDownloadFinish, and only logs removals.
 */
package org.cocos2dx.javascript.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;

/**
 * 安装 / 卸载广播
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The data URI has the form package:<name>; for package:com.example.game the
        // scheme-specific part is com.example.game.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            Constants.GameLog("安装了: " + packageName);
            AppActivity.setDownloadFinish(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            Constants.GameLog("卸载了: " + packageName);
        }
    }
}
