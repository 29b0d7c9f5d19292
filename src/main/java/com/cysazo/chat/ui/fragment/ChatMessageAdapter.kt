/*
 * Renders a chat transcript with three row layouts: a loading row, a left-side row and a
 * right-side row. getItemViewType maps each message to a code, onCreateViewHolder inflates the
 * binding for that code, and onBindViewHolder picks what to fill by checking the binding's runtime
 * type. Clicks on the root and the left row's icons are registered through the base adapter's
 * setViewClick.
 */
package com.cysazo.chat.ui.fragment

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.cysazo.chat.bean.ChatMessage
import com.cysazo.chat.databinding.ItemChatMessageLeftBinding
import com.cysazo.chat.databinding.ItemChatMessageLoadingBinding
import com.cysazo.chat.databinding.ItemChatMessageRightBinding
import com.cysazo.chat.ui.base.BaseRecyclerAdapter
import com.cysazo.chat.ui.base.BaseViewHolder
import com.cysazo.chat.ui.ext.dp

class ChatMessageAdapter : BaseRecyclerAdapter<ViewBinding, ChatMessage>() {
    override fun onBindViewHolder(vb: ViewBinding, bean: ChatMessage, position: Int) {
        when(vb){
            is ItemChatMessageLoadingBinding ->{
            }
            is ItemChatMessageLeftBinding ->{
                vb.apply {
                    // The error icon and the copy/share buttons are driven by the same flag, so a
                    // message shows one or the other, never both.
                    ivError.isGone = bean.success
                    tvText.text = bean.message
                    llButton.isVisible = bean.success
                    // The error, copy and share icons are registered with this row's position.
                    setViewClick(position, ivError, ivCopy, ivShare)
                }
            }
            is ItemChatMessageRightBinding ->{
                vb.tvText.text = bean.message
            }
        }
        vb.root.layoutParams = (vb.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Only the last row gets the 24dp gap; every other row is reset to 0, so a recycled
            // view does not keep the margin from an earlier last position. With 5 items, only
            // position 4 gets 24dp.
            bottomMargin = if (position == itemCount - 1) 24.dp else 0
        }
        setViewClick(position, vb.root)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ViewBinding> {
        val holder: BaseViewHolder<out ViewBinding> = when(viewType){
            0 -> parent.createBaseViewHolder(ItemChatMessageLoadingBinding::class.java)
            1 -> parent.createBaseViewHolder(ItemChatMessageLeftBinding::class.java)
            else -> parent.createBaseViewHolder(ItemChatMessageRightBinding::class.java)
        }
        // This unchecked cast is accepted because onBindViewHolder checks the binding's concrete
        // type before touching any views.
        return holder as BaseViewHolder<ViewBinding>
    }

    override fun getItemViewType(position: Int): Int {
        val bean = getItem(position)
        // Loading takes priority over side, so a loading message marked left still gets code 0,
        // the loading layout.
        return if (bean.isLoading) 0 else if (bean.isLeft) 1 else 2
    }
}
