/*
 * Renders one VIP plan tile, and the bean's check flag picks the look: a checked tile gets the
 * white rounded background with main-color name and price, and an unchecked one gets the keyword
 * background with white text. A tap anywhere on the tile is reported with its position through the
 * base adapter's click hook.
 */
package com.cysazo.chat.ui.activity.main

import com.cysazo.chat.bean.VipTypeBean
import com.cysazo.chat.databinding.ItemVipTypeBinding
import com.cysazo.chat.ui.R
import com.cysazo.chat.ui.base.BaseSignCheckAdapter
import com.cysazo.chat.ui.ext.getDrawable
import com.cysazo.chat.ui.ext.toColor

class VipTypeAdapter : BaseSignCheckAdapter<ItemVipTypeBinding, VipTypeBean>() {

    override fun onBindViewHolder(vb: ItemVipTypeBinding, bean: VipTypeBean, position: Int) {
        if (bean.check) {
            vb.root.background = getDrawable(R.drawable.bg_white_radius_10)
            vb.tvText.setTextColor(com.cysazo.chat.R.color.main_color.toColor())
            vb.tvPrice.setTextColor(com.cysazo.chat.R.color.main_color.toColor())
        } else {
            vb.root.background = getDrawable(com.cysazo.chat.R.drawable.bg_keyword)
            vb.tvText.setTextColor(com.cysazo.chat.R.color.white.toColor())
            vb.tvPrice.setTextColor(com.cysazo.chat.R.color.white.toColor())
        }
        vb.tvText.text = bean.showName
        // The price is shown as its raw value after a yuan sign, so a price of 30 displays as ¥30.
        vb.tvPrice.text = "¥" + bean.price
        setViewClick(position, vb.root)
    }

}
