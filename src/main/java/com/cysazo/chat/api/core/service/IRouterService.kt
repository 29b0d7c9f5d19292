/*
 * Contract for routing to login, main and VIP screens and for login state; autoLogin suspends and
 * returns a Boolean.
 */
package com.cysazo.chat.api.core.service

import android.app.Activity
import android.content.Context

interface IRouterService {

    fun routerLogin(context: Context)

    fun routerMain(context: Context)

    fun routerVip(context: Context)

    fun onActivityPostCreated(activity: Activity)

    fun isLogin(): Boolean

    suspend fun autoLogin(): Boolean

    fun logout()
}
