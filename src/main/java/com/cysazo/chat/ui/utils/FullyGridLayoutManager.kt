package com.cysazo.chat.ui.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid for a RecyclerView inside a scrolling parent: it does not scroll vertically itself.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean = false

    // A scrolling parent measures with UNSPECIFIED height; laying out then uses no height limit, so every row is measured.
    override fun getHeight(): Int = if (heightMode == View.MeasureSpec.UNSPECIFIED) Int.MAX_VALUE / 2 else super.getHeight()
}
