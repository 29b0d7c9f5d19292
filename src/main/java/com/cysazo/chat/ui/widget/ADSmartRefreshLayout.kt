/*
 * Presets a SmartRefreshLayout at construction: content stops taking touches while refreshing or
 * loading, load-more works only by pulling, and over-scroll bounce and drag are off.
 */
package com.cysazo.chat.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ADSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SmartRefreshLayout(context, attributeSet) {

    init {
        setDisableContentWhenLoading(true)
        setDisableContentWhenRefresh(true)
        setEnableAutoLoadMore(false)
        setEnableLoadMore(true)
        setEnableOverScrollBounce(false)
        setEnableOverScrollDrag(false)
    }
}
