package com.blankj.utilcode.util;

import android.widget.Toast;

// Stand-in for utilcode's ToastUtils.
public class ToastUtils {
    public static void showLong(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
