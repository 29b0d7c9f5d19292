// Stand-in for the XPopup library (not served by any registry): only what this app calls.
package com.lxj.xpopup.interfaces

import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView

/** Loads the image [uri] (the list item at [position]) into [imageView]. */
fun interface XPopupImageLoader {
    fun loadImage(position: Int, uri: Any, imageView: ImageView)
}

/** Told the new position when the viewer pages, so the caller can hand over the matching source view. */
fun interface OnSrcViewUpdateListener {
    fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int)
}

/** Only its type is used: the callers pass no long-press listener. */
interface OnImageViewerLongPressListener
