/*
 * Ratio options carry no text. Each item only swaps between its selected and unselected drawable
 * and registers its position for clicks.
 */
package com.cysazo.chat.ui.fragment

import com.cysazo.chat.bean.RatioCheck
import com.cysazo.chat.databinding.ItemWhCheckBinding
import com.cysazo.chat.ui.base.BaseSignCheckAdapter

class WhCheckAdapter : BaseSignCheckAdapter<ItemWhCheckBinding, RatioCheck>() {

    override fun onBindViewHolder(vb: ItemWhCheckBinding, bean: RatioCheck, position: Int) {
        vb.ivImage.setImageResource(if (bean.check) bean.resId else bean.resIdUn)
        setViewClick(position, vb.root)
    }

}
