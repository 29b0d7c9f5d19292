/*
 * A settings screen that sends each tapped row to a web page or another activity, and handles
 * logout and account cancellation after a confirmation dialog. Logout runs three local steps:
 * clear UserCache, open LoginActivity, and broadcast "ACTION_LOGOUT". Cancellation first awaits
 * api.userCancel() inside launchUI and then runs the same three steps.
 */
package com.cysazo.chat.ui.activity.commom

import android.content.Intent
import android.view.View
import com.cysazo.chat.api.api
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.common.AGREEMENT
import com.cysazo.chat.common.PRIVACY_POLICY
import com.cysazo.chat.databinding.ActivitySettingBinding
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.dialog.showAlertDialog
import com.cysazo.chat.ui.helper.localSendBroadcast

class SettingActivity: BaseActivity<ActivitySettingBinding>() {

    override fun initView() {
        // Only the views listed here reach onClick. A new row needs to be added both here and as a
        // branch in onClick.
        bindViewClick(vb.rlYonghuxieyi, vb.rlYinsixieyi, vb.rlFeedback,
            vb.rlAbout, vb.buttonLogoff, vb.buttonLogout, vb.rlContactUs)
    }

    override fun onClick(v: View?) {
        // The when matches v against the binding's views by equality, so a tap from any view not
        // listed falls through with no effect.
        when (v) {
            vb.rlYonghuxieyi -> {
                openUrl(AGREEMENT)
            }

            vb.rlYinsixieyi -> {
                openUrl(PRIVACY_POLICY)
            }

            vb.rlFeedback -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }

            vb.rlContactUs -> {
                startActivity(Intent(this, ContactUsActivity::class.java))
            }

            vb.rlAbout -> {
                openUrl("http://about.example/chat/")
            }

            vb.buttonLogoff -> {
                showAlertDialog {
                    message("确定注销账号吗？")
                    negativeButton { }
                    positiveButton {
                        // The local logout steps come after toData() in the same block. They
                        // therefore run only if the cancel request returns without throwing.
                        launchUI({
                            api.userCancel().toData()
                            // These three steps match the logout branch below in content and
                            // order, so a change to one branch belongs in both.
                            UserCache.logout()
                            startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
                            localSendBroadcast("ACTION_LOGOUT")
                        }, ApiObserver(mThis))
                    }
                }
            }

            vb.buttonLogout -> {
                showAlertDialog {
                    message("确定退出登录吗？")
                    negativeButton { }
                    positiveButton {
                        // This path makes no server call, unlike account cancellation. Only the
                        // local session is cleared before the login screen opens.
                        UserCache.logout()
                        startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
                        localSendBroadcast("ACTION_LOGOUT")
                    }
                }
            }
        }
    }

}
