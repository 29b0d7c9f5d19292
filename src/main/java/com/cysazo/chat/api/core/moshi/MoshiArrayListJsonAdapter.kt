/*
 * Moshi adapter for java.util.ArrayList that reads and writes a JSON array one element at a time,
 * using the adapter Moshi supplies for the element type. FACTORY is registered on MOSHI. For an
 * unannotated type whose raw class is ArrayList, it builds an anonymous subclass whose
 * newCollection returns a fresh ArrayList, then wraps that subclass in nullSafe.
 */
package com.cysazo.chat.api.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

/**
 * ArrayList<T> 的 Moshi 适配器，按元素类型逐个解析
 */
abstract class MoshiArrayListJsonAdapter<C : MutableCollection<T>, T> private constructor(
    private val elementAdapter: JsonAdapter<T>,
) : JsonAdapter<C>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): C? {
        val collection = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // A null element fails here with a NullPointerException, so [1, null] cannot be
            // parsed.
            collection?.add(elementAdapter.fromJson(reader)!!)
        }
        reader.endArray()
        return collection
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: C?) {
        writer.beginArray()
        // value!! does not fail when reached through FACTORY, since nullSafe writes a null value
        // itself before this method runs.
        for (element in value!!) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    abstract fun newCollection(): C

    override fun toString(): String {
        return "$elementAdapter.collection()"
    }

    companion object {
        val FACTORY: Factory = Factory { type, annotations, moshi ->
            val rawType: Class<*> = Types.getRawType(type)
            // Qualified types are left to other adapters.
            if (annotations.isNotEmpty()) {
                return@Factory null
            }
            // Only an exact ArrayList matches; List or MutableList declarations fall through to
            // Moshi's built-in collection handling.
            if (rawType == java.util.ArrayList::class.java) {
                return@Factory newArrayListAdapter<Any>(type, moshi).nullSafe()
            }
            null
        }

        private fun <T> newArrayListAdapter(type: Type, moshi: Moshi): JsonAdapter<MutableCollection<T>> {
            val elementType: Type =
                Types.collectionElementType(type, MutableCollection::class.java)
            val elementAdapter =
                moshi.adapter<T>(elementType)
            return object : MoshiArrayListJsonAdapter<MutableCollection<T>, T>(elementAdapter) {
                override fun newCollection(): MutableCollection<T> {
                    return java.util.ArrayList()
                }
            }
        }
    }
}
