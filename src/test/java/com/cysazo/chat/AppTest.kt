package com.cysazo.chat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.BackendServer
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.api.getApi
import com.cysazo.chat.bean.UserInfoBean
import com.cysazo.chat.cache.UserCache
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Shared by all tests: one backend stand-in per sandbox, the app pointed at it before it starts.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: BackendServer by lazy { BackendServer().start().also { System.setProperty("server_url", it.url) } }

        @JvmStatic @BeforeClass
        fun boot() {
            server
        }
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [cond] holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Signs a new phone user up through the app's own API and caches it as the app does. */
    fun login(phone: String = "139" + (10000000..99999999).random()): UserInfoBean = runBlocking {
        val code = getApi().phoneLogin(phone, "secret1", getApi().numberCaptcha(phone).toData()!!).toData()!!
        code
    }.also {
        UserCache.saveToken(it.trackId)
        UserCache.saveUserInfoBean(it)
    }

    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent()).setup().get()

    /** The actions of the in-app broadcasts of [action] sent from now on. */
    fun listen(action: String) = mutableListOf<String>().also { got ->
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { got += i.action!! }
        }, IntentFilter(action))
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Visible texts below [v], in layout order. */
    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
