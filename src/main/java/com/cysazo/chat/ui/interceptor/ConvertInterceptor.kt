/*
 * OkHttp interceptor that rewrites each request's URL so it carries the current UserCache token
 * and the app's version name as query parameters. The companion object writes the same two values
 * into a JSON object. The version name is read from the package manager once and then cached.
 */
package com.cysazo.chat.ui.interceptor

import com.alibaba.fastjson.JSONObject
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.ui.AppCore

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common params (token, version) to every request as URL query parameters.
 */
class ConvertInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The token is read from UserCache on each request, so a changed login takes effect on the
        // next call.
        val url = request.url.newBuilder()
            .addQueryParameter("token", UserCache.token)
            .addQueryParameter("version", versionName)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        private val versionName: String by lazy {
            // Falls back to an empty string when the package info has no version name.
            AppCore.app.packageManager.getPackageInfo(AppCore.app.packageName, 0).versionName ?: ""
        }

        /** 公共参数放入 json（multipart 表单用） */
        @JvmStatic
        fun appendCommonParam(json: JSONObject) {
            json["token"] = UserCache.token
            json["version"] = versionName
        }
    }
}
