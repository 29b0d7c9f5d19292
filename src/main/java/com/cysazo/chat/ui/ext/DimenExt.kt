package com.cysazo.chat.ui.ext

import com.cysazo.chat.ui.AppCore

/** dp to px with the application's display density, rounded. */
val Int.dp: Int
    @JvmName("intDp")
    get() = (this * AppCore.app.resources.displayMetrics.density + 0.5f).toInt()

fun getDp(value: Int): Int = value.dp
