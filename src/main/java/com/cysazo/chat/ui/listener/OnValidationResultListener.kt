package com.cysazo.chat.ui.listener

/**
 * Told whether the watched inputs are currently valid; returns the state it applied.
 */
interface OnValidationResultListener {
    fun enable(enable: Boolean): Boolean
}
