/*
 * Application configuration; every property has a default, so AppConfig() can be built with no
 * arguments.
 */
package com.cysazo.chat.bean

data class AppConfig(var openMagic: Boolean = false,
                     var isOpen: Boolean = false,
                     val shareInfo: ShareInfo = ShareInfo(),
                     val forceUrl: String? = null,
                     val forceDesc: String? = null,
                     val version: String? = null,)
