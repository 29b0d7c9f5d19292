package com.cysazo.chat.ui.ext

import android.widget.TextView

/** The current text as a String ("" when empty). */
val TextView.value: String
    get() = text.toString()
