/*
 * Reads and writes Boolean flags in the private app_sp preferences file.
 */
package com.cysazo.chat.ui.utils

import android.content.Context
import android.content.SharedPreferences
import com.cysazo.chat.ui.AppCore

object SPUtils {

    /**
     * Fetched from the application context on each access.
     */
    private val sp: SharedPreferences
        get() = AppCore.app.getSharedPreferences("app_sp", Context.MODE_PRIVATE)

    fun put(key: String, value: Boolean) {
        // apply writes to disk asynchronously.
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)
}
