// Stand-in for the LoadSir library (not served by any registry): only what this app calls.
package com.kingja.loadsir.core

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback

class LoadService<T> internal constructor(val loadLayout: LoadLayout) {
    val currentCallback: Class<out Callback> get() = loadLayout.currentCallback

    fun showCallback(callback: Class<out Callback>) = loadLayout.showCallback(callback)

    fun showSuccess() = showCallback(SuccessCallback::class.java)
}
