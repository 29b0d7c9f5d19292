/*
 * Checkable image option whose OnImageCheckBean fields are derived from its own data.
 */
package com.cysazo.chat.bean

data class StableArtist(
    val id: String = "",
    val imgWords: String = "",
    val poster: String = "",
    val text: String = "",
    val value: String = "",
    override var check: Boolean = false,
    override val param: String? = value,
    override val showName: String = text,
    override val image: Any = poster,

) : OnImageCheckBean
