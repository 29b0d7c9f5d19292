/*
 * Shows type options like the style list but with an 8 radius. Whether a selection is required is
 * left to the base adapter's default.
 */
package com.cysazo.chat.ui.fragment

import android.view.View
import com.cysazo.chat.bean.OnImageCheckBean
import com.cysazo.chat.databinding.ItemTypeCheckBinding
import com.cysazo.chat.ui.base.BaseSignCheckAdapter
import com.cysazo.chat.ui.utils.GlideUtils

class TypeCheckAdapter : BaseSignCheckAdapter<ItemTypeCheckBinding, OnImageCheckBean>() {

    override fun onBindViewHolder(vb: ItemTypeCheckBinding, bean: OnImageCheckBean, position: Int) {
        vb.viewBg.visibility = if (bean.check) View.VISIBLE else View.INVISIBLE
        GlideUtils.intoRoundedCorners(vb.ivImage.context, bean.image, vb.ivImage, radius = 8)
        vb.tvText.text = bean.showName
        setViewClick(position, vb.root)
    }

}
