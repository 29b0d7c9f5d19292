/*
 * Shows banner pages whose data items are drawable resource IDs, loading each one with Glide into
 * the holder's image view, scoped to that item view.
 */
package com.cysazo.chat.ui.adapter

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class TqyBannerImageAdapter : BannerImageAdapter<Int>(null) {

    override fun onBindView(holder: BannerImageHolder,
                            data: Int,
                            position: Int,
                            size: Int) {
        //图片加载自己实现
        Glide.with(holder.itemView)
            .load(data)
            .into(holder.imageView)
    }
}
