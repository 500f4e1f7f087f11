// Stand-in for the cocos2d-x engine's JavaScript bridge (not served): there are no game scripts
// here, so each script sent to them is logged under this class's name, where it can be read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Only logs the script, whereas cocos2d-x evaluates it as JavaScript.
     */
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
