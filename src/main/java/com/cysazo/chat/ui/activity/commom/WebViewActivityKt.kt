package com.cysazo.chat.ui.activity.commom

import android.content.Context
import android.content.Intent

/**
 * NEW_TASK lets this start from a non-Activity context. option runs last, so it can add extras
 * such as ON_PAGE_FINISHED_JS or replace the URL.
 */
fun Context.openUrl(url: String,option:(Intent.() -> Unit)? = null) {
    startActivity(Intent(this,WebViewActivity::class.java).apply { 
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(WebViewActivity.URL,url)
        option?.invoke(this)
    })
}
