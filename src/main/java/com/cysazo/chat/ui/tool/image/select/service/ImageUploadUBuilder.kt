package com.cysazo.chat.ui.tool.image.select.service

import com.cysazo.chat.ui.tool.image.select.domain.ImageSelectBean

class ImageUploadUBuilder {
    /**
     * How many images may be picked at most.
     */
    var selectCount: Int = 1
    var onUploadSuccessListener: ((List<ImageSelectBean>?) -> Unit)? = null
}
