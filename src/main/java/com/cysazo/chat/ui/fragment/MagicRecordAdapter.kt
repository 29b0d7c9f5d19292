/*
 * Binds each MagicRecord to a grid cell and opens a full-screen viewer when the cell is tapped. A
 * record whose imageUrlArr holds URLs loads the first one as a bitmap, and the image view becomes
 * visible only once that bitmap arrives. Otherwise the cell shows a failure text or a text for its
 * status. A tap on a record that has URLs opens an XPopup viewer over the whole list.
 */
package com.cysazo.chat.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.lxj.xpopup.XPopup
import com.cysazo.chat.bean.MagicRecord
import com.cysazo.chat.databinding.ItemMagicRecordBinding
import com.cysazo.chat.ui.R
import com.cysazo.chat.ui.base.BaseRecyclerAdapter
import com.cysazo.chat.ui.helper.mSmartGlideImageLoader

class MagicRecordAdapter : BaseRecyclerAdapter<ItemMagicRecordBinding, MagicRecord>() {

    private var recyclerView: RecyclerView? = null
    override fun onBindViewHolder(vb: ItemMagicRecordBinding, bean: MagicRecord, position: Int) {

        // Drops a load still pending from the record this view showed before; its target shows
        // the view when cleared, so this comes before hiding it.
        Glide.with(vb.ivImage).clear(vb.ivImage)
        vb.ivImage.visibility = View.GONE
        // A null list means the fragment found imageUrls blank. A non-null empty list counts as a
        // failed generation: imageUrls "[]" parses to an empty list and shows the failure text.
        if (bean.imageUrlArr != null) {
            if (bean.imageUrlArr?.isNotEmpty() != true) {
                vb.tvText.text = "生成失败！"
            } else {
                // The loading text is set before the request, and setResource leaves it unchanged.
                vb.tvText.text = "加载中。。。"
                Glide.with(vb.ivImage)
                    .asBitmap()
                    .load(bean.imageUrlArr!![0])
                    .into(object : BitmapImageViewTarget(vb.ivImage) {
                        override fun setResource(resource: Bitmap?) {
                            super.setResource(resource)
                            // Only show the image once the bitmap has arrived
                            vb.ivImage.visibility = View.VISIBLE
                        }
                    })
            }
        } else {
            // Any status other than 1 to 3 shows no text.
            if (bean.status == 1) {
                vb.tvText.text = "排队中。。。"
            } else if (bean.status == 2) {
                vb.tvText.text = "异常。。。"
            } else if (bean.status == 3) {
                vb.tvText.text = "进入渲染队列。。。"
            } else {
                vb.tvText.text = ""
            }
        }



        setViewClick(position, vb.root)
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    override fun subOnClickAdapter(v: View, position: Int) {
        val bean = getItem(position)
        // A null or empty list opens nothing, the same test the bind step uses to choose the
        // failure branch.
        if (bean.imageUrlArr?.isNotEmpty() != true) {
            return
        }
        // The tapped cell's own image view is passed to the viewer as its source view.
        val imageView = v.findViewById<ImageView>(R.id.iv_image)
        XPopup.Builder(v.context).asImageViewer(
            imageView,
            0,
            bean.imageUrlArr, false, false, -1, -1, -1, true, Color.rgb(32, 36, 46), null,
            mSmartGlideImageLoader, null
        )
            .show()

    }
}
