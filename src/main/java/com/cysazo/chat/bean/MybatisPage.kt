/*
 * Generic page wrapper whose records default to an empty ArrayList.
 */
package com.cysazo.chat.bean

import java.util.ArrayList

data class MybatisPage<T>(
    val records: List<T> = ArrayList()
)
