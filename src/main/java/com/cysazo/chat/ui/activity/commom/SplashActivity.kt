/*
 * A launch screen that first asks for privacy consent and records it in SPUtils under
 * "sp_key_secret". Once consent exists, it initialises App and the ad SDK, then asks for a splash
 * ad with a 3000 ms timeout. Every outcome leads to doHandle, which opens MainActivity and
 * finishes this screen: init success or failure, load error, timeout, a missing ad view, a skip, a
 * click or the ad running out. Cancelling the consent dialog just finishes, without storing
 * anything.
 */
package com.cysazo.chat.ui.activity.commom

import android.content.Intent
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.cysazo.chat.App
import com.cysazo.chat.databinding.ActivitySplashBinding
import com.cysazo.chat.ui.R
import com.cysazo.chat.ui.activity.main.MainActivity
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.dialog.SecretDialog
import com.cysazo.chat.ui.helper.MyCustomController
import com.cysazo.chat.ui.utils.Logger
import com.cysazo.chat.ui.utils.SPUtils
import me.jessyan.autosize.internal.CancelAdapt

/**
 * The timeout in milliseconds for loadSplashAd. If no ad arrives within it, onTimeout moves on to
 * the main screen.
 */
private const val AD_TIME_OUT = 3000

class SplashActivity : BaseActivity<ActivitySplashBinding>(), CancelAdapt {

    override fun initData() {
        // If this activity is not the task root and was started as a launcher MAIN intent, it
        // finishes at once. An existing task is then not covered by a second splash.
        if (!isTaskRoot) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                finish()
                return
            }
        }

        // The flag defaults to false, so the dialog shows until the confirm button stores true.
        if (!SPUtils.getBoolean("sp_key_secret", false)) {
            val dialog = SecretDialog(this)
            // Both dialog buttons are routed into this activity's onClick below.
            dialog.mOnClickListener = ::onClick
            dialog.show()
        } else {
            initSdk()
        }
    }

    override fun onClick(view: View?) {
        // The two ids come from different R classes, com.cysazo.chat.ui.R and com.cysazo.chat.R,
        // and both are matched as they stand.
        when (view?.id) {
            R.id.btn_cancel -> finish()
            com.cysazo.chat.R.id.btn_confirm -> {
                SPUtils.put("sp_key_secret", true)
                initSdk()
            }
        }
    }

    private fun initSdk() {
        // App.init() runs only after consent, either on confirm or on a later launch where the
        // flag is already set.
        App.init()
        TTAdSdk.init(
            this, TTAdConfig.Builder() // 必填，应用的APPID
            .appId("YOUR_APP_ID") // 是否让TextureView播放视频
            .useTextureView(true)
                .appName(getString(com.cysazo.chat.R.string.app_name))
                .titleBarTheme(1) // 设置是否允许弹窗展示通知栏消息
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4) // 设置是否使用多进程
            .supportMultiProcess(false) // 是否异步初始化SDK
            .asyncInit(true)
                .customController(MyCustomController)
                .build(),
            object : TTAdSdk.InitCallback {
                override fun success() {
                    showAd()
                }

                override fun fail(code: Int, message: String?) {
                    // A failed SDK init still calls showAd, so the screen never stops here. The
                    // load's error or timeout callback then navigates onward.
                    showAd()
                }
            })
    }

    private fun showAd() {
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(
            AdSlot.Builder()
                // 穿山甲广告位id
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build(),
            object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, message: String) {
                    Logger.e("error==>$message")
                    doHandle()
                }

                override fun onTimeout() {
                    doHandle()
                }

                override fun onSplashAdLoad(ttSplashAd: TTSplashAd) {
                    // The ad can arrive after the activity has finished, so it is dropped instead
                    // of being added to a dead view.
                    if (isDestroyed || isFinishing) {
                        return
                    }

                    val splashView = ttSplashAd.splashView
                    if (splashView != null) {
                        vb.splashContainer.removeAllViews()
                        vb.splashContainer.addView(splashView)
                    } else {
                        // Without a view there is nothing to show, so the screen goes straight to
                        // the main activity.
                        doHandle()
                    }

                    ttSplashAd.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View, type: Int) {
                            // A tap on the ad is handled like a skip and leaves for MainActivity.
                            onAdSkip()
                        }

                        override fun onAdShow(view: View, type: Int) {}
                        override fun onAdSkip() {
                            doHandle()
                        }

                        override fun onAdTimeOver() {
                            // This guard skips a second navigation if another callback has already
                            // finished the activity.
                            if (!isFinishing) {
                                doHandle()
                            }
                        }
                    })
                }
            }, AD_TIME_OUT
        )
    }

    internal fun doHandle() {
        goMain()
    }

    private fun goMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // The fade animation takes effect because it is called right after startActivity and
        // before finish().
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    override fun onDestroy() {
        // The ad view is cleared from the container and the window background dropped before the
        // base class destroys the activity.
        vb.splashContainer.removeAllViews()
        window.setBackgroundDrawable(null)
        super.onDestroy()
    }
}
