/*
 * Robolectric tests for the feedback and complaint form, the contact page, the in-app web page and
 * the painter style list. Each test drives a real activity and asserts on toasts, views, started
 * intents or the records the test server holds. The inherited AppTest helpers (start, toast,
 * texts, waitUntil, idle, server) do the launching and waiting. The two private helpers build a
 * feedback form that has already been submitted and a web activity opened through openUrl. Results
 * that arrive asynchronously, such as submissions and the contact address, are awaited with
 * waitUntil before any assertion.
 */
package com.cysazo.chat

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysazo.chat.common.WX_APP_ID
import com.cysazo.chat.ui.activity.commom.ContactUsActivity
import com.cysazo.chat.ui.activity.commom.FeedbackActivity
import com.cysazo.chat.ui.activity.commom.WebViewActivity
import com.cysazo.chat.ui.activity.commom.openUrl
import com.cysazo.chat.ui.activity.main.MainActivity
import com.cysazo.chat.ui.fragment.StyleCheckAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

class PagesTest : AppTest() {
    /**
     * A getter rather than a stored value, so every access calls getApplication again.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Puts the complaint flag in the intent, types the text and presses submit at once. Callers
     * then read the toast, or wait for isFinishing, because a valid submission is not expected to
     * finish the form immediately.
     */
    private fun feedback(complaint: Boolean, text: String): FeedbackActivity {
        val a = start(FeedbackActivity::class.java, Intent().putExtra("complaint", complaint))
        a.findViewById<TextView>(R.id.et_input).text = text
        a.findViewById<View>(R.id.button_submit).performClick()
        return a
    }

    /**
     * openUrl only starts an intent. That intent is taken from the shadow application and used to
     * build and fully set up WebViewActivity, so any extras added by option reach the activity.
     */
    private fun web(option: Intent.() -> Unit = {}): WebViewActivity {
        app.openUrl("http://h5.example/page.html", option)
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test // J14: empty → toast; submit → toast, closes, server holds it; complaint wording
    fun feedbackAndComplaint() {
        // Empty text must be rejected with a toast and leave the form open.
        val empty = feedback(false, "")
        assertEquals("请输入反馈内容", toast())
        assertFalse(empty.isFinishing)
        val sent = feedback(false, "画图很慢")
        // The submission completes asynchronously, so the success toast is read only after the
        // activity has begun finishing.
        waitUntil { sent.isFinishing }
        assertEquals("反馈成功", toast())
        val c = feedback(true, "内容违规")
        // The complaint variant is recognised by its title bar wording.
        assertTrue(texts(c.findViewById(R.id.title_bar)).contains("投诉"))
        waitUntil { c.isFinishing }
        assertEquals("投诉成功", toast())
        // takeLast(2) because the server may already hold feedback from earlier tests, and the
        // order must match the submission order.
        assertEquals(listOf("画图很慢", "内容违规"), server.feedbacks().takeLast(2).map { it.content })
        // An empty complaint gets its own prompt, distinct from the feedback one.
        feedback(true, "")
        assertEquals("请输入投诉内容", toast())
    }

    @Test // J15: email from the server, tap copies it, WeChat service row reaches WeChat's customer-service provider
    fun contactUs() {
        // Reads the SDK's private WX_APP_SIGNATURE field by reflection and installs a
        // com.tencent.mm package signed with it, so the SDK sees a matching app installed.
        val sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(sig)) })
        var asked: List<String>? = null
        // A provider registered under the SDK's authority records the query path followed by the
        // selection arguments. Returning a null cursor is enough, because only the request itself
        // is checked.
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null.also { asked = listOf(u.path!!) + a!! }
            override fun getType(u: Uri): String? = null
            override fun insert(u: Uri, v: ContentValues?): Uri? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val a = start(ContactUsActivity::class.java)
        val email = a.findViewById<TextView>(R.id.tv_contact_us)
        // The address comes from the server, so the test waits until the view is filled.
        waitUntil { email.text.isNotEmpty() }
        assertEquals("support@example.com", email.text.toString())
        // Tapping the row must put the same address on the clipboard as its first clip item.
        a.findViewById<View>(R.id.rl_contact_us).performClick()
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@example.com", cm.primaryClip!!.getItemAt(0).text.toString())
        a.findViewById<View>(R.id.rl_wx_kf).performClick()
        // take(2) yields the query path and the first selection argument, which must be the app
        // id.
        assertEquals(listOf("/openCustomerServiceChat", WX_APP_ID), asked!!.take(2))
        // Opening the service chat must leave the contact page open.
        assertFalse(a.isFinishing)
    }

    @Test // J16: loads the url, loading view until the title, title / menuName, page script, back walks history
    fun webPage() {
        val a = web()
        val wv = a.findViewById<WebView>(R.id.webview)
        val sw = shadowOf(wv)
        assertEquals("http://h5.example/page.html", sw.lastLoadedUrl)
        // Until a title arrives, the WebView stays hidden and a loading text is shown instead.
        assertFalse(wv.isShown)
        assertTrue(texts(a.window.decorView).contains(a.getString(R.string.loading)))
        // Simulates the page title arriving, which is the event that swaps the loading view for
        // the WebView.
        sw.webChromeClient.onReceivedTitle(wv, "页面标题")
        assertTrue(wv.isShown)
        assertEquals(listOf("页面标题"), texts(a.findViewById(R.id.titleView)))
        // Two history entries make back navigation possible, so the first back press calls goBack
        // instead of finishing. The test expects the second press to finish the activity.
        sw.pushEntryToHistory("http://h5.example/page.html")
        sw.pushEntryToHistory("http://h5.example/next.html")
        a.onBackPressed()
        assertEquals(1, sw.goBackInvocations)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)

        // menuName must win over the page title in the title bar. The ON_PAGE_FINISHED_JS extra
        // must be loaded as a javascript: URL, which then becomes the last loaded URL.
        val m = web { putExtra("menuName", "会员协议"); putExtra(WebViewActivity.ON_PAGE_FINISHED_JS, "hideHeader()") }
        val mv = m.findViewById<WebView>(R.id.webview)
        shadowOf(mv).webChromeClient.onReceivedTitle(mv, "页面标题")
        assertEquals(listOf("会员协议"), texts(m.findViewById(R.id.titleView)))
        assertEquals("javascript:hideHeader()", shadowOf(mv).lastLoadedUrl)
    }

    @Test // Rule: single choice in the painter list (required: a checked item stays checked); `check`; not-required unchecks
    fun signCheckAdapter() {
        val main = start(MainActivity::class.java)
        // The painter list fills in asynchronously, so up to 30 000 ms are allowed. At least three
        // rows are required because the third row gets clicked.
        waitUntil(30_000) { (main.findViewById<RecyclerView?>(R.id.rv_painter)?.childCount ?: 0) >= 3 }
        val rv = main.findViewById<RecyclerView>(R.id.rv_painter)
        // A row counts as checked when its view_bg is visible.
        val checked = { (0 until rv.childCount).filter { rv.getChildAt(it).findViewById<View>(R.id.view_bg).visibility == View.VISIBLE } }
        // Exactly the first row is checked by default.
        assertEquals(listOf(0), checked())
        // Clicking the same row twice must keep it the only checked row, because in required mode
        // a second click does not uncheck.
        repeat(2) {
            rv.getChildAt(2).performClick()
            idle(100)
            assertEquals(listOf(2), checked())
        }
        // The adapter's check property must follow the selection and name the third style.
        assertEquals("素描", (rv.adapter as StyleCheckAdapter).check.showName)
    }
}
