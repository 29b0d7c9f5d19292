/*
 * Process-wide registry mapping classes to service objects, filled by register and read by
 * getService.
 */
package com.cysazo.chat.api.core.service

import java.util.LinkedList

object RouterServiceBootstrap {
    val SERVICE_MAP: MutableMap<Class<*>, Any> = mutableMapOf()

    /**
     * 注册 ServiceObject 对象
     */
    fun register(service: Any) {
        val interfaces = service.javaClass.interfaces
        if (interfaces.isNotEmpty()) {
            val queue = LinkedList<Class<*>>()
            queue.addAll(interfaces)
            // Breadth-first walk over every super-interface; superclasses are skipped, and a later
            // registration overwrites an earlier one for the same key.
            while (queue.isNotEmpty()) {
                val c = queue.poll()!!
                SERVICE_MAP[c] = service
                c.interfaces.run {
                    if (isNotEmpty()) {
                        queue.addAll(this)
                    }
                }
            }
        }
        // The concrete class is also a key.
        SERVICE_MAP[service.javaClass] = service
    }

    /**
     * 获取 ServiceObject 对象
     */
    inline fun <reified T> getService(): T {
        return SERVICE_MAP[T::class.java] as T
    }
}
