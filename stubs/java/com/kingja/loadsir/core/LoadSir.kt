// Stand-in for the LoadSir library (not served by any registry): only what this app calls.
package com.kingja.loadsir.core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object LoadSir {
    /**
     * Wraps [target] (a View) in a [LoadLayout]: it takes the target's place, index and layout params in its parent
     * (with no parent it just holds the target; use [LoadService.loadLayout] as the view then). Shows the content first.
     * [onReload] runs when a reloadable status page is tapped.
     */
    @JvmStatic
    fun <T : Any> register(target: T, onReload: () -> Unit): LoadService<T> {
        val view = target as View
        val layout = LoadLayout(view.context, view, onReload)
        val params = view.layoutParams
        val parent = view.parent as ViewGroup?
        if (parent != null) {
            val index = parent.indexOfChild(view)
            parent.removeViewAt(index)
            parent.addView(layout, index, params)
        } else if (params != null) {
            layout.layoutParams = params
        }
        layout.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return LoadService(layout)
    }
}
