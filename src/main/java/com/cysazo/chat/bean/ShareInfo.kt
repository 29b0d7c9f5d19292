/*
 * Immutable holder of title, url and content, each defaulting to an empty string.
 */
package com.cysazo.chat.bean

data class ShareInfo(
    val title: String = "",
    val url: String = "",
    val content: String = ""
)
