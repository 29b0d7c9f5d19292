/*
 * A system prompt option that can be used wherever an OnCheckBean is expected.
 */
package com.cysazo.chat.bean

import com.cysazo.chat.ui.listener.OnCheckBean

/**
 * param and showName take value and text only when omitted; copy() won't update them from new
 * values.
 */
data class SystemPrompt(
    val artistId: String = "",
    val engineId: String = "",
    val text: String = "",
    val value: String = "",
    override var check: Boolean = false,
    override val param: String? = value,
    override val showName: String = text
) : OnCheckBean
