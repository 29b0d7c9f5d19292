/*
 * A FrameLayout title bar that creates its back button and title view in code instead of inflating
 * a layout. The back arrow sits in a 48 dp square at the start and finishes the nearest Activity,
 * which it finds by unwrapping the context. The title is bold 18 sp on a single line. It is
 * centred with 48 dp margins on both sides, so it stays clear of the arrow and remains centred on
 * the bar.
 */
package com.cysazo.chat.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

/**
 * Title bar built in code: a back arrow at the start that finishes the Activity, and a centred
 * title. The initial title is the layout's android:text, if any.
 */
class TitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val mTitleView = TextView(context)

    init {
        val size = dp(48)
        minimumHeight = size
        val back = ImageView(context).apply {
            setImageDrawable(AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material))
            scaleType = ImageView.ScaleType.CENTER
            contentDescription = "返回"
            setOnClickListener { findActivity()?.finish() }
        }
        addView(back, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))

        mTitleView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            maxLines = 1
            // Reads android:text from the layout's attributes. With no attrs or no text, getText
            // yields null and the title shows empty.
            val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
            text = array.getText(0)
            array.recycle()
        }
        addView(mTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            leftMargin = size
            rightMargin = size
        })
    }

    /**
     * Replaces whatever title android:text set at inflation.
     */
    fun setTitleStr(title: String) {
        mTitleView.text = title
    }

    private fun findActivity(): Activity? {
        var c = context
        // Unwraps ContextWrapper layers, because a view inflated under a themed wrapper may not
        // hold the Activity directly. Returns null when no Activity is found, and the tap then
        // does nothing.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c as? Activity
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
