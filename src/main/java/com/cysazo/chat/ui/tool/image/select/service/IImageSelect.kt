/*
 * Contract for picking images through a builder and for previewing a list from a given position.
 */
package com.cysazo.chat.ui.tool.image.select.service

import com.cysazo.chat.ui.tool.image.select.domain.ImageSelectBean

interface IImageSelect {

    fun selectImage(block: ImageUploadUBuilder.() -> Unit)

    fun preview(position: Int, list: List<ImageSelectBean>)
}
