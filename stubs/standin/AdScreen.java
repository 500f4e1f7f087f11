// Shared by the ad SDK stand-ins in stubs/ (CSJ, GroMore, GDT, KS): they answer on the main
// Looper, and an ad on show is a plain solid-colour view, tagged with its code id, that a test
// acting as the user can click while it plays.
package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdScreen {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** A plain view of the given size in px, clicks go to onClick. */
    public static View view(Activity activity, String codeId, int color, int width, int height, Runnable onClick) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.setTag(codeId);
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Shows the ad over the whole activity and plays the steps in order; the last one closes it. */
    public static void play(Activity activity, String codeId, int color, Runnable onClick, Runnable... steps) {
        final View view = view(activity, codeId, color, 0, 0, onClick);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < steps.length - 1; i++) {
            post(steps[i]);
        }
        post(() -> {
            ((ViewGroup) view.getParent()).removeView(view);
            steps[steps.length - 1].run();
        });
    }
}
