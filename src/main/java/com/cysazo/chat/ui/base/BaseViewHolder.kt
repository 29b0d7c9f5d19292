/*
 * Holds a row's view binding and uses the binding root as the item view.
 */
package com.cysazo.chat.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<VB : ViewBinding>(val vb: VB) : RecyclerView.ViewHolder(vb.root)
