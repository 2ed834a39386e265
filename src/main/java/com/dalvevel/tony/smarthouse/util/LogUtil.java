/*
 * Writes error messages to Android's log under one fixed tag.
 */
package com.dalvevel.tony.smarthouse.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "SmartHouse";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
