/*
 * A VIP plan option for check lists; check and productId can change, while the other fields are
 * fixed.
 */
package com.cysazo.chat.bean

import com.cysazo.chat.ui.listener.OnCheckBean

data class VipTypeBean(
    override var check: Boolean,
    var productId: String,
    override val param: String?,
    override val showName: String,
    val price: String,
    val tips: String
) : OnCheckBean
