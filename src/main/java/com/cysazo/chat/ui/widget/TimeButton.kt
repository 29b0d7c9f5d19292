package com.cysazo.chat.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * "Get code" button: a tap starts a 60 s countdown shown as "Ns". The button stays disabled while
 * counting and gets its text back at the end.
 */
class TimeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mNormalText: CharSequence? = null

    override fun performClick(): Boolean {
        if (!isEnabled) return false
        start()
        return super.performClick()
    }

    private fun start() {
        mNormalText = text
        isEnabled = false
        object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = mNormalText
                isEnabled = true
            }
        }.start()
    }
}
