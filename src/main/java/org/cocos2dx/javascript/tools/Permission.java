/*
 * Keeps small flag files in the root of external storage: a permission flag, a channel string and
 * a game id. PermissionHandle reads the permission file into the static bPermission flag, and
 * getPermission returns that flag. saveSettingFile asks for storage permission if write access is
 * missing. Otherwise it writes the permission file, and on "yes" it sets the flag and calls
 * AppActivity.restartApp. It then writes the channel and game id files only when they read back
 * empty. getChannelString and getGameIDString read those two files back.
 */
package org.cocos2dx.javascript.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;

public class Permission {
    private static final String TAG = "Permission";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;//请求码
    //所有需要申请的权限
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String appname = "nrdzz";
    private static final String fileName = "permission";
    /**
     * Set to true only after reading or writing the content "yes"; nothing in this class sets it
     * back to false.
     */
    private static boolean bPermission = false;

    public static boolean getPermission() {
        return bPermission;
    }

    /**
     * Read errors are printed and treated as an empty string. Content other than "yes" leaves the
     * flag at its earlier value, so a true set earlier in the process stays true.
     */
    public static boolean PermissionHandle(Activity activity) {
        String json = "";
        try {
            json = _getJsonString();

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!json.isEmpty()) {
            // The match is exact with no trimming, so a file holding "yes" plus a newline does not
            // grant the flag.
            if (json.equals("yes")) {
                bPermission = true;
            }
        }

        return bPermission;
    }

    //读取本地保存的权限标记文件内容
    public static String _getJsonString() throws IOException {
        if (fileName.isEmpty()) {
            return "";
        }

        String json = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //文件路径
            File file = new File(Environment.getExternalStorageDirectory() + "/" + appname + fileName + ".json");
            Log.i(TAG, " 文件路径 + " + file);
            // Returns "" when the file is missing, and also when storage is not mounted, because
            // json keeps its initial value.
            if (!file.exists()) {
                return "";
            }
            FileInputStream fis = new FileInputStream(file);
            // The buffer is sized from available(), and the bytes are decoded with the platform
            // default charset.
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            fis.close();
            json = new String(buf);
        }


        return json;
    }

    /**
     * 写入json
     */
    public static void saveSettingFile(String content, Activity activity) {
        // Without write permission, only the request dialog is shown and nothing is written, so
        // the caller must call again once permission is granted.
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return;
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //文件路径
            File sdCardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdCardDir + "/" + appname + fileName + ".json");
            Log.i(TAG, " 文件路径 - " + file);
            //开始写入
            try {
                FileOutputStream fos = new FileOutputStream(file);
                byte[] bytes = content.getBytes();
                fos.write(bytes);
                fos.close();
                Log.i(TAG, " 文件路径 写入完成 " + bytes);
                // Any content is written to the file, but only "yes" sets the flag and triggers
                // the restart call.
                if (content.equals("yes")) {
                    bPermission = true;
                    AppActivity.restartApp();

                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            //渠道
            {
                // The channel file is written only when getChannelString returns "", meaning the
                // file is missing, empty or unreadable. An existing value is never overwritten.
                if (getChannelString().equals("")){
                    File file1 = new File(Environment.getExternalStorageDirectory() + "/" + "nrdzzoaid.json");
                    Constants.GameLog(" 文件路径 - " + file1);
                    //开始写入
                    try {
                        // The value comes from Constants.CHANNEL_SOURCE, and its bytes are written
                        // with the platform default charset.
                        String strChannel = Constants.CHANNEL_SOURCE;
                        FileOutputStream fos = new FileOutputStream(file1);
                        byte[] bytes = strChannel.getBytes();
                        fos.write(bytes);
                        fos.close();
                        Constants.GameLog(" 渠道写入完成 "+strChannel);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            //gameid
            {
                // The same write-once rule applies here: the game id file is written only while
                // getGameIDString returns "".
                if (getGameIDString().equals("")){
                    File file2 = new File(Environment.getExternalStorageDirectory() + "/" + "nrdzzgameid.json");
                    Constants.GameLog(" gameid - " + file2);
                    //开始写入
                    try {
                        String strGameID = Constants.GAMEID_SOURCE;
                        FileOutputStream fos = new FileOutputStream(file2);
                        byte[] bytes = strGameID.getBytes();
                        fos.write(bytes);
                        fos.close();
                        Constants.GameLog(" gameid = "+strGameID);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Reads nrdzzoaid.json, the file saveSettingFile writes. It returns "" when storage is
     * unmounted or the file is missing, and IO errors are printed, leaving "".
     */
    public static String getChannelString() {
        String json = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //文件路径
            File file = null;
            try {
                file = new File(Environment.getExternalStorageDirectory() + "/" + "nrdzzoaid.json");
                Constants.GameLog("渠道 文件路径 + " + file);
                if (!file.exists()) {
                    return "";
                }
                FileInputStream fis = new FileInputStream(file);
                byte[] buf = new byte[fis.available()];
                fis.read(buf);
                fis.close();
                json = new String(buf);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The returned value is logged on every path except the early return for a missing file.
        Constants.GameLog("本地渠道  " + json);
        return json;
    }

    /**
     * Mirrors getChannelString but reads nrdzzgameid.json, and it logs only the result, not the
     * path.
     */
    public static String getGameIDString() {
        String json = "";
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //文件路径
            File file = null;
            try {
                file = new File(Environment.getExternalStorageDirectory() + "/" + "nrdzzgameid.json");
                if (!file.exists()) {
                    return "";
                }
                FileInputStream fis = new FileInputStream(file);
                byte[] buf = new byte[fis.available()];
                fis.read(buf);
                fis.close();
                json = new String(buf);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Constants.GameLog("传过来的id  " + json);
        return json;
    }


}
