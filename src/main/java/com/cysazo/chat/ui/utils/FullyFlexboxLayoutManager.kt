package com.cysazo.chat.ui.utils

import android.content.Context
import android.view.View
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Wrapping rows for a RecyclerView inside a scrolling parent: it does not scroll itself.
 */
class FullyFlexboxLayoutManager(context: Context) :
    FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {

    override fun canScrollVertically(): Boolean = false

    // A scrolling parent measures with UNSPECIFIED height; laying out then uses no height limit, so every row is measured.
    override fun getHeight(): Int = if (heightMode == View.MeasureSpec.UNSPECIFIED) Int.MAX_VALUE / 2 else super.getHeight()
}
