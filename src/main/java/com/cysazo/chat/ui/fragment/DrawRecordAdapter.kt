/*
 * Shows drawing records in a grid, with each cell sized to its record's aspect ratio, and opens a
 * full-screen viewer over all finished images when a cell is tapped. Binding first cancels any
 * pending image load and hides the image until a bitmap arrives. Records without a result image
 * show a generating placeholder instead. The viewer's callback uses the RecyclerView captured at
 * attach time to find the cell for the page being viewed, so attachment must happen before any
 * click.
 */
package com.cysazo.chat.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.lxj.xpopup.XPopup
import com.cysazo.chat.bean.DrawRecord
import com.cysazo.chat.databinding.ItemDrawRecordBinding
import com.cysazo.chat.ui.R
import com.cysazo.chat.ui.base.BaseRecyclerAdapter
import com.cysazo.chat.ui.helper.mSmartGlideImageLoader

class DrawRecordAdapter : BaseRecyclerAdapter<ItemDrawRecordBinding, DrawRecord>() {
    /**
     * Assigned in onAttachedToRecyclerView and read only inside the image viewer's callback.
     */
    private lateinit var recyclerView: RecyclerView
    override fun onBindViewHolder(vb: ItemDrawRecordBinding, bean: DrawRecord, position: Int) {
        vb.apply {
            viewRatio.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The ratio string, such as "w,1024:768", is built by the fragment from the
                // record's resolution.
                dimensionRatio = bean.txt2imgDimensionRatio
            }
            // Drops a load still pending from the record this cell showed before; its target
            // shows the view when cleared, so this comes before hiding it.
            Glide.with(ivImage).clear(ivImage)
            ivImage.visibility = View.GONE
            // A blank result URL means the image is still being generated, so the else branch
            // shows the generating text.
            if (bean.txt2imgResultImg.isNotBlank()) {
                tvKeyText.visibility = View.VISIBLE
                tvKeyText.text = bean.txt2imgText
                tvText.text = "加载中。。。"
                Glide.with(ivImage).asBitmap()
                    .load(bean.txt2imgResultImg)
                    .override(bean.txt2imgWidth, bean.txt2imgHeight)
                    .into(object : BitmapImageViewTarget(ivImage) {
                        // Visibility is restored only from inside the target, so the cell stays
                        // hidden until Glide delivers a result for this load.
                        override fun setResource(resource: Bitmap?) {
                            super.setResource(resource)
                            ivImage.isVisible = true
                        }
                    })
            } else {
                // tvText stays visible in this case and carries the generating message alone.
                tvKeyText.isGone = true
                tvText.text = "生成中。。。"
            }
            setViewClick(position, root)
        }
    }

    override fun subOnClickAdapter(v: View, position: Int) {
        getItem(position).let {
            // Taps on records that are still generating do nothing.
            if (it.txt2imgResultImg.isBlank()) return
            // The viewer pages through every finished image in adapter order. For example, records
            // [A, blank, B] give [A, B], and tapping B opens the viewer at index 1. If two records
            // share a URL, indexOf opens the viewer at the first one.
            getDatas().asSequence()
                .map { it.txt2imgResultImg }
                .filter { it.isNotBlank() }
                .toList()
                .let { imageList ->
                    if (imageList.isEmpty()) return
                    // The tapped cell's iv_image is passed as the source view the viewer opens
                    // from.
                    XPopup.Builder(v.context)
                        .asImageViewer(
                            v.findViewById<ImageView>(R.id.iv_image),
                            imageList.indexOf(it.txt2imgResultImg),
                            imageList,
                            false, false,
                            -1, -1, -1,
                            true, Color.rgb(32, 36, 46),
                            { srcView,pos-> try {
                                // Any failure while matching the viewer to a list view is ignored,
                                // so the viewer stays open.
                                // pos indexes the filtered image list; find that record's cell.
                                val holder = recyclerView.layoutManager?.findViewByPosition(
                                    getDatas().indices.filter { i -> getDatas()[i].txt2imgResultImg.isNotBlank() }[pos])
                                // findViewByPosition returns null when that cell is off-screen,
                                // and in that case a null view is passed to updateSrcView.
                                val ivImage = holder?.findViewById<ImageView?>(R.id.iv_image)
                                srcView.updateSrcView(ivImage)
                            }catch (_: Throwable){}
                            }, mSmartGlideImageLoader, null
                        ).show()
                }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This keeps the reference needed by the viewer callback in subOnClickAdapter.
        this.recyclerView = recyclerView
    }

}
