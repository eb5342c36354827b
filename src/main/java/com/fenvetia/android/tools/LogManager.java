/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.fenvetia.android.tools;

import android.util.Log;

public class LogManager
{
    private static final String TAG = "STUDENT";

    public static boolean bDebug = false;

    public final static void i(final String msg)
    {
        Log.i(TAG, msg);
    }

}
