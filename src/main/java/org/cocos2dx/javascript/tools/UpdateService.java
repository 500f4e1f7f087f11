/*
 * Queues an APK download with the system DownloadManager, titled appName and saved in the public
 * Downloads directory as packageName plus .apk.
 */
package org.cocos2dx.javascript.tools;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.cocos2dx.javascript.Constants;

/**
 * 系统下载器下载更新包, 下载完成后通知栏点击安装
 */
public class UpdateService {
    public void download(String url, String appName, String packageName, Activity activity) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(appName);
        request.setMimeType("application/vnd.android.package-archive");
        // Keeps the notification visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Example: com.example.game is saved as Download/com.example.game.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, packageName + ".apk");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id is only logged; nothing here tracks progress.
        long id = manager.enqueue(request);
        Constants.GameLog("开始下载 " + appName + " id = " + id);
    }
}
