/*
 * Login screen offering WeChat authorization or phone login, with a service-clause checkbox whose
 * state is kept in SPUtils. WeChat login sends an auth request, suspends until WXEntryActivity's
 * callback delivers a code, exchanges that code through the API for user info, and caches the
 * token and bean before the ApiObserver block calls loginSuccess. loginSuccess either opens
 * MainActivity when the intent carries "is_go_main" or returns RESULT_OK to the caller.
 */
package com.cysazo.chat.ui.activity.account

import android.app.Activity
import android.content.Intent
import android.view.View

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cysazo.chat.api.core.FirmException
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.api.getApi
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.common.AGREEMENT
import com.cysazo.chat.common.PRIVACY_POLICY
import com.cysazo.chat.common.WX_APP_ID
import com.cysazo.chat.databinding.ActivityLoginBinding
import com.cysazo.chat.ui.activity.commom.openUrl
import com.cysazo.chat.ui.activity.main.MainActivity
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.helper.localSendBroadcast
import com.cysazo.chat.ui.utils.ActivityManger
import com.cysazo.chat.ui.utils.SPUtils
import com.cysazo.chat.ui.utils.Utils
import com.cysazo.chat.wxapi.WXEntryActivity

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun initView() {
        bindViewClick(vb.llLogin,
                  vb.tvPhoneLogin,
                  vb.tvPrivacyPolicy,
                  vb.tvAgreement,
                  vb.llServiceClause)
        initServiceClause()
    }

    override fun initData() {
        // Only the presence of the "is_go_main" key is checked, never its value; loginSuccess uses
        // the same test.
        if ((intent?.extras)?.containsKey("is_go_main") == true) {
            ActivityManger.finishAllActivity(LoginActivity::class.java)
        }

    }

    override fun onClick(v: View?) {
        when (v) {
            vb.tvPhoneLogin -> {
                launchStartActivityForResult(PhoneLoginActivity::class.java) {
                    loginSuccess()
                }
            }

            vb.llLogin -> {
                Utils.hideSoftInput(this)
                // WeChat login is blocked until the clause is ticked, so the value saved on the
                // next line is always true.
                if (!vb.cbServiceClause.isChecked) {
                    toastMessageLong("请先同意隐私政策和用户协议")
                    return
                }
                SPUtils.put("service_clause", vb.cbServiceClause.isChecked)
                launchUI({
                    //微信授权获取用户信息
                    val wxApi: IWXAPI =
                        WXAPIFactory.createWXAPI(applicationContext, WX_APP_ID)
                    //应用向微信发送请求
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "com.cysazo.chat"
                    wxApi.sendReq(req)
                    // 挂起等待微信授权回调返回的 code
                    val code = suspendCancellableCoroutine<String> {
                        WXEntryActivity.setWxAuthCallback { code ->
                            if (code == null) {
                                // A null code fails the coroutine with FirmException, so the API
                                // exchange and caching below never run.
                                it.resumeWithException(FirmException("微信授权失败"))
                            } else {
                                it.resume(code)
                            }
                        }
                    }
                    val userInfo = getApi().wxOauthCode(code).toData()
                    // If toData yields null, caching is skipped without raising an error.
                    userInfo?.let {
                        // The token saved here is the bean's trackId field.
                        UserCache.saveToken(it.trackId)
                        UserCache.saveUserInfoBean(userInfo)
                    }
                }, ApiObserver(this) {
                    loginSuccess()
                })
            }

            vb.tvPrivacyPolicy -> {
                openUrl(PRIVACY_POLICY)
            }

            vb.tvAgreement -> {
                openUrl(AGREEMENT)
            }

            vb.llServiceClause -> {
                // Tapping the surrounding row flips the checkbox as well, giving a larger touch
                // target.
                vb.cbServiceClause.isChecked = !vb.cbServiceClause.isChecked
            }
        }
    }

    /** 登录成功 */
    private fun loginSuccess() {
        if ((intent?.extras)?.containsKey("is_go_main") == true) {
            goMain()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // The broadcast is sent after finish() in both branches, because finish() does not end
        // this method.
        localSendBroadcast("ACTION_USER_LOGIN")
    }

    /** 初始化隐私政策 */
    private fun initServiceClause() {
        // The default of false means the box starts unticked until a successful WeChat attempt
        // stores true.
        vb.cbServiceClause.isChecked = SPUtils.getBoolean("service_clause", false)
    }

    /** 跳转主界面 */
    private fun goMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        // Called after finish() so the fade replaces the default transition into MainActivity.
        overridePendingTransition(android.R.anim.fade_in,
                                  android.R.anim.fade_out)
    }
}
