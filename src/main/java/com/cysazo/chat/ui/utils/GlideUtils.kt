/*
 * Glide helpers that load any model into an ImageView as is, center-cropped with rounded corners,
 * or circle-cropped.
 */
package com.cysazo.chat.ui.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object GlideUtils {

    fun intoView(context: Context, model: Any?, iv: ImageView) {
        Glide.with(context).load(model).into(iv)
    }

    /**
     * radius is in dp.
     */
    fun intoRoundedCorners(context: Context, model: Any?, iv: ImageView, radius: Int) {
        // Converts dp to px at the display density, with at least 1 px; e.g. 8 dp at density 2.75
        // gives 22 px.
        val px = (radius * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        Glide.with(context).load(model).transform(CenterCrop(), RoundedCorners(px)).into(iv)
    }

    fun intoCircle(context: Context, model: Any?, iv: ImageView) {
        Glide.with(context).load(model).circleCrop().into(iv)
    }
}
