// Stand-in for utilcode's ToastUtils.
package com.blankj.utilcode.util;

import android.widget.Toast;

public class ToastUtils {
    public static void showLong(CharSequence text) {
        // Shows the toast directly on the calling thread, unlike utilcode's ToastUtils, which
        // posts it to the main thread.
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
