/*
 * Logs each message at debug priority under the fixed PPComp tag; a Logger keeps no state.
 */
package br.com.alvonia.ppcomp;

import android.util.Log;

/**
 * Writes PPComp's messages to the Android log under one tag.
 */
public class Logger {
    public static final String TAG = "PPComp";

    public void log(String message) {
        Log.d(TAG, message);
    }
}
