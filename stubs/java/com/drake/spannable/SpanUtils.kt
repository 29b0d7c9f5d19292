// Stand-in for the com.drake.spannable library (JitPack only), needed by the served spannablex: only what it calls.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Sets the span [what] over the whole text; returns the text as a Spannable (itself when it already is one). */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val text = this as? Spannable ?: SpannableStringBuilder(this)
    if (what != null) text.setSpan(what, 0, text.length, flags)
    return text
}
