/*
 * Manages an editable grid of up to maxLength pictures, keeping an add tile (upImageBean) at the
 * end whenever there is room. Tapping the add tile asks the injected IImageSelect to pick and
 * upload images, and successful uploads are appended through addImage before changeCallback fires.
 * Tapping a picture previews it, and the delete label removes it. getGalleryAlbums and getFiles
 * return copies with the add tile stripped out.
 */
package com.cysazo.chat.ui.adapter

import android.view.View
import com.cysazo.chat.ui.R
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.base.BaseRecyclerAdapter
import com.cysazo.chat.ui.databinding.ItemProductImageBinding
import com.cysazo.chat.ui.dialog.showAlertDialog
import com.cysazo.chat.ui.tool.image.select.domain.ImageSelectBean
import com.cysazo.chat.ui.tool.image.select.service.IImageSelect
import com.cysazo.chat.ui.tool.image.select.service.ImageUploadUBuilder
import com.cysazo.chat.ui.utils.GlideUtils
import com.cysazo.chat.ui.utils.SPUtils

class UserImageAdapter(
    var value: Int = -1,
    private val defaultUpImage: Int = R.mipmap.icon_edit_user_default_up_image,
    private val imageSelect: IImageSelect? = null,
    private val builder: ((ImageUploadUBuilder) -> Unit)? = null,
    private val changeCallback: (() -> Unit)? = null,
) : BaseRecyclerAdapter<ItemProductImageBinding, ImageSelectBean>() {

    /**
     * 最多图片数 默认为6
     */
    var maxLength: Int = 6
    /**
     * This is the add-tile placeholder, recognised by a resId equal to defaultUpImage. Binding
     * draws any item with a resId above zero as a resource tile without delete controls.
     */
    private var upImageBean = ImageSelectBean()

    init {
        upImageBean.resId = defaultUpImage
        // maxLength is already 6 when this runs, because its initializer comes before this block.
        newDatas(getDatas())
    }

    override fun newDatas(datas: MutableList<ImageSelectBean>): MutableList<ImageSelectBean> {
        if (datas.size < maxLength && !datas.contains(upImageBean)) {
            datas.add(upImageBean)
        }
        return datas
    }

    /**
     * 添加图片
     */
    fun addImage(albumFiles: List<ImageSelectBean>) {
        if (albumFiles.isEmpty()) {
            return
        }
        val index = removeUpImageBean(getDatas())
        notifyItemRemoved(index)
        getDatas().addAll(albumFiles)
        // Example: two pictures plus the add tile, then three are added. The tile is removed, the
        // size becomes 5 and insertedIndex is 2. The tile returns at index 5, and four items
        // starting at index 2 are announced.
        val insertedIndex = getDatas().size - albumFiles.size
        if (getDatas().size < maxLength) {
            getDatas().add(upImageBean)
        }
        notifyItemRangeInserted(insertedIndex, getDatas().size - insertedIndex)
    }

    fun getOriginalSize(): Int {
        return getGalleryAlbums().size
    }

    fun getGalleryAlbums(): ArrayList<ImageSelectBean> {
        val list = ArrayList(getDatas())
        removeUpImageBean(list)
        return list
    }

    /**
     * 删除添加按钮bean
     */
    private fun removeUpImageBean(datas: MutableList<ImageSelectBean>): Int {
        // Returning inside forEachIndexed exits the whole function, so only the first match is
        // removed and the list is not iterated after the removal.
        datas.forEachIndexed { index, imageSelectBean ->
            if (imageSelectBean.resId == defaultUpImage) {
                datas.removeAt(index)
                return index
            }
        }
        return 0
    }

    fun getFiles(): ArrayList<ImageSelectBean> {
        val list = ArrayList(getDatas())
        removeUpImageBean(list)
        return list
    }

    override fun remove(position: Int) {
        super.remove(position)
        // The add tile is only ever appended, so it stays last. For example, deleting one of six
        // pictures leaves five and puts the tile back at index 5.
        if (getDatas().size < maxLength && !getDatas().contains(upImageBean)) {
            getDatas().add(upImageBean)
            notifyItemInserted(getDatas().size - 1)
        }
    }

    override fun onBindViewHolder(vb: ItemProductImageBinding, bean: ImageSelectBean, position: Int) {
        if (bean.resId > 0) {
            GlideUtils.intoView(vb.ivImage.context, bean.resId, vb.ivImage)
            vb.ivClose.visibility = View.GONE
        } else {
            // A local path is used before the remote URL, and the close icon marks an item flagged
            // with an upload error.
            GlideUtils.intoRoundedCorners(vb.ivImage.context, bean.path ?: bean.url, vb.ivImage, radius = 10)
            vb.ivClose.visibility = if (bean.isShowError) View.VISIBLE else View.GONE
        }
        vb.tvDelete.visibility = if (bean.resId <= 0) View.VISIBLE else View.GONE
        setViewClick(position, vb.ivImage, vb.tvDelete)
        setViewClickValue(value, vb.ivImage, vb.tvDelete)
    }

    override fun subOnClickAdapter(view: View, position: Int) {
        imageSelect?.let {
            selectImage(view, position, it)
        }
    }

    fun selectImage(view: View, position: Int, imageSelect: IImageSelect?) {
        val item = getItem(position)
        when (view.id) {
            R.id.ivImage -> when {
                // The explanation dialog reappears on each tap until the user accepts, because the
                // flag is saved only in the positive button. If the context is not a BaseActivity,
                // neither a dialog nor the picker appears.
                item.resId > 0 -> if (!SPUtils.getBoolean("KEY_WRITE_READ_EXTERNAL_STORAGE_TIPS", false)) {
                    (view.context as? BaseActivity<*>)?.showAlertDialog {
                        title("存储、相机权限使用说明")
                        message("1.存储用于读取照片供您选择\n2.相机用于您拍照选择图片")
                        negativeButton("不申请") {}
                        positiveButton("去申请") {
                            SPUtils.put("KEY_WRITE_READ_EXTERNAL_STORAGE_TIPS", true)
                            imageSelect?.selectImage {
                                // Requests only the free slots; for example, maxLength 6 with four
                                // pictures gives 2.
                                selectCount = maxLength - (getOriginalSize())
                                onUploadSuccessListener = ::onUploadSuccess
                                builder?.invoke(this)
                            }
                        }
                    }
                } else {
                    imageSelect?.selectImage {
                        selectCount = maxLength - (getOriginalSize())
                        onUploadSuccessListener = ::onUploadSuccess
                        builder?.invoke(this)
                    }
                }
                else -> imageSelect?.preview(position, getGalleryAlbums())
            }
            R.id.tvDelete -> remove(position)
        }
    }

    private fun onUploadSuccess(imageUploads: List<ImageSelectBean>?) {
        imageUploads?.let {
            addImage(it)
            changeCallback?.invoke()
        }
    }


}
