package com.cysazo.chat.ui.utils

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Wrapping rows for a RecyclerView inside a scrolling parent: it does not scroll itself.
 */
class FullyFlexboxLayoutManager(context: Context) :
    FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {

    override fun canScrollVertically(): Boolean = false
}
