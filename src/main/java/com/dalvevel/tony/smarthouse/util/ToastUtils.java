package com.dalvevel.tony.smarthouse.util;

import android.content.Context;

/**
 * Keeps the application context that the app's toasts use.
 */
public class ToastUtils {

    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }
}
