/*
 * Checkable OnCheckBean item holding two resource ids; only check is mutable, and param defaults
 * to null.
 */
package com.cysazo.chat.bean

import com.cysazo.chat.ui.listener.OnCheckBean

data class RatioCheck(
    override var check: Boolean,
    val resId:Int,
    val resIdUn:Int,
    override val param: String? = null,
    override val showName: String = ""
) : OnCheckBean
