/*
 * Extension that wraps a view in LoadSir states via LoadSirHelper.
 */
package com.cysazo.chat.ui.helper.loadsir

import android.view.View
import com.kingja.loadsir.core.LoadService

fun View.registerLoadSir(onReload: () -> Unit): LoadService<*> = LoadSirHelper.register(this, onReload)
