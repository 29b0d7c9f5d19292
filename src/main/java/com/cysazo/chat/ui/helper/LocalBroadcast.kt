/*
 * Sends and receives in-process broadcasts through the LocalBroadcastManager bound to AppCore.app.
 * Sending carries only an action. Receiving registers a receiver and ties it to a lifecycle owner,
 * so it is unregistered when that owner is destroyed.
 */
package com.cysazo.chat.ui.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cysazo.chat.ui.AppCore

fun localSendBroadcast(action: String) {
    // The Intent has no extras, so receivers can match only on the action.
    LocalBroadcastManager.getInstance(AppCore.app).sendBroadcast(Intent(action))
}

/**
 * The receiver lives until the owner's ON_DESTROY.
 */
fun LifecycleOwner.localRegisterReceiver(action: String, callback: (Intent) -> Unit) {
    val manager = LocalBroadcastManager.getInstance(AppCore.app)
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            callback(intent)
        }
    }
    manager.registerReceiver(receiver, IntentFilter(action))
    // Without this observer the receiver would stay registered with the app-wide manager after its
    // owner is gone.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            manager.unregisterReceiver(receiver)
        }
    })
}
