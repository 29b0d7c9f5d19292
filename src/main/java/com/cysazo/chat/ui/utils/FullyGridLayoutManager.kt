package com.cysazo.chat.ui.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid for a RecyclerView inside a scrolling parent: it does not scroll vertically itself.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean = false
}
