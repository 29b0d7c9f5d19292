/*
 * Submits free text either as feedback or as a complaint, switching title, hint and toast wording
 * on a boolean read from the launch bundle. Submit rejects empty input with a toast; otherwise it
 * sends the text through chatGptFeedbackAdd inside launchUI, then toasts and closes the screen.
 */
package com.cysazo.chat.ui.activity.commom

import android.view.View
import com.cysazo.chat.api.api
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.databinding.ActivityFeedbackBinding
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.ext.value
import com.cysazo.chat.ui.helper.InjectBundle

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Injected from the launch bundle; true selects complaint wording on every screen message.
     */
    private val complaint by InjectBundle<Boolean>()

    override fun initView() {
        if (complaint) {
            vb.titleBar.setTitleStr("投诉")
            vb.etInput.hint = "请输入投诉内容"
        }

        bindViewClick(vb.buttonSubmit)

    }

    override fun onClick(v: View?) {
        if (v == vb.buttonSubmit) {
            // Counts raw characters, so input made only of spaces still passes and is sent.
            if (vb.etInput.length() <= 0) {
                if (complaint) {
                    toastMessageLong("请输入投诉内容")
                } else {
                    toastMessageLong("请输入反馈内容")
                }
                return
            }
            launchUI({
                // The toast and finish below sit in the same block after this call, so if it
                // throws the screen stays open with the text intact.
                api.chatGptFeedbackAdd(vb.etInput.value).toData()

                if (complaint) {
                    toastMessageLong("投诉成功")
                } else {
                    toastMessageLong("反馈成功")
                }
                this@FeedbackActivity.finish()
            }, ApiObserver(mThis))
        }
    }
}
