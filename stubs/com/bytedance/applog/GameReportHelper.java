// Stand-in for the AppLog analytics SDK's game events (not served): each event is logged.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "register method=" + method + " success=" + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.i(AppLog.TAG, "purchase name=" + name + " num=" + num + " currency=" + currency
                + " success=" + success + " amount=" + amount);
    }
}
