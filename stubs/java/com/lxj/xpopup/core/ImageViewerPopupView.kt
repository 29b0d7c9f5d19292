// Stand-in for the XPopup library (not served by any registry): only what this app calls.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader

private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT

/** A full-screen dialog paging through [urls], starting at [startPosition]; a tap closes it. */
class ImageViewerPopupView internal constructor(
    context: Context, srcView: ImageView?, startPosition: Int, private val urls: List<Any>, bgColor: Int,
    private val srcViewUpdateListener: OnSrcViewUpdateListener?, private val imageLoader: XPopupImageLoader?
) : FrameLayout(context) {
    /** The list view the shown image belongs to. */
    private var srcView: ImageView? = srcView
    private val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    private val pager = ViewPager2(context)

    init {
        setBackgroundColor(bgColor)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
                    setOnClickListener { dismiss() }
                }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                imageLoader?.loadImage(position, urls[position], holder.itemView as ImageView)
            }
        }
        pager.setCurrentItem(startPosition, false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                srcViewUpdateListener?.onSrcViewUpdate(this@ImageViewerPopupView, position)
            }
        })
        addView(pager, LayoutParams(MATCH, MATCH))
        dialog.setContentView(this)
    }

    fun show(): ImageViewerPopupView {
        dialog.show()
        return this
    }

    fun dismiss() = dialog.dismiss()

    fun updateSrcView(view: ImageView?) {
        // The stored view is never read in this stub, so no open or close animation runs from it,
        // unlike XPopup, which animates the image from and back to the source view.
        srcView = view
    }
}
