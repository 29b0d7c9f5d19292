/*
 * Robolectric tests of the account and purchase flows: VIP purchase through Alipay, WeChat login,
 * phone login with an SMS code, and their failure paths. Each test drives real activities through
 * the AppTest helpers against the shared backend server. It then checks UserCache, toasts, the
 * intents started, and the local ACTION_USER_LOGIN broadcasts collected by listen.
 * ShadowAlipayResult decides the payment outcome, and its one-shot answer must be set before the
 * pay click it should affect. wxAnswer plays WeChat's reply and is called after the login click
 * that sent the auth request.
 */
package com.cysazo.chat

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.common.AGREEMENT
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.activity.account.PhoneLoginActivity
import com.cysazo.chat.ui.activity.commom.WebViewActivity
import com.cysazo.chat.ui.activity.main.MainActivity
import com.cysazo.chat.ui.activity.main.VipOpenActivity
import com.cysazo.chat.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Static
import org.robolectric.util.reflector.Reflector.reflector

/** Paying Alipay (robolectric.properties): shadows the SDK step payV2 maps Alipay's answer with (PayTask itself can't be instrumented); "9000" once when set. */
@Implements(className = "com.alipay.sdk.m.y.o")
class ShadowAlipayResult {
    @ForType(className = "com.alipay.sdk.m.y.o")
    private interface Real { @Static @Direct fun a(task: com.alipay.sdk.m.w.a?, raw: String?): Map<String, String> }

    companion object {
        @Volatile @JvmField var answer: String? = null

        /**
         * When answer is set, it is cleared first, so only the next payment sees it. For "9000"
         * the result is {resultStatus=9000, memo="", result=""}. With no answer, the real method
         * gets the same arguments.
         */
        @JvmStatic @Implementation
        fun a(task: com.alipay.sdk.m.w.a?, raw: String?): Map<String, String> =
            answer?.let { answer = null; mapOf("resultStatus" to it, "memo" to "", "result" to "") } ?: reflector(Real::class.java).a(task, raw)
    }
}

class AccountTest : AppTest() {
    /**
     * Resolved on each access, so it is always the current sandbox's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Drains the main looper after the click, so toasts and started activities posted by the click
     * are visible to the next assertion.
     */
    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick().also { idle() }

    /** WeChat answering the auth request: its SDK sends the response to this app's WXEntryActivity. */
    private fun wxAnswer(code: String?, err: Int = 0) {
        // SendAuth.Resp writes errCode, code and state into the bundle that MMessageActV2
        // delivers.
        val b = Bundle().apply {
            SendAuth.Resp().also { it.errCode = err; it.code = code; it.state = "com.cysazo.chat" }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        // Makes the message appear to come from the com.tencent.mm package rather than from this
        // app.
        val wechat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        // send returns false when it cannot dispatch, so a failed delivery fails here instead of
        // as a later timeout.
        assertTrue(MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = b; launchMode = 0 }))
        // Robolectric only records started activities, so the recorded intent is used to start
        // WXEntryActivity by hand.
        start(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity)
        idle()
    }

    private fun type(a: Activity, id: Int, s: String) = a.findViewById<EditText>(id).setText(s)

    @Test
    fun vipPurchase() { // J10
        val u = login()
        // The stale nickname in the cache makes the post-payment user refresh visible as the name
        // changing back.
        UserCache.saveUserInfoBean(u.copy(nickName = "旧名字"))
        val logins = listen("ACTION_USER_LOGIN")
        val a = start(VipOpenActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.rv_price)
        val tips = a.findViewById<TextView>(R.id.tv_tips)
        assertEquals(listOf("连续包周", "¥38", "连续包年", "¥398"), texts(rv))
        assertTrue("38元/周" in tips.text)
        // Row 1 is the yearly plan, so the tips switch to the yearly wording and the later payment
        // reports price 398.
        rv.getChildAt(1).performClick()
        assertTrue("398元/年" in tips.text)
        // Without the agreement box checked, the click only shows a toast.
        click(a, R.id.button_pay)
        assertEquals("请先同意《自动续费协议》和《会员服务协议》", toast())
        val cb = a.findViewById<CheckBox>(R.id.cb_xy)
        val spans = (cb.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Each clickable span in the checkbox text opens WebViewActivity, and the URLs are
        // compared in span order.
        assertEquals(listOf("http://h5.app-vendor.example/protocol/chat-gpt/subscribe.html", AGREEMENT), spans.map {
            it.onClick(cb)
            shadowOf(a).nextStartedActivity.also { i -> assertEquals(WebViewActivity::class.java.name, i.component!!.className) }
                .getStringExtra(WebViewActivity.URL)
        })
        cb.performClick()
        // Counting toasts catches a new failure toast even though the agreement toast is still the
        // latest one.
        val shown = ShadowToast.shownToastCount()
        click(a, R.id.button_pay)
        waitUntil { ShadowToast.shownToastCount() > shown }
        // With no answer set, the real SDK result is not a success, so the cached user is
        // untouched and no login broadcast is sent.
        assertNotEquals("开通成功", toast())
        assertEquals("旧名字", UserCache.userInfoBean.nickName)
        assertTrue(logins.isEmpty())
        ShadowAlipayResult.answer = "9000"
        click(a, R.id.button_pay)
        // idle(500) moves the fake clock on each poll, so delayed tasks posted after the payment
        // can run.
        waitUntil { idle(500); toast() == "开通成功" }
        assertEquals(u.nickName, UserCache.userInfoBean.nickName)
        assertEquals(1, logins.size)
        // The logged price, 398, is the yearly row chosen earlier.
        assertTrue(ShadowLog.getLogsForTag("Logger").any { it.msg == "payReport price=398" })
    }

    @Test
    fun wechatLogin() { // J11
        // Starting logged out means the login broadcast and the cached user can only come from
        // this flow.
        UserCache.logout()
        val logins = listen("ACTION_USER_LOGIN")
        val a = start(LoginActivity::class.java)
        click(a, R.id.ll_login)
        assertEquals("请先同意隐私政策和用户协议", toast())
        // The clause toggle is the consent the first click lacked, so the second click actually
        // sends the auth request.
        click(a, R.id.ll_service_clause)
        click(a, R.id.ll_login)
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { "sendReq" in it.msg })
        // A random code such as "wx482913" picks out, via single, the one user the server created
        // for this login.
        val code = "wx" + (100000..999999).random()
        wxAnswer(code)
        waitUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val user = server.users().single { it.wxCode == code }
        assertEquals(user.nickName, UserCache.userInfoBean.nickName)
        assertTrue(UserCache.isLogin)
        idle()
        // idle runs the queued broadcast delivery before counting exactly one.
        assertEquals(1, logins.size)
    }

    @Test
    fun phoneLogin() { // J12
        UserCache.logout()
        val login = start(LoginActivity::class.java)
        click(login, R.id.tv_phone_login)
        // The intent LoginActivity started for result is reused to start PhoneLoginActivity and
        // later to return its result.
        val started = shadowOf(login).nextStartedActivityForResult.intent
        val a = start(PhoneLoginActivity::class.java, started)
        val phone = "139" + (10000000..99999999).random()
        // A ten-digit number blocks the click without any toast, as the zero count shows.
        type(a, R.id.et_phone, phone.dropLast(1))
        type(a, R.id.et_password, "secret1")
        click(a, R.id.button_login)
        assertEquals(0, ShadowToast.shownToastCount())
        type(a, R.id.et_phone, phone)
        click(a, R.id.button_login)
        // With a full number the next gate is consent.
        assertEquals("请先同意隐私政策和用户协议", toast())
        type(a, R.id.et_password, "12345")
        click(a, R.id.button_login)
        // The count stays at the one consent toast, so a five-character password blocks the click
        // silently before consent is checked.
        assertEquals(1, ShadowToast.shownToastCount())
        type(a, R.id.et_password, "secret1")
        click(a, R.id.ll_service_clause)
        val vcode = a.findViewById<EditText>(R.id.et_vcode)
        val timer = a.findViewById<TextView>(R.id.tb_get_vcode)
        click(a, R.id.tb_get_vcode)
        // The code the backend sends ends up in et_vcode; the test waits for its six characters.
        waitUntil { vcode.length() == 6 }
        assertEquals("60s", timer.text.toString())
        // One second of fake time moves the countdown from 60s to 59s, with the button still
        // disabled.
        idle(1000)
        assertEquals("59s", timer.text.toString())
        assertFalse(timer.isEnabled)
        val code = vcode.text.toString()
        // Chooses a six-digit code that surely differs from the real one.
        vcode.setText(if (code == "000000") "111111" else "000000")
        click(a, R.id.button_login)
        waitUntil { toast() == "验证码错误" }
        assertFalse(a.isFinishing)
        vcode.setText(code)
        click(a, R.id.button_login)
        waitUntil { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(server.users().single { it.phone == phone }.nickName, UserCache.userInfoBean.nickName)
        assertTrue(UserCache.isLogin && server.users().any { it.phone == phone })
        // Sixty seconds of fake time finish the countdown, which restores the label and re-enables
        // the button.
        idle(60_000)
        assertEquals("获取验证码", timer.text.toString())
        assertTrue(timer.isEnabled)
        // Returning RESULT_OK to LoginActivity makes it finish with RESULT_OK too.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun loginAndPayErrorPaths() { // refused WeChat auth; clause remembered; is_go_main; pay with an expired token; consent remembered
        UserCache.logout()
        val a = start(LoginActivity::class.java)
        click(a, R.id.ll_service_clause)
        click(a, R.id.ll_login)
        // errCode -4 with a null code is a refused authorization, which must leave the activity
        // open and the user logged out.
        wxAnswer(null, -4)
        waitUntil { toast() == "微信授权失败" }
        assertFalse(a.isFinishing || UserCache.isLogin)
        val b = start(LoginActivity::class.java, Intent().putExtra("is_go_main", true))
        // The clause stays checked in a new LoginActivity because consent was stored from the
        // first one.
        assertTrue(b.findViewById<CheckBox>(R.id.cb_service_clause).isChecked)
        click(b, R.id.ll_login)
        wxAnswer("wx" + (100000..999999).random())
        waitUntil { b.isFinishing }
        // With is_go_main, a successful login also starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(b).nextStartedActivity.component!!.className)
        // With an unknown token, the pay request is refused and the app asks to log in.
        UserCache.saveToken("expired")
        val v = start(VipOpenActivity::class.java)
        v.findViewById<CheckBox>(R.id.cb_xy).performClick()
        click(v, R.id.button_pay)
        waitUntil { toast() == "请先登录" }
        // Agreement consent is stored too, so a fresh VipOpenActivity opens with its box already
        // checked.
        assertTrue(start(VipOpenActivity::class.java).findViewById<CheckBox>(R.id.cb_xy).isChecked)
    }
}
