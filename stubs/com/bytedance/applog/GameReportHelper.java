// Stand-in for ByteDance's analytics SDK: it logs what it is told.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean success) {
        // Only logs; the library's GameReportHelper reports a register event with this method and
        // result.
        Log.i("AppLog", "onEventRegister " + method + " " + success);
    }
}
