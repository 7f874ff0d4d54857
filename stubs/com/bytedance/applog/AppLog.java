// Stand-in for ByteDance's analytics SDK, which no registry serves: it logs what it is told.
package com.bytedance.applog;

import android.util.Log;

public class AppLog {
    public static void setUserUniqueID(String id) {
        // Only logs; the library's AppLog keeps this ID and attaches it to the events it reports.
        Log.i("AppLog", "setUserUniqueID " + id);
    }
}
