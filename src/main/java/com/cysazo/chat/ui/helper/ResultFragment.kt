package com.cysazo.chat.ui.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Headless child fragment that starts another program for a result and hands the OK result
 * Intent to the callback registered under its request code.
 */
class ResultFragment : Fragment() {

    private val callbacks = mutableMapOf<Int, (Intent) -> Unit>()

    fun register(requestCode: Int, callback: (Intent) -> Unit) {
        callbacks[requestCode] = callback
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            callbacks[requestCode]?.invoke(data)
        }
    }

    companion object {
        private const val TAG = "ResultFragment"

        /**
         * The headless fragment of this host, added once to its childFragmentManager.
         */
        fun of(host: Fragment): ResultFragment {
            val fm = host.childFragmentManager
            return fm.findFragmentByTag(TAG) as? ResultFragment
                ?: ResultFragment().also { fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
        }
    }
}
