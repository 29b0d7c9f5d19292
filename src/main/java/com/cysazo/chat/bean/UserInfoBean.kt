package com.cysazo.chat.bean

/**
 * trackId is the login token. All fields have defaults, so there is a no-arg constructor
 * (an empty bean stands for "no user").
 */
data class UserInfoBean(
    var trackId: String = "",
    var nickName: String? = null,
    var headUrl: String? = null,
    var identity: Int = 0,
    var grade: Int = 0,
    var expireTime: String? = null
)
