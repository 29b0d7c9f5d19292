/*
 * Shows style options as a rounded image with a name. A highlight view is visible only on the
 * checked item, and clicks are passed to the base adapter by position.
 */
package com.cysazo.chat.ui.fragment

import android.view.View
import com.cysazo.chat.bean.OnImageCheckBean
import com.cysazo.chat.databinding.ItemStyleCheckBinding
import com.cysazo.chat.ui.base.BaseSignCheckAdapter
import com.cysazo.chat.ui.utils.GlideUtils

class StyleCheckAdapter(
    private val required: Boolean = true
) : BaseSignCheckAdapter<ItemStyleCheckBinding, OnImageCheckBean>() {

    /**
     * Hands the constructor flag (default true) to the base adapter's selection logic.
     */
    override fun getRequisite(): Boolean {
        return required
    }

    override fun onBindViewHolder(vb: ItemStyleCheckBinding, bean: OnImageCheckBean, position: Int) {
        // INVISIBLE rather than GONE keeps item size unchanged when selection moves.
        vb.viewBg.visibility = if (bean.check) View.VISIBLE else View.INVISIBLE
        GlideUtils.intoRoundedCorners(vb.ivImage.context, bean.image, vb.ivImage, radius = 10)
        vb.tvText.text = bean.showName
        setViewClick(position, vb.root)
    }

}
