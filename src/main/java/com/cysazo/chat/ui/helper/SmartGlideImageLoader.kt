package com.cysazo.chat.ui.helper

import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Loads the image viewer's pictures with Glide.
 */
val mSmartGlideImageLoader: XPopupImageLoader = XPopupImageLoader { _, uri, imageView ->
    Glide.with(imageView).load(uri).into(imageView)
}
