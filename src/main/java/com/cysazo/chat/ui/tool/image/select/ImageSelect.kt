/*
 * Gives a Fragment an IImageSelect that opens PictureSelector's gallery and its full-screen
 * preview, both with GlideEngine. selectImage applies the caller's block to a fresh
 * ImageUploadUBuilder and registers a callback in the host's ResultFragment. It then starts the
 * gallery from that fragment, so the result Intent comes back to it under REQUEST_SELECT_IMAGE.
 */
package com.cysazo.chat.ui.tool.image.select

import androidx.fragment.app.Fragment
import com.cysazo.chat.ui.helper.ResultFragment
import com.cysazo.chat.ui.tool.image.select.domain.ImageSelectBean
import com.cysazo.chat.ui.tool.image.select.service.IImageSelect
import com.cysazo.chat.ui.tool.image.select.service.ImageUploadUBuilder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

private const val REQUEST_SELECT_IMAGE = 0x3A2

/**
 * Each read builds a new wrapper; the shared state lives in the ResultFragment found by tag.
 */
val Fragment.imageSelect: IImageSelect
    get() = FragmentImageSelect(this)

/**
 * Picks images with PictureSelector from a headless child fragment; its result Intent becomes
 * ImageSelectBeans (path = the LocalMedia path).
 */
private class FragmentImageSelect(private val fragment: Fragment) : IImageSelect {

    override fun selectImage(block: ImageUploadUBuilder.() -> Unit) {
        val builder = ImageUploadUBuilder().apply(block)
        val resultFragment = ResultFragment.of(fragment)
        // A new selection replaces the earlier callback, so only the latest builder's listener
        // receives the list.
        resultFragment.register(REQUEST_SELECT_IMAGE) { data ->
            builder.onUploadSuccessListener?.invoke(
                PictureSelector.obtainSelectorList(data).map { ImageSelectBean(path = it.path) }
            )
        }
        // setMaxSelectNum takes selectCount, which is 1 unless the block changed it.
        PictureSelector.create(resultFragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(builder.selectCount)
            .forResult(REQUEST_SELECT_IMAGE)
    }

    override fun preview(position: Int, list: List<ImageSelectBean>) {
        // Every item is given the JPEG MIME type, whatever the file's actual format.
        val medias = ArrayList(list.map { LocalMedia.create().apply { path = it.path; mimeType = PictureMimeType.ofJPEG() } })
        PictureSelector.create(fragment)
            .openPreview()
            .setImageEngine(GlideEngine)
            .startActivityPreview(position, false, medias)
    }
}
