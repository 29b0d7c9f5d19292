/*
 * Small builder over AppCompat's AlertDialog. showAlertDialog runs the block on a fresh builder,
 * which records a title, a message and up to two buttons, then builds and shows the dialog. A
 * button appears only if its function was called in the block. The Fragment form uses
 * requireContext, so the fragment must be attached when it is called.
 */
package com.cysazo.chat.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Receiver of a showAlertDialog block. Either button runs its lambda and closes the dialog;
 * cancelling with back or an outside tap counts as the negative button.
 */
class AlertDialogBuilder(val context: Context) {
    private var title: String? = null
    private var message: String? = null
    private var negativeText: String? = null
    private var negativeClick: (() -> Unit)? = null
    private var positiveText: String? = null
    private var positiveClick: (() -> Unit)? = null

    fun title(title: String) {
        this.title = title
    }

    fun message(message: String) {
        this.message = message
    }

    fun negativeButton(text: String = "取消", onClick: () -> Unit) {
        negativeText = text
        negativeClick = onClick
    }

    fun positiveButton(text: String = "确定", onClick: () -> Unit) {
        positiveText = text
        positiveClick = onClick
    }

    internal fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .apply {
                // With no negativeButton call, no negative button is added; cancelling then finds
                // negativeClick null and does nothing.
                negativeText?.let { setNegativeButton(it) { _, _ -> negativeClick?.invoke() } }
                positiveText?.let { setPositiveButton(it) { _, _ -> positiveClick?.invoke() } }
            }
            .setOnCancelListener { negativeClick?.invoke() }
            .show()
    }
}

fun Context.showAlertDialog(block: AlertDialogBuilder.() -> Unit) {
    AlertDialogBuilder(this).apply(block).show()
}

fun Fragment.showAlertDialog(block: AlertDialogBuilder.() -> Unit) {
    requireContext().showAlertDialog(block)
}
