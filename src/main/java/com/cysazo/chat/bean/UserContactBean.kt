/*
 * Holds a user's contact email, which is an empty string when none is set.
 */
package com.cysazo.chat.bean

data class UserContactBean(
    val email: String = ""
)
