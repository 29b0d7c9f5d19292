// Stand-in for the LoadSir library (not served by any registry): only what this app calls.
package com.kingja.loadsir.callback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A status page inflated from [layoutId]; a tap on it reloads when [reloadOnTap]. Subclasses need a no-arg constructor. */
abstract class Callback(private val layoutId: Int = 0, val reloadOnTap: Boolean = true) {
    fun createView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
