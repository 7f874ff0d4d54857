package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;

// Stand-in for utilcode's Utils.
public class Utils {
    public static Application getApp() {
        return ActivityThread.currentApplication();
    }
}
