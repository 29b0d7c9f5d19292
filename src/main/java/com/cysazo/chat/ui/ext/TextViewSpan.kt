/*
 * Collects a list of entries that each pair the current spanText with one Android text-style span
 * object (bold, colour, absolute size, underline or a caller-supplied clickable span). Set
 * spanText before each add call, because every entry takes the string value that spanText holds at
 * that moment.
 */
package com.cysazo.chat.ui.ext

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

class TextViewSpan {

    val spans = mutableListOf<ViewSpanEntity>()
    /**
     * Changing this later does not alter entries already added.
     */
    var spanText: String = ""


    fun addBoldSpan(): Boolean {
        // MutableList.add always returns true here, so the Boolean result carries no information.
        return spans.add(ViewSpanEntity(spanText, StyleSpan(Typeface.BOLD)))
    }

    fun addForegroundColorSpan(color: Int): Boolean {
        return spans.add(ViewSpanEntity(spanText, ForegroundColorSpan(color)))
    }

    fun addAbsoluteSizeSpan(textSizePx: Int): Boolean {
        return spans.add(ViewSpanEntity(spanText, AbsoluteSizeSpan(textSizePx, false)))
    }

    fun addUnderlineSpan(): Boolean {
        return spans.add(ViewSpanEntity(spanText, UnderlineSpan()))
    }

    fun addClickableSpan(clickableSpan: ClickableSpan): Boolean {
        return spans.add(ViewSpanEntity(spanText, clickableSpan))
    }

    /**
     * The span is typed Any, so any span object can be stored without a type check.
     */
    inner class ViewSpanEntity(var spanText: String, var span: Any)
}
