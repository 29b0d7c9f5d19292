package com.cysazo.chat.api.core

/** 业务异常：message 为要提示给用户的文字（null 时不提示） */
class FirmException(message: String? = null) : Exception(message)
