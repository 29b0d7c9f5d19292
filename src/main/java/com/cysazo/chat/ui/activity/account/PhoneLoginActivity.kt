/*
 * Runs the phone-number login screen. The phone and password fields are registered with a
 * validation helper whose per-field checks come from intercept and whose outcome is passed to the
 * login button. All clicks go through onClick. Login needs the service-clause checkbox ticked,
 * saves that choice, calls the phone login API and caches the returned token and user info. The
 * code button requests a code and writes it into the code field. initServiceClause restores the
 * checkbox from preferences when the view is built.
 */
package com.cysazo.chat.ui.activity.account

import android.view.View
import com.cysazo.chat.api.getApi
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.bean.UserInfoBean
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.common.AGREEMENT
import com.cysazo.chat.common.PRIVACY_POLICY
import com.cysazo.chat.databinding.ActivityPhoneLoginBinding
import com.cysazo.chat.ui.activity.commom.openUrl
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.ext.value
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.utils.ActivityManger
import com.cysazo.chat.ui.utils.SPUtils
import com.cysazo.chat.ui.utils.Utils
import com.cysazo.chat.ui.utils.VariableViewUtils
import com.cysazo.chat.ui.utils.variableView

class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding>() {

    private lateinit var mVariableViewUtils: VariableViewUtils

    override fun initView() {
        mVariableViewUtils = variableView {
            addTextView(vb.etPhone)
            addTextView(vb.etPassword)
            addOnValidationInterceptListener(::intercept)
            addOnValidationResultListener(vb.buttonLogin)
        }

        bindViewClick(
            vb.buttonLogin,
            vb.tbGetVcode,
            vb.tvPrivacyPolicy,
            vb.tvAgreement,
            vb.llServiceClause
        )

        initServiceClause()
    }

    override fun initData() {
        // Only the presence of the "is_go_main" key is checked, so the extra's value has no
        // effect.
        if (intent?.extras?.containsKey("is_go_main") == true) {
            ActivityManger.finishAllActivity(PhoneLoginActivity::class.java)
        }
    }

    @Suppress("UsePropertyAccessSyntax")
    private fun intercept(v: View): Boolean? {
        return when (v) {
            vb.etPhone -> vb.etPhone.length() == 11
            vb.etPassword -> vb.etPassword.length() in 6..20
            vb.etVcode -> vb.etVcode.length() == 6
            else -> null
        }
    }

    override fun onClick(v: View) {
        when (v) {
            vb.buttonLogin -> {
                Utils.hideSoftInput(this)

                // Returning here skips both saving the clause preference and the network request.
                if (!vb.cbServiceClause.isChecked) {
                    toastMessageLong("请先同意隐私政策和用户协议")
                    return
                }

                // This always stores true, because the unchecked case has already returned;
                // initServiceClause reads it back on the next launch.
                SPUtils.put("service_clause", vb.cbServiceClause.isChecked)
                launchUI(
                    block = {
                        val userInfoBean =
                            getApi().phoneLogin(
                                numberTel = vb.etPhone.value,
                                pwd = vb.etPassword.value,
                                numberCode = vb.etVcode.value
                            ).toData<UserInfoBean>()
                        userInfoBean?.apply {
                            // trackId is stored as the session token. A null response body skips
                            // both saves.
                            UserCache.saveToken(trackId)
                            UserCache.saveUserInfoBean(this)
                        }
                    },
                    observer = ApiObserver(this, onSuccess = {
                        setResult(RESULT_OK)
                        finish()
                    })
                )
            }

            vb.tbGetVcode -> {
                launchUI(
                    block = {
                        vb.etVcode.setText(
                            getApi().numberCaptcha(numberTel = vb.etPhone.value).toData<CharSequence>()
                        )
                    },
                    observer = ApiObserver(this)
                )
            }

            vb.tvPrivacyPolicy -> {
                openUrl(PRIVACY_POLICY)
            }

            vb.tvAgreement -> {
                openUrl(AGREEMENT)
            }

            // Tapping anywhere on the row flips the checkbox.
            vb.llServiceClause -> vb.cbServiceClause.isChecked = !vb.cbServiceClause.isChecked
        }
    }

    private fun initServiceClause() {
        // The checkbox stays unchecked until a successful tap on login has stored true.
        vb.cbServiceClause.isChecked = SPUtils.getBoolean("service_clause", false)
    }


}
