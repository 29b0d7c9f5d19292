package com.cysazo.chat.ui.listener

/**
 * An item of a single-choice list (BaseSignCheckAdapter): its check state, the value sent for it
 * and the text shown.
 */
interface OnCheckBean {
    var check: Boolean
    val param: String?
    val showName: String
}
