package com.cysazo.chat.ui.tool.image.select.domain

/**
 * A picked image (path: file path or content uri string) or, with resId > 0, a drawable tile.
 */
data class ImageSelectBean(
    var resId: Int = 0,
    var path: String = "",
    var url: Any? = null,
    var isShowError: Boolean = false
)
