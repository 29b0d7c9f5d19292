package com.cysazo.chat.ui.ext

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.cysazo.chat.ui.AppCore

/** Long toast; callable from any thread, shown on the main thread. */
fun toastMessageLong(msg: String) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(AppCore.app, msg, Toast.LENGTH_LONG).show()
    } else {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(AppCore.app, msg, Toast.LENGTH_LONG).show()
        }
    }
}
