// Stand-in for the Sofia library's StatusView (not served by any registry): only what this app uses.
package com.yanzhenjie.sofia

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A spacer as tall as the status bar. */
class StatusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), if (id > 0) resources.getDimensionPixelSize(id) else 0)
    }
}
