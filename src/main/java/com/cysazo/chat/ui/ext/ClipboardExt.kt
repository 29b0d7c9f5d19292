package com.cysazo.chat.ui.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cysazo.chat.ui.AppCore

/** Puts this text on the clipboard as its primary clip. */
fun String.clipboard() {
    val manager = AppCore.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText(null, this))
}
