/*
 * Extends OnCheckBean with an untyped image, which MagicAvatar fills with its URL string.
 */
package com.cysazo.chat.bean

import com.cysazo.chat.ui.listener.OnCheckBean

interface OnImageCheckBean : OnCheckBean {
    val image: Any?
}
