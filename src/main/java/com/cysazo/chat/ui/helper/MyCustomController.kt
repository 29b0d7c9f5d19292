package com.cysazo.chat.ui.helper

import com.bytedance.sdk.openadsdk.TTCustomController

/**
 * The ad SDK's privacy controller, with the SDK's defaults.
 */
object MyCustomController : TTCustomController()
