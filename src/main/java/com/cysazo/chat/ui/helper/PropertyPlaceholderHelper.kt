/*
 * Expands ${key} placeholders in a string with values looked up in a JSONObject, and flattens
 * nested JSONObjects into dotted keys such as "a.b" on the root object. parseStringValue scans a
 * StringBuilder from left to right and uses findPlaceholderEndIndex, with substringMatch, to find
 * the closing brace while counting nested braces. It resolves the key, then splices the value back
 * into the text. Keys and values are resolved recursively, and a key written as key:default falls
 * back to the text after the first colon.
 */
package com.cysazo.chat.ui.helper

import com.alibaba.fastjson.JSONObject

object PropertyPlaceholderHelper {
    private const val placeholderPrefix = "\${"

    private const val placeholderSuffix = "}"

    /**
     * Any opening brace counts as nesting while the matching closing brace is searched for, not
     * only a full "${".
     */
    private const val simplePrefix = "{"

    /** 格式： \${key:defaultValue}  */
    private const val valueSeparator = ":"


    /** @param rootJson 根json对象
     * @param parentKey 父级key，如果是多级嵌套则为： key1.key2 ...
     * @param jsonObject 需要解析的json对象
     */
    @JvmStatic
    fun parseObjToMap(
        parentKey: String?,
        rootJson: JSONObject,
        jsonObject: JSONObject
    ) {
        // The loop walks a snapshot because the recursive calls write into rootJson, which is the
        // very map walked at the top level.
        val entries = HashSet(jsonObject.entries)
        for (entry in entries) {
            val key =
                if (parentKey == null) entry.key else parentKey + "." + entry.key
            // Example: {"a":{"b":{"c":2}}} adds "a.b.c" = 2 to rootJson; only leaf values are
            // added, never the intermediate objects.
            if (entry.value is JSONObject) {
                parseObjToMap(key, rootJson, entry.value as JSONObject)
            } else {
                /** 将嵌套展开后的key放入 rootJson 中，rootJson 自身的第一级key不重复放入  */
                if (rootJson !== jsonObject) {
                    rootJson[key] = entry.value
                }
            }
        }
    }

    /** 解析String中的占位符，@param value 需要替换占位符的string
     *
     * @param placeholderResolver 占位符key - 值映射的json对象
     *
     * @return 返回替换后的String内容
     */
    @JvmStatic
    fun parseStringValue(
        value: String,
        placeholderResolver: JSONObject?
    ): String {
        // Without any prefix the input is returned as is, and no copy is built.
        var startIndex = value.indexOf(placeholderPrefix)
        if (startIndex == -1) {
            return value
        }
        val result = StringBuilder(value)
        while (startIndex != -1) {
            // A result of -1 means there is no matching closing brace, so the loop stops and the
            // rest of the text stays untouched.
            val endIndex = findPlaceholderEndIndex(result, startIndex)
            if (endIndex != -1) {
                val placeholder = result.substring(
                    startIndex + placeholderPrefix.length, endIndex
                )
                // The key is resolved first, so ${a${b}} with b=1 looks up "a1".
                val propKey = parseStringValue(placeholder, placeholderResolver)
                var propVal = placeholderResolver?.get(propKey)?.toString()
                if (propVal == null) {
                    // 设置默认值，如果在占位符中有设置 \${key:defaultValue} 这种格式
                    val separatorIndex =
                        propKey.indexOf(valueSeparator)
                    // The default applies only when the full key misses. ${port:80} first looks up
                    // "port:80", then "port", and finally uses "80"; with a null resolver it
                    // always ends at "80".
                    if (separatorIndex != -1) {
                        val actualPropKey = propKey.substring(0, separatorIndex)
                        val defaultValue =
                            propKey.substring(separatorIndex + valueSeparator.length)
                        propVal = placeholderResolver?.get(actualPropKey)?.toString()
                        if (propVal == null) {
                            propVal = defaultValue
                        }
                    }
                }
                if (propVal != null) {
                    // Recursive invocation, parsing placeholders contained in the
                    // placeholder key.
                    propVal = parseStringValue(propVal, placeholderResolver)
                    // Replace the key with the value
                    result.replace(
                        startIndex,
                        endIndex + placeholderSuffix.length, propVal
                    )
                    // Example: "Hi ${name}!" with name=Bob gives start 3 and end 9. Characters
                    // 3..9 become "Bob" and the next search starts at 6, so the inserted value is
                    // not scanned again.
                    startIndex = result.indexOf(
                        placeholderPrefix,
                        startIndex + propVal.length
                    )
                } else {
                    // An unresolved placeholder without a default stays in the text, and the
                    // search goes on after its closing brace.
                    startIndex = result.indexOf(
                        placeholderPrefix,
                        endIndex + placeholderSuffix.length
                    )
                }
            } else {
                startIndex = -1
            }
        }
        return result.toString()
    }


    private fun findPlaceholderEndIndex(buf: CharSequence, startIndex: Int): Int {
        // Scanning starts after the two-character prefix, so the prefix's own brace is not counted
        // as nesting.
        var index = startIndex + placeholderPrefix.length
        var withinNestedPlaceholder = 0
        while (index < buf.length) {
            if (substringMatch(buf, index, placeholderSuffix)) {
                if (withinNestedPlaceholder > 0) {
                    withinNestedPlaceholder--
                    index += placeholderSuffix.length
                } else {
                    return index
                }
            } else if (substringMatch(buf, index, simplePrefix)) {
                withinNestedPlaceholder++
                index += simplePrefix.length
            } else {
                index++
            }
        }
        return -1
    }

    private fun substringMatch(str: CharSequence, index: Int, substring: CharSequence): Boolean {
        // Returns false instead of reading past the end when the substring would overrun the
        // buffer.
        if (index + substring.length > str.length) {
            return false
        }
        for (j in substring.indices) {
            if (str[index + j] != substring[j]) {
                return false
            }
        }
        return true
    }
}
