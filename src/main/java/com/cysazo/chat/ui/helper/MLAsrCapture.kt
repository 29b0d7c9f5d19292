/*
 * Starts the platform speech-recognition activity from the host's headless ResultFragment under
 * REQUEST_ASR and passes the first result string to the callback. Nothing is called when the
 * result is not OK or has no results. Each call replaces the callback held under that code.
 */
package com.cysazo.chat.ui.helper

import android.content.Intent
import android.speech.RecognizerIntent
import androidx.fragment.app.Fragment

private const val REQUEST_ASR = 0x3A1

/**
 * Voice input through the platform speech recogniser; the first recognised text goes to callback.
 */
@Suppress("DEPRECATION")
fun Fragment.startMLAsrCapture(callback: (String) -> Unit) {
    val resultFragment = ResultFragment.of(this)
    resultFragment.register(REQUEST_ASR) { data ->
        data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let(callback)
    }
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    resultFragment.startActivityForResult(intent, REQUEST_ASR)
}
