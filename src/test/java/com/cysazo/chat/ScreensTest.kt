/*
 * Robolectric tests for app start-up, the main tabs, the update prompt and the settings screen.
 * launch resolves the launcher activity through the package manager, started pops the next started
 * intent and checks its target, and tabs digs the CommonTabLayout out of the content view. Tests
 * that change the server's appConfig copy it first and restore it in a finally block, so later
 * main() calls see the original config. Dialog answers go through alert(), which casts the latest
 * dialog to AlertDialog.
 */
package com.cysazo.chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.common.AGREEMENT
import com.cysazo.chat.common.PRIVACY_POLICY
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.activity.commom.ContactUsActivity
import com.cysazo.chat.ui.activity.commom.FeedbackActivity
import com.cysazo.chat.ui.activity.commom.SettingActivity
import com.cysazo.chat.ui.activity.commom.SplashActivity
import com.cysazo.chat.ui.activity.commom.WebViewActivity
import com.cysazo.chat.ui.activity.main.MainActivity
import com.cysazo.chat.ui.fragment.AiFragment
import com.cysazo.chat.ui.fragment.DrawFragment
import com.cysazo.chat.ui.fragment.MagicFragment
import com.cysazo.chat.ui.fragment.MineFragment
import com.cysazo.chat.ui.utils.ActivityManger
import com.cysazo.chat.ui.utils.SPUtils
import com.cysazo.chat.ui.widget.KeyboardHeightObserver
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ScreensTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        // Uses the launch intent declared for the package, so the test starts whatever activity
        // the manifest names as the entry point.
        val i = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(i.component!!.className) as Class<Activity>, i).setup().get().also { idle() }
    }

    private fun started(a: Activity, cls: Class<*>): Intent =
        shadowOf(a).nextStartedActivity!!.also { assertEquals(cls.name, it.component?.className) }

    /**
     * Depends on the layout: the tab layout is the second child of the root view group inside the
     * content view.
     */
    private fun tabs(a: Activity) = (a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as CommonTabLayout

    /**
     * Waits until the tabs exist, because they are built from config.
     */
    private fun main() = start(MainActivity::class.java).also { a -> waitUntil { tabs(a).tabCount > 0 } }

    private fun tap(a: MainActivity, i: Int) {
        (tabs(a).getChildAt(0) as ViewGroup).getChildAt(i).performClick()
        idle()
    }

    /**
     * Only visible fragments, which shows which tab's page is on screen.
     */
    private fun shown(a: MainActivity) = a.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks the positive or negative button, then idles so the button's effects run before the
     * next assertion.
     */
    private fun answer(positive: Boolean) {
        alert().getButton(if (positive) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
    }

    // J1: consent on first launch (cancel closes, confirm stores it, inits the app, no ad -> Main); later launches skip it
    @Test fun start() {
        val s1 = launch()
        assertTrue(s1 is SplashActivity)
        val d1 = ShadowDialog.getLatestDialog()
        assertTrue(d1.isShowing && texts(d1.window!!.decorView).any { "《隐私政策》" in it })
        // Cancel on first launch must close the splash, start nothing and store no consent.
        d1.findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(s1.isFinishing && !d1.isShowing)
        assertNull(shadowOf(s1).nextStartedActivity)
        assertFalse(SPUtils.getBoolean("sp_key_secret", false))

        val s2 = launch()
        // Confirm must store sp_key_secret and start Main.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertTrue(SPUtils.getBoolean("sp_key_secret", false))
        val m = Robolectric.buildActivity(MainActivity::class.java, started(s2, MainActivity::class.java)).setup().get()
        assertTrue(s2.isFinishing)
        // Finishing every tracked activity except the splash type must reach Main.
        ActivityManger.finishAllActivity(SplashActivity::class.java)
        assertTrue(m.isFinishing) // App.init registered the activity tracking

        // On the third launch, an unchanged dialog count shows that no consent dialog appeared,
        // and Main starts directly.
        val dialogs = ShadowDialog.getShownDialogs().size
        val s3 = launch()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        started(s3, MainActivity::class.java)
    }

    // J2: config-built tabs, switching, Mine behind login, logout broadcast, complaint, keyboard height
    @Test fun mainTabs() {
        val a = main()
        // The latest popup window is taken right after Main starts; its observer is read further
        // down.
        val kb = shadowOf(app).latestPopupWindow
        // The default config yields four tabs, all four fragments added up front, and only Draw
        // visible.
        assertEquals(4, tabs(a).tabCount)
        assertEquals(listOf(DrawFragment::class.java, MagicFragment::class.java, AiFragment::class.java, MineFragment::class.java),
            a.supportFragmentManager.fragments.map { it.javaClass })
        assertEquals(listOf(DrawFragment::class.java), shown(a))
        tap(a, 2)
        assertEquals(listOf(AiFragment::class.java), shown(a))
        tap(a, 1)
        assertEquals(listOf(MagicFragment::class.java), shown(a))

        // Tapping Mine while logged out starts login for a result and leaves tab 1 selected.
        tap(a, 3)
        var login = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals(1, tabs(a).currentTab)
        // A cancelled login keeps Magic selected and shown.
        shadowOf(a).receiveResult(login, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(1, tabs(a).currentTab)
        assertEquals(listOf(MagicFragment::class.java), shown(a))
        tap(a, 3)
        login = shadowOf(a).nextStartedActivityForResult.intent
        // Logging in before returning RESULT_OK lets Mine become the current tab.
        login()
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(3, tabs(a).currentTab)
        assertEquals(listOf(MineFragment::class.java), shown(a))

        // The logout broadcast must send Main back to the first tab.
        UserCache.logout()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("ACTION_LOGOUT"))
        idle()
        assertEquals(0, tabs(a).currentTab)
        assertEquals(listOf(DrawFragment::class.java), shown(a))

        a.findViewById<TextView>(R.id.tv_complaint).apply { assertEquals("投诉", text) }.performClick()
        assertTrue(started(a, FeedbackActivity::class.java).getBooleanExtra("complaint", false))

        // Reads the popup's observer field by reflection to feed keyboard heights, which must be
        // published unchanged in softLD.
        val obs = kb.javaClass.getDeclaredField("observer").apply { isAccessible = true }.get(kb) as KeyboardHeightObserver
        obs.onKeyboardHeightChanged(300, 1)
        assertEquals(300, a.mMainViewModel.softLD.value)
        obs.onKeyboardHeightChanged(0, 1)
        assertEquals(0, a.mMainViewModel.softLD.value)
    }

    // J2 rule: without openMagic and isOpen only Draw and Mine are built, and Mine (now 2nd) still needs login
    @Test fun mainTabsFromConfig() {
        // The config map is changed in place, so it is copied first and restored in finally even
        // if main() throws.
        val cfg = server.appConfig()
        val old = HashMap(cfg)
        val a = try {
            cfg.putAll(mapOf("openMagic" to false, "isOpen" to false))
            main()
        } finally {
            cfg.putAll(old)
        }
        assertEquals(2, tabs(a).tabCount)
        assertEquals(listOf(DrawFragment::class.java, MineFragment::class.java), a.supportFragmentManager.fragments.map { it.javaClass })
        // Mine's arguments default to true here, so assertFalse passes only if openMagic=false was
        // actually put there.
        assertFalse(a.supportFragmentManager.fragments[1].requireArguments().getBoolean("openMagic", true))
        // Mine is now at index 1 and still needs login, so Draw stays shown.
        tap(a, 1)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component?.className)
        assertEquals(listOf(DrawFragment::class.java), shown(a))
    }

    // J3: a newer server version prompts with forceDesc and opens forceUrl; the app's own version prompts nothing
    @Test fun updatePrompt() {
        val cfg = server.appConfig()
        val old = HashMap(cfg)
        try {
            // A server version newer than the app's must show a prompt with forceDesc as its
            // message.
            cfg.putAll(mapOf("version" to "1.0.10", "forceUrl" to "http://dl.example/chat.apk", "forceDesc" to "修复若干问题"))
            val a = main()
            assertTrue(alert().isShowing)
            assertEquals("修复若干问题", alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
            answer(true)
            // The positive answer must open forceUrl with ACTION_VIEW.
            val view = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(Uri.parse("http://dl.example/chat.apk"), view.data)
            // With an empty forceUrl, confirming starts nothing, closes the dialog and keeps the
            // activity open.
            cfg["forceUrl"] = ""
            val b = main()
            answer(true)
            assertNull(shadowOf(b).nextStartedActivity)
            assertFalse(alert().isShowing || b.isFinishing)
        } finally {
            cfg.putAll(old)
        }
        // After the config is restored, no new dialog may appear within 500 ms.
        val dialogs = ShadowDialog.getShownDialogs().size
        main()
        idle(500)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    // J13: pages, feedback, contact; log off asks, removes the user on the server, logs out; log out asks, logs out locally
    @Test fun settings() {
        // A random number so the user is new and can be found on the server by phone.
        val phone = "137" + (10000000..99999999).random()
        login(phone)
        // Collects every ACTION_LOGOUT broadcast for the checks at the end.
        val got = listen("ACTION_LOGOUT")
        val a = start(SettingActivity::class.java)
        fun click(id: Int) = a.findViewById<View>(id).performClick()
        // Each page row must open WebViewActivity with its own URL extra.
        for ((id, url) in listOf(R.id.rl_yonghuxieyi to AGREEMENT, R.id.rl_yinsixieyi to PRIVACY_POLICY, R.id.rl_about to "http://about.example/chat/")) {
            click(id)
            assertEquals(url, started(a, WebViewActivity::class.java).getStringExtra(WebViewActivity.URL))
        }
        click(R.id.rl_feedback)
        started(a, FeedbackActivity::class.java)
        click(R.id.rl_contact_us)
        started(a, ContactUsActivity::class.java)

        // Log off must ask for confirmation. After confirming, the user disappears from the
        // server, login starts, and exactly one logout broadcast is sent.
        click(R.id.button_logoff)
        assertEquals("确定注销账号吗？", alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer(true)
        waitUntil { !UserCache.isLogin }
        assertTrue(server.users().none { it.phone == phone })
        started(a, LoginActivity::class.java)
        assertEquals(listOf("ACTION_LOGOUT"), got)

        // The same phone logs in again. Logging out is local only: the server keeps the user, and
        // a second broadcast is sent.
        login(phone)
        click(R.id.button_logout)
        assertEquals("确定退出登录吗？", alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer(true)
        assertFalse(UserCache.isLogin)
        assertTrue(server.users().any { it.phone == phone })
        started(a, LoginActivity::class.java)
        assertEquals(listOf("ACTION_LOGOUT", "ACTION_LOGOUT"), got)
    }

    // J13 rules: cancelling either dialog, or a log off the server refuses, keeps the user logged in here
    @Test fun settingsKeepLogin() {
        // The 136 prefix never overlaps the 137 numbers used in settings, so the two tests never
        // share a phone.
        val phone = "136" + (10000000..99999999).random()
        val user = login(phone)
        val got = listen("ACTION_LOGOUT")
        val a = start(SettingActivity::class.java)
        // Cancelling both dialogs must keep the login.
        for (id in listOf(R.id.button_logoff, R.id.button_logout)) {
            a.findViewById<View>(id).performClick()
            answer(false)
        }
        assertTrue(UserCache.isLogin)
        // Sets a token the server refuses for log off. The test then expects a login-required
        // toast, the local login kept, nothing started and no broadcast.
        UserCache.saveToken(user.trackId + "x")
        a.findViewById<View>(R.id.button_logoff).performClick()
        answer(true)
        waitUntil { toast() != null }
        assertEquals("请先登录", toast())
        assertTrue(UserCache.isLogin && server.users().any { it.phone == phone })
        assertNull(shadowOf(a).nextStartedActivity)
        assertTrue(got.isEmpty())
    }
}
