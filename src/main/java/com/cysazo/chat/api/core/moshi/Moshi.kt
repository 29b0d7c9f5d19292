/*
 * Single shared Moshi instance used by MoshiUtils, adding Kotlin reflection plus the BigDecimal,
 * LinkedHashMap and ArrayList adapters.
 */
package com.cysazo.chat.api.core.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

val MOSHI: Moshi = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .add(BigDecimalTypeAdapter())
    .add(LinkedHashMapTypeAdapter())
    .add(MoshiArrayListJsonAdapter.FACTORY)
    .build()
