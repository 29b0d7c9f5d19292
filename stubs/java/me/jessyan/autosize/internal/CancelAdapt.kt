// Stand-in for the AndroidAutoSize library (not served by any registry): only what this app calls.
package me.jessyan.autosize.internal

/** Marks an activity that opts out of screen adaptation (this stand-in adapts nothing). */
interface CancelAdapt
