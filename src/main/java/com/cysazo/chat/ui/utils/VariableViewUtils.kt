package com.cysazo.chat.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.cysazo.chat.ui.listener.OnValidationResultListener
import com.cysazo.chat.ui.widget.CommonButton

/**
 * Watches the added text views. A view passes when the intercept listener says true; when it
 * returns null (or there is none) a non-empty text passes. The result listener is enabled only
 * while every view passes.
 */
class VariableViewUtils {

    private val textViews = mutableListOf<TextView>()
    private var interceptListener: ((View) -> Boolean?)? = null
    private var resultListener: OnValidationResultListener? = null

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            validate()
        }
    }

    fun addTextView(textView: TextView) {
        textViews.add(textView)
        textView.addTextChangedListener(watcher)
    }

    fun addOnValidationInterceptListener(listener: (View) -> Boolean?) {
        interceptListener = listener
    }

    /**
     * A CommonButton also gets this instance, so its clicks pass clickValidator first.
     */
    fun addOnValidationResultListener(listener: OnValidationResultListener) {
        resultListener = listener
        (listener as? CommonButton)?.setVariableButtonUtils(this)
    }

    fun clickValidator(): Boolean = textViews.all { interceptListener?.invoke(it) ?: (it.length() > 0) }

    internal fun validate() {
        resultListener?.enable(clickValidator())
    }
}

/**
 * Builds the validator and evaluates it once.
 */
fun variableView(block: VariableViewUtils.() -> Unit): VariableViewUtils =
    VariableViewUtils().apply(block).apply { validate() }
