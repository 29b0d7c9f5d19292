/*
 * Logs at error level under one tag; a Throwable is logged with its full stack trace.
 */
package com.cysazo.chat.ui.utils

import android.util.Log

object Logger {

    private const val TAG = "Logger"

    fun e(msg: Any?) {
        Log.e(TAG, if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString())
    }
}
