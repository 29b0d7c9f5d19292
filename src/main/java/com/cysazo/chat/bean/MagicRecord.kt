/*
 * Task record whose imageUrlArr is a body property, so data-class equality and copy ignore it.
 */
package com.cysazo.chat.bean

data class MagicRecord(
    val id: String = "",
    val uid: String = "",
    val taskId: String = "",
    val imageUrls: String = "",
    val status: Int = 1,
) {
    var imageUrlArr: List<String>? = null
}
