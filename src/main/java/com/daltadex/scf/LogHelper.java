/*
 * Writes function-call and function-return traces to the Android debug log under one fixed tag,
 * and turns values into text for the commonhead models.
 */
package com.daltadex.scf;

import android.util.Log;

/**
 * Log formatting for the commonhead models and the bridge's function-call tracing.
 */
public class LogHelper {
    private static final String TAG = "IOmniusServiceBridge";

    /**
     * name is ignored and the value goes through String.valueOf, so a null value gives the text
     * "null".
     */
    public static String debugStringValue(String name, Object value) {
        return String.valueOf(value);
    }

    public static void logFunctionCall(String cls, String method, String[] names, Object[] values) {
        StringBuilder args = new StringBuilder();
        // Pairs names with values by position and stops at the shorter array, so extra entries in
        // either are dropped. For example, names a, b with values 1, 2 give "a=1, b=2".
        for (int i = 0; i < names.length && i < values.length; i++) {
            args.append(i == 0 ? "" : ", ").append(names[i]).append('=').append(values[i]);
        }
        Log.d(TAG, cls + "." + method + "(" + args + ")");
    }

    public static void logFunctionReturn(String cls, String method, long elapsedMs, Object ret) {
        Log.d(TAG, cls + "." + method + " returned " + ret + " in " + elapsedMs + " ms");
    }
}
