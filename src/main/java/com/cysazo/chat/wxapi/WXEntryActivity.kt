/*
 * Receives the callback intent from the WeChat SDK and has the SDK's IWXAPI dispatch it to onReq
 * or onResp. An auth code is delivered to the one-shot callback stored in the companion object.
 * setWxAuthCallback must be called before the auth request is sent, or the result has no receiver.
 */
package com.cysazo.chat.wxapi

import android.app.Activity
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cysazo.chat.common.WX_APP_ID

/**
 * 微信回调页：把授权结果交给 setWxAuthCallback 设置的回调，然后关闭。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WX_APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            val callback = wxAuthCallback
            // Clearing the field before invoking it makes the callback fire at most once, even if
            // another response arrives later.
            wxAuthCallback = null
            // 授权失败或取消时回调 null
            callback?.invoke(if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code else null)
        }
        finish()
    }

    companion object {
        private var wxAuthCallback: ((String?) -> Unit)? = null

        @JvmStatic
        fun setWxAuthCallback(callback: (String?) -> Unit) {
            wxAuthCallback = callback
        }
    }
}
