/*
 * Resource lookups resolved against AppCore.app, so they need no Activity or View context.
 */
package com.cysazo.chat.ui.ext

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.cysazo.chat.ui.AppCore

/** Colour resource id to colour int. */
fun Int.toColor(): Int = ContextCompat.getColor(AppCore.app, this)

fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(AppCore.app, id)
