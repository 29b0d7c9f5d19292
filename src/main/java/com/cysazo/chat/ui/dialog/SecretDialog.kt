/*
 * Builds the consent dialog from its binding. The text carries two tappable links that open the
 * agreement and privacy pages through openUrl, and both buttons go through one handler. The dialog
 * cannot be cancelled, so a button is the only user action that closes it, and the listener must
 * tell the buttons apart by the view it receives.
 */
package com.cysazo.chat.ui.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.cysazo.chat.common.AGREEMENT
import com.cysazo.chat.common.PRIVACY_POLICY
import com.cysazo.chat.databinding.DialogSecretBinding
import com.cysazo.chat.ui.activity.commom.openUrl

/**
 * First-launch consent dialog. Both buttons dismiss it and pass the clicked view to
 * mOnClickListener; back and outside taps do nothing.
 */
class SecretDialog(context: Context) : Dialog(context) {

    var mOnClickListener: ((View?) -> Unit)? = null

    private val vb = DialogSecretBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(vb.root)
        setCancelable(false)
        vb.tvSecret.text = SpannableStringBuilder().apply {
            append("感谢您使用本应用！在使用前，请您仔细阅读并充分理解")
            appendLink("《用户协议》", AGREEMENT)
            append("和")
            appendLink("《隐私政策》", PRIVACY_POLICY)
            append("。点击“同意”即表示您已阅读并同意上述协议的全部内容；如不同意，将无法使用本应用。")
        }
        // Without it the link spans never receive taps.
        vb.tvSecret.movementMethod = LinkMovementMethod.getInstance()
        vb.btnCancel.setOnClickListener { onButtonClick(it) }
        vb.btnConfirm.setOnClickListener { onButtonClick(it) }
    }

    private fun SpannableStringBuilder.appendLink(text: String, url: String) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards out of the link, so only the
        // bracketed title is tappable.
        append(text, object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.openUrl(url)
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun onButtonClick(view: View?) {
        // Dismisses before calling the listener, so the dialog is already closed when the listener
        // runs, even if the listener throws.
        dismiss()
        mOnClickListener?.invoke(view)
    }
}
