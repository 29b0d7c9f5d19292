/*
 * Lets Moshi handle LinkedHashMap by delegating to fastjson; the map travels as a JSON string
 * whose text fastjson parses or produces.
 */
package com.cysazo.chat.api.core.moshi

import com.alibaba.fastjson.JSON
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.LinkedHashMap

class LinkedHashMapTypeAdapter {

    @FromJson
    fun fromJson(value: String): LinkedHashMap<*, *> {
        return JSON.parseObject(value, LinkedHashMap::class.java)
    }

    @ToJson
    fun toJson(value: LinkedHashMap<*, *>?): String? {
        return JSON.toJSONString(value)
    }
}
