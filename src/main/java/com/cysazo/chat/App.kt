/*
 * Saves the Application reference as soon as the process starts and holds back setup that needs
 * the user's consent until init(). init() then initialises AppCore and registers the app with the
 * WeChat SDK once per instance.
 */
package com.cysazo.chat

import android.app.Application

import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cysazo.chat.common.WX_APP_ID
import com.cysazo.chat.ui.AppCore

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // 只保存引用；需要用户同意的初始化在 init() 中
        instance = this
        AppCore.app = this
    }

    companion object {
        lateinit var instance: App

        private var initialized: App? = null

        /** 用户同意隐私政策后调用（SplashActivity），重复调用无效 */
        @JvmStatic
        fun init() {
            // The identity check lets the first call through (initialized is still null) and makes
            // later calls for the same Application return early.
            if (initialized === instance) return
            initialized = instance
            AppCore.init(instance)
            WXAPIFactory.createWXAPI(instance, WX_APP_ID, true).registerApp(WX_APP_ID)
        }
    }
}
