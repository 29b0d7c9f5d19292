// Stand-in for the AndroidAutoSize library (not served by any registry): only what this app calls.
package me.jessyan.autosize.utils

import android.content.Context

object ScreenUtils {
    /** [width, height] in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray =
        context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }
}
