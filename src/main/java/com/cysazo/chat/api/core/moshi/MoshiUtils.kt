/*
 * Shortcuts over MOSHI. toJSONString picks the adapter by runtime class, so generic parameters are
 * lost; parseArray builds the type ArrayList<clz>, which MoshiArrayListJsonAdapter.FACTORY then
 * handles.
 */
package com.cysazo.chat.api.core.moshi

import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

object MoshiUtils {

    fun toJSONString(any: Any): String {
        return MOSHI.adapter(any.javaClass).toJson(any)
    }

    fun <T> parseObject(text: String, clz: Class<T>): T? {
        return MOSHI.adapter(clz).fromJson(text)
    }

    @Throws(IOException::class)
    fun <T> parseArray(text: String, clz: Class<T>): ArrayList<T>? {
        val listType: Type = Types.newParameterizedType(ArrayList::class.java, clz)
        return MOSHI.adapter<ArrayList<T>>(listType).fromJson(text)
    }
}
