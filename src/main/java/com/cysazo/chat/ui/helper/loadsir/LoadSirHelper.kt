package com.cysazo.chat.ui.helper.loadsir

import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

object LoadSirHelper {

    /**
     * Wraps the target view in a load layout; tapping the empty or error page runs onReload.
     */
    fun register(target: Any, onReload: () -> Unit): LoadService<*> = LoadSir.register(target, onReload)
}
