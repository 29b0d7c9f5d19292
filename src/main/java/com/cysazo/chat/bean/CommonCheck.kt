/*
 * Plain data holder implementing OnCheckBean, with a mutable check flag.
 */
package com.cysazo.chat.bean

import com.cysazo.chat.ui.listener.OnCheckBean

data class CommonCheck(
    override var check: Boolean, override val param: String?, override val showName: String
) : OnCheckBean
