/*
 * Avatar option whose param, showName and image default to its value, text and imgUrl.
 */
package com.cysazo.chat.bean

data class MagicAvatar(
    val imgUrl: String = "",
    val text: String = "",
    val value: String = "",
    override var check: Boolean = false,
    override val param: String? = value,
    override val showName: String = text,
    override val image: String = imgUrl
) : OnImageCheckBean
