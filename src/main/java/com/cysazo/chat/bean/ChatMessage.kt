/*
 * Mutable chat entry whose defaults are isLeft true, isLoading false, success true and empty
 * strings.
 */
package com.cysazo.chat.bean

data class ChatMessage(
    var isLeft: Boolean = true,
    var headUrl: String = "",
    var sourceText: String = "",
    var message: String = "",
    var isLoading: Boolean = false,
    var success: Boolean = true
)
