// Stand-in for the XPopup library (not served by any registry): only what this app calls.
package com.lxj.xpopup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

object XPopup {
    class Builder(private val context: Context) {
        /** Infinite paging, placeholders and the save button are not offered by this stand-in. */
        fun asImageViewer(
            srcView: ImageView?, currentPosition: Int, urls: List<Any>?, isInfinite: Boolean, isShowPlaceHolder: Boolean,
            placeholderColor: Int, placeholderStroke: Int, placeholderRadius: Int, isShowSaveBtn: Boolean, bgColor: Int,
            srcViewUpdateListener: OnSrcViewUpdateListener?, imageLoader: XPopupImageLoader?,
            longPressListener: OnImageViewerLongPressListener?
        ) = ImageViewerPopupView(
            context, srcView, currentPosition, urls.orEmpty(), bgColor, srcViewUpdateListener, imageLoader
        )
    }
}
