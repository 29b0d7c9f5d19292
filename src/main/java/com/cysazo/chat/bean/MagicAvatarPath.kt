/*
 * Moshi maps the JSON keys data_path and img_path onto these fields.
 */
package com.cysazo.chat.bean

import com.squareup.moshi.Json

data class MagicAvatarPath(
    @Json(name = "data_path") val dataPath: String = "",
    @Json(name = "img_path") val imgPath: String = "",
)
