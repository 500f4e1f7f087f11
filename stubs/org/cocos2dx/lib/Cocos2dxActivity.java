// Stand-in for the cocos2d-x engine's Cocos2dxActivity (not served): an Activity whose content
// holds the view from onCreateView(); runOnGLThread runs the task at once, there is no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(onCreateView());
        setContentView(frame);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /**
     * Runs inline on the caller's thread, whereas cocos2d-x queues it onto the GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
