/*
 * StaggeredGridLayoutManager taking span count and orientation, adding no behaviour.
 */
package com.cysazo.chat.ui.widget

import androidx.recyclerview.widget.StaggeredGridLayoutManager

class TqyStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)
