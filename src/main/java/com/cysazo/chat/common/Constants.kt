package com.cysazo.chat.common

/** 用户协议 */
const val AGREEMENT = "http://h5.app-vendor.example/protocol/chat-gpt/agreement.html"

/** 隐私政策 */
const val PRIVACY_POLICY = "http://h5.app-vendor.example/protocol/chat-gpt/privacy.html"

/** 微信 AppID（占位） */
const val WX_APP_ID = "YOUR_WX_APP_ID"
