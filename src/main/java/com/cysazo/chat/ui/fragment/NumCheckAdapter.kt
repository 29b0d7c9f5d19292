/*
 * Binds each CommonCheck to a button showing its name and a checked or unchecked number style. The
 * position is passed to the base adapter's click handling.
 */
package com.cysazo.chat.ui.fragment

import com.cysazo.chat.bean.CommonCheck
import com.cysazo.chat.databinding.ItemNumCheckBinding
import com.cysazo.chat.ui.base.BaseSignCheckAdapter
import com.cysazo.chat.ui.widget.CommonButton

class NumCheckAdapter : BaseSignCheckAdapter<ItemNumCheckBinding, CommonCheck>() {

    override fun onBindViewHolder(vb: ItemNumCheckBinding, bean: CommonCheck, position: Int) {
        vb.root.text = bean.showName
        vb.root.changeStyle(if (bean.check) CommonButton.CB_NUM else CommonButton.CB_NUM_UN)
        setViewClick(position, vb.root)
    }

}
