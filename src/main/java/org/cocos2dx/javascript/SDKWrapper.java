/*
 * Lazily created singleton that stores the context and GL surface view it is given; every
 * lifecycle hook has an empty body, so forwarding calls to it has no effect.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * 第三方 SDK 生命周期的转发点; 项目里没有 SDK 需要它们, 只保存 context 和 GL view
 */
public class SDKWrapper {
    private static SDKWrapper mInstance = null;
    private Context mContext = null;
    private GLSurfaceView mGLSurfaceView = null;

    /**
     * Created on the first call and returned unchanged afterwards, with no locking.
     */
    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Also replaces the context that init stored.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        mGLSurfaceView = view;
        mContext = context;
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent intent) {}

    public void onRestart() {}

    public void onStop() {}

    public void onBackPressed() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}
}
