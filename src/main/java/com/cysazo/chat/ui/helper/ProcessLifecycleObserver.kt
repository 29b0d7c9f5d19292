package com.cysazo.chat.ui.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cysazo.chat.ui.utils.Logger

/**
 * Observes ProcessLifecycleOwner: the app comes to the foreground on start, goes to the
 * background on stop.
 */
object ProcessLifecycleObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        Logger.e("app foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.e("app background")
    }
}
