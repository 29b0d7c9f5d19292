/*
 * Turns global layout passes of a hidden popup into keyboard-height callbacks for a
 * KeyboardHeightObserver. The constructor configures the popup, posts the call that shows it, and
 * ties dismissal to the activity's lifecycle. Each layout pass recomputes the height, and the
 * observer is notified only when the height changes, together with the current orientation.
 */
package com.cysazo.chat.ui.widget

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cysazo.chat.databinding.KeyboardPopupWindowBinding

/**
 * Measures the soft keyboard with an invisible, zero-width popup over the activity: the popup
 * resizes with the keyboard, so the screen height minus its visible frame is the keyboard
 * height. The observer hears every change; the popup goes away with the activity.
 */
class KeyboardHeightProvider(
    private val activity: Activity,
    private val observer: KeyboardHeightObserver
) : PopupWindow(activity) {

    private val vb = KeyboardPopupWindowBinding.inflate(LayoutInflater.from(activity))
    private var lastHeight = 0

    init {
        contentView = vb.root
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, which is what
        // moves its visible frame.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering the activity's content. Full height lets its
        // visible bottom follow the keyboard's top edge.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))

        vb.root.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged() }

        val parent = activity.window.decorView
        // Posting waits until the decor view is attached, because showing needs its window token.
        // The check also skips a finishing activity and a popup that is already showing.
        parent.post {
            if (!isShowing && !activity.isFinishing && parent.windowToken != null) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
            }
        }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    private fun onLayoutChanged() {
        val screenSize = Point()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getSize(screenSize)
        val rect = Rect()
        vb.root.getWindowVisibleDisplayFrame(rect)
        // E.g. a screen 2340 px tall with the frame bottom at 1440 gives 900 px.
        val keyboardHeight = screenSize.y - rect.bottom
        // lastHeight starts at 0, so no callback fires until the height first differs from 0.
        if (keyboardHeight != lastHeight) {
            lastHeight = keyboardHeight
            observer.onKeyboardHeightChanged(keyboardHeight, activity.resources.configuration.orientation)
        }
    }
}
