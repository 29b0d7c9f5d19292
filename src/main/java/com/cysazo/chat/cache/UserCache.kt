/*
 * Keeps the login token and a JSON copy of the user profile in a private preferences file; login
 * state depends on the token alone. Every read fetches the preferences through AppCore.app. Writes
 * use apply(), which updates the in-memory values at once and writes to disk in the background.
 */
package com.cysazo.chat.cache

import android.content.Context
import android.content.SharedPreferences

import com.cysazo.chat.api.core.moshi.MoshiUtils
import com.cysazo.chat.bean.UserInfoBean
import com.cysazo.chat.ui.AppCore

/**
 * Token and user info (as JSON) in SharedPreferences.
 */
object UserCache {
    private const val KEY_TOKEN = "token"
    private const val KEY_USER_INFO = "user_info"

    private val sp: SharedPreferences
        get() = AppCore.app.getSharedPreferences("user_cache", Context.MODE_PRIVATE)

    /** "" when logged out */
    val token: String
        get() = sp.getString(KEY_TOKEN, null) ?: ""

    /**
     * True whenever a non-empty token is stored, even if no user info was ever saved.
     */
    val isLogin: Boolean
        get() = token.isNotEmpty()

    /** an empty UserInfoBean() when none is saved */
    val userInfoBean: UserInfoBean
        get() = sp.getString(KEY_USER_INFO, null)
            ?.let { MoshiUtils.parseObject(it, UserInfoBean::class.java) } ?: UserInfoBean()

    /**
     * Saving an empty string leaves isLogin false.
     */
    fun saveToken(token: String) {
        sp.edit().putString(KEY_TOKEN, token).apply()
    }

    fun saveUserInfoBean(bean: UserInfoBean) {
        sp.edit().putString(KEY_USER_INFO, MoshiUtils.toJSONString(bean)).apply()
    }

    /**
     * Both keys go in one edit, so token and profile are cleared together.
     */
    fun logout() {
        sp.edit().remove(KEY_TOKEN).remove(KEY_USER_INFO).apply()
    }
}
