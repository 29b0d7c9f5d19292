package com.cysazo.chat.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView that keeps link navigation inside itself and reports page titles to the listener set
 * with setTitleChangeListener.
 */
@SuppressLint("SetJavaScriptEnabled")
class X5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var mTitleChangeListener: ((String) -> Unit)? = null

    init {
        // Needed for the javascript: URLs WebViewActivity loads after a page finishes.
        settings.javaScriptEnabled = true
        setWebViewClient(WebViewClient())
        setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                mTitleChangeListener?.invoke(title ?: "")
            }
        })
    }

    fun setTitleChangeListener(listener: (String) -> Unit) {
        mTitleChangeListener = listener
    }
}
