/*
 * Keeps the last server configuration it fetched. It loads the configuration in the activity's
 * lifecycle scope and turns errors into a null callback. It also refreshes the cached user
 * profile.
 */
package com.cysazo.chat.ui.helper

import androidx.fragment.app.FragmentActivity

import com.cysazo.chat.api.ApiService
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.api.getApi
import com.cysazo.chat.bean.AppConfig
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.ui.utils.Logger

import kotlinx.coroutines.CancellationException

object AppConfigHelper {

    /** 最近一次从服务器取到的配置 */
    var appConfig: AppConfig? = null
        private set

    /** 取服务器配置；失败时回调 null，不提示 */
    fun loadAppConfig(activity: FragmentActivity, callback: (AppConfig?) -> Unit) {
        // The lifecycle scope cancels the load with the activity; cancellation is rethrown, so the
        // callback is skipped.
        activity.launchUI {
            val config = try {
                getApi().appConfig().toData()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
            // A failed load keeps the previously cached config instead of clearing it.
            if (config != null) appConfig = config
            callback(config)
        }
    }

    /** 刷新用户信息并缓存（token 不变） */
    suspend fun refreshUserInfo(api: ApiService) {
        // Null data leaves the cache unchanged, and a non-ok code throws FirmException to the
        // caller.
        api.userInfo().toData()?.let { UserCache.saveUserInfoBean(it) }
    }
}
