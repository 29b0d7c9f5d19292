/*
 * Shows a non-cancellable update prompt when the server's version string is newer than the
 * installed versionName. It uses the cached config, or loads the config first when none is cached.
 * The file also holds a payment report that only logs, and a launcher for a WeChat
 * customer-service chat.
 */
package com.cysazo.chat.ui.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cysazo.chat.bean.AppConfig
import com.cysazo.chat.common.WX_APP_ID
import com.cysazo.chat.ui.utils.Logger

object AppUpdateHelper {

    /** 服务器版本比本机新时弹出更新提示 */
    fun initUpdate(activity: FragmentActivity) {
        val config = AppConfigHelper.appConfig
        if (config != null) {
            showUpdate(activity, config)
        } else {
            // When the load fails, the callback receives null and no prompt is shown.
            AppConfigHelper.loadAppConfig(activity) { it?.let { showUpdate(activity, it) } }
        }
    }

    private fun showUpdate(activity: FragmentActivity, config: AppConfig) {
        val version = config.version
        // Also guards the late callback path, where the activity may already be finishing.
        if (version.isNullOrBlank() || activity.isFinishing) return
        val local = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
        if (!isNewer(version, local)) return
        AlertDialog.Builder(activity)
            .setTitle("发现新版本")
            .setMessage(config.forceDesc)
            .setCancelable(false)
            .setPositiveButton("立即更新") { _, _ ->
                config.forceUrl?.takeIf { it.isNotBlank() }?.let {
                    // A blank or missing forceUrl makes the button only close the dialog.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
            .show()
    }

    /** 按点分数字比较，如 1.0.10 > 1.0.9 */
    private fun isNewer(server: String, local: String): Boolean {
        val a = server.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = local.split(".").map { it.trim().toIntOrNull() ?: 0 }
        // Missing parts count as 0, so 1.2 equals 1.2.0 and is not newer; a non-numeric part such
        // as 3-beta also becomes 0.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        // Equal versions are not newer.
        return false
    }
}

/** 支付上报（统计占位：只记录价格） */
fun payReport(context: Context, price: String) {
    Logger.e("payReport price=$price")
}

/** 打开微信客服 */
fun Context.openWorkKf() {
    // Creates a new WeChat API object on each call and sends the customer-service chat request
    // through it.
    val api = WXAPIFactory.createWXAPI(this, WX_APP_ID)
    val req = WXOpenCustomerServiceChat.Req()
    req.corpId = "YOUR_CORP_ID"
    req.url = "YOUR_KF_URL"
    api.sendReq(req)
}
