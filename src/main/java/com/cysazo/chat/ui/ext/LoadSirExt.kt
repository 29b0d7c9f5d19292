/*
 * Shortcut that switches a LoadSir service to its loading page.
 */
package com.cysazo.chat.ui.ext

import com.cysazo.chat.ui.helper.loadsir.LoadingCallback
import com.kingja.loadsir.core.LoadService

fun LoadService<*>.showLoadingCallback() {
    showCallback(LoadingCallback::class.java)
}
