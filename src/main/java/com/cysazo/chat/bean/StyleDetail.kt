/*
 * Image style option implementing OnImageCheckBean, carrying engine and guide-scale settings
 * alongside its display fields.
 */
package com.cysazo.chat.bean

data class StyleDetail(
    val colorEnhance: Boolean = false,
    val defaultGuideScale: String = "",
    val engine: String = "",
    val groupName: String = "",
    val id: String = "",
    val poster: String = "",
    val text: String = "",
    val value: String = "",
    var redId:Int=0,
    override var check: Boolean = false,
    override val param: String? = value,
    override val showName: String = text,
    override var image: Any = poster

) : OnImageCheckBean
