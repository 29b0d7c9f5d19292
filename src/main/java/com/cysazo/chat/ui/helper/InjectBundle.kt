package com.cysazo.chat.ui.helper

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Reads the launching extras (Activity) or the arguments (Fragment) under the property's name.
 * When absent: "" for a String property, false for a Boolean one (found from the getter's type).
 */
class InjectBundle<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        val bundle = when (thisRef) {
            is Activity -> thisRef.intent?.extras
            is Fragment -> thisRef.arguments
            else -> null
        }
        return (bundle?.get(property.name) ?: defaultOf(thisRef.javaClass, property.name)) as T
    }

    private fun defaultOf(clazz: Class<*>, name: String): Any? {
        val getter = if (name.startsWith("is")) name else "get" + name.replaceFirstChar { it.uppercaseChar() }
        val type = generateSequence(clazz) { it.superclass }
            .firstNotNullOfOrNull { c -> c.declaredMethods.firstOrNull { it.name == getter && it.parameterCount == 0 } }
            ?.returnType
        return when (type) {
            String::class.java -> ""
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> false
            else -> null
        }
    }
}
