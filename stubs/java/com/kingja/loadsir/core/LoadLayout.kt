// Stand-in for the LoadSir library (not served by any registry): only what this app calls.
package com.kingja.loadsir.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback

/** Holds the target view and the status pages; exactly one of them is visible. */
class LoadLayout internal constructor(context: Context, private val target: View, private val onReload: () -> Unit) :
    FrameLayout(context) {
    private val pages = HashMap<Class<out Callback>, View>()
    var currentCallback: Class<out Callback> = SuccessCallback::class.java
        private set

    fun showCallback(callback: Class<out Callback>) {
        val page = if (callback == SuccessCallback::class.java) target else pages.getOrPut(callback) {
            val cb = callback.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            cb.createView(this).also {
                if (cb.reloadOnTap) it.setOnClickListener { onReload() }
                addView(it)
            }
        }
        for (i in 0 until childCount) getChildAt(i).let { it.visibility = if (it === page) VISIBLE else GONE }
        currentCallback = callback
    }
}
