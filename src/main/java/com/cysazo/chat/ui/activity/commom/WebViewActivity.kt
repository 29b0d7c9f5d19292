/*
 * Shows a web page in a WebView with a LoadSir loading placeholder, then swaps in the page once
 * the WebView reports a title. The same title event sets the header title and can run an optional
 * JavaScript snippet. The Back button and the hardware back key step back through the WebView's
 * history before they leave the activity. openUrl starts this screen with the URL as an extra.
 */
package com.cysazo.chat.ui.activity.commom

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebSettings
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.cysazo.chat.databinding.ActivityWebviewBinding
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.ext.showLoadingCallback
import com.cysazo.chat.ui.helper.InjectBundle
import com.cysazo.chat.ui.helper.loadsir.registerLoadSir
import com.cysazo.chat.ui.utils.Logger
import me.jessyan.autosize.internal.CancelAdapt

class WebViewActivity : BaseActivity<ActivityWebviewBinding>(), CancelAdapt {
    companion object {
        const val URL = "url"
        const val ON_PAGE_FINISHED_JS = "onPageFinishedJs"
    }

    private val url by InjectBundle<String>()
    private val onPageFinishedJs by InjectBundle<String>()
    private val menuName by InjectBundle<String>()
    private lateinit var mLoadService:LoadService<*>

    override fun initView() {
        vb.webview.loadUrl(url)
        vb.webview.settings.loadWithOverviewMode = true
        vb.webview.settings.useWideViewPort = true
        vb.webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        vb.webview.settings.setSupportZoom(true)
        vb.webview.settings.builtInZoomControls = true
        vb.webview.settings.displayZoomControls = false

        // mLoadService is lateinit, so it must be assigned here before the title listener in
        // initData fires and reads it.
        mLoadService = vb.webview.registerLoadSir {

        }

        mLoadService.showLoadingCallback()
    }

    override fun initData() {
        vb.webview.setTitleChangeListener {
            if(menuName.isNotEmpty()) {
                vb.titleView.setTitleStr(menuName)
            } else {
                vb.titleView.setTitleStr(it)
            }
            // The title listener can fire many times per page, so this check calls showSuccess
            // only on the first switch away from the loading state.
            if(mLoadService.currentCallback != SuccessCallback::class.java) {
                mLoadService.showSuccess()
            }
            // This runs on every title change, so the snippet can run more than once for one page.
            if(onPageFinishedJs.isNotEmpty())
            {
                Logger.e("===>javascript:$onPageFinishedJs")
                vb.webview.loadUrl("javascript:$onPageFinishedJs");
            }
        }
    }

    override fun onBackPressed() {
        if (vb.webview.canGoBack()) {
            vb.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the key, so the activity stays open while the WebView has
            // history to go back to.
            if (keyCode == KeyEvent.KEYCODE_BACK && vb.webview.canGoBack()) {
                vb.webview.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}

fun Context.openUrl(url: String,option:(Intent.() -> Unit)? = null) {
    startActivity(Intent(this,WebViewActivity::class.java).apply { 
        // FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a Context that is not an
        // Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(WebViewActivity.URL,url)
        // The option block runs after the URL is put, so it can add extras such as
        // ON_PAGE_FINISHED_JS or replace the URL.
        option?.invoke(this)
    })
}
