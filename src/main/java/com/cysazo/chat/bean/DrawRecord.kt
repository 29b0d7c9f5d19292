/*
 * Stores a text-to-image request and its result, with defaults of empty strings, a "[]" result
 * list and zero width and height.
 */
package com.cysazo.chat.bean

data class DrawRecord(
    val txt2imgText: String = "",
    val txt2imgResolution: String = "",
    val txt2imgStyle: String = "",
    val txt2imgResultImgs: String = "[]",
    var txt2imgResultImg: String = "",
    var txt2imgDimensionRatio: String = "",
    var txt2imgWidth: Int = 0,
    var txt2imgHeight: Int = 0
)
