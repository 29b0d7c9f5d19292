/*
 * Shows a contact screen that copies a fetched email address or calls openWorkKf when its two rows
 * are tapped. initData registers both rows for clicks, sets a fixed version label, then loads the
 * user contact record and writes its email into the text view.
 */
package com.cysazo.chat.ui.activity.commom

import android.view.View
import com.cysazo.chat.api.api
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.bean.UserContactBean
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseActivity
import com.cysazo.chat.ui.ext.clipboard
import com.cysazo.chat.ui.ext.value
import com.cysazo.chat.ui.helper.openWorkKf
import com.cysazo.chat.databinding.ActivityContactUsBinding

class ContactUsActivity : BaseActivity<ActivityContactUsBinding>() {

    override fun initData() {
        bindViewClick(
            vb.rlContactUs,
            vb.rlWxKf
        )
        vb.tvVersionName.text = "扫码联系客服，当前版本：1.0.8"

        launchUI({
            api.userContact().toData()
        }, ApiObserver<UserContactBean>(this) {
            // A null result writes an empty string, so the text view never shows a stale or
            // literal null value.
            vb.tvContactUs.text = it?.email ?: ""
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            vb.rlWxKf -> {
                openWorkKf()
            }

            vb.rlContactUs -> {
                // Copies whatever the text view currently holds, so before the request completes
                // this copies the layout's initial text.
                vb.tvContactUs.value.clipboard()
            }
        }
    }
}
