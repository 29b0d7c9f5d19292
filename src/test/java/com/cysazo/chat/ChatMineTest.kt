/*
 * Tests of MainActivity's chat tab and its personal tab against the shared backend. main waits for
 * MineFragment, tab clicks the n-th entry of the sole CommonTabLayout, and answer fetches the
 * backend's reply for a question through the same API the app calls. aiChat covers the login gate,
 * the pending placeholder row, bubble sides, a failed row with retry, and copy, share and voice
 * input. mine covers showing the cached user while the refresh is held back, then the refreshed
 * user, sub-tabs, the collapsing title, navigation and refreshes triggered by broadcast.
 */
package com.cysazo.chat

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.api.getApi
import com.cysazo.chat.cache.UserCache
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.activity.commom.SettingActivity
import com.cysazo.chat.ui.activity.main.MainActivity
import com.cysazo.chat.ui.activity.main.VipOpenActivity
import com.cysazo.chat.ui.fragment.AiFragment
import com.cysazo.chat.ui.fragment.MineFragment
import com.cysazo.chat.ui.helper.localSendBroadcast
import com.flyco.tablayout.CommonTabLayout
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class ChatMineTest : AppTest() {
    /**
     * Returns null while the fragment is not yet attached, which lets main poll on it.
     */
    private inline fun <reified F : Fragment> MainActivity.frag() = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    private fun main() = start(MainActivity::class.java).also { m -> waitUntil { m.frag<MineFragment>() != null } }

    /**
     * Tab views are the children of the tab layout's first child, in order: index 2 is the AI chat
     * and 3 is the personal page.
     */
    private fun tab(m: MainActivity, i: Int) {
        (m.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).children.filterIsInstance<CommonTabLayout>()
            .single().let { (it.getChildAt(0) as ViewGroup).getChildAt(i).performClick() }
        idle()
    }

    /** Lays [v] out now, before any queued task (e.g. a network answer) runs. */
    private fun relayout(v: View) {
        // EXACTLY specs keep the current size, so only children change and new rows get bound now.
        v.measure(MeasureSpec.makeMeasureSpec(v.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(v.height, MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.right, v.bottom)
    }

    /**
     * Expected answers come from the backend itself, so the test relies on it answering the same
     * question the same way.
     */
    private fun answer(q: String) = runBlocking { getApi().chatGptOpenAi(q).toData()!! }

    @Test
    fun aiChat() { // J6
        UserCache.logout()
        val m = main()
        tab(m, 2)
        val v = m.frag<AiFragment>()!!.requireView()
        val q = v.findViewById<EditText>(R.id.et_question)
        val send = v.findViewById<View>(R.id.iv_send)
        val rv = v.findViewById<RecyclerView>(R.id.rv_char)
        q.setText("你好")
        send.performClick()
        assertEquals("请先登录", toast())
        assertEquals(LoginActivity::class.java.name, shadowOf(m).nextStartedActivity.component!!.className)
        // The token is kept so it can be restored after the expired one is tested.
        val token = login().trackId
        send.performClick()
        relayout(rv)
        // The question row and a thinking placeholder appear at once, and the input is cleared.
        assertEquals(listOf("你好", "思考中..."), texts(rv))
        assertEquals("", q.text.toString())
        val a1 = answer("你好")
        waitUntil { texts(rv) == listOf("你好", a1) }
        val (ask, ans) = (0..1).map { rv.getChildAt(it).findViewById<View>(R.id.tv_text) }
        // A centre right of the middle means the question sits on the right and the answer on the
        // left. For example, at width 1000, 600 + 950 = 1550 > 1000.
        assertTrue(ask.left + ask.right > rv.width && ans.left + ans.right < rv.width)
        // Null for rows not laid out.
        fun row(i: Int) = rv.findViewHolderForAdapterPosition(i)?.itemView
        UserCache.saveToken("expired")
        q.setText("第二问")
        send.performClick()
        // Rows are q1, a1, q2, a2, so row 3 is the second answer, which fails with the expired
        // token.
        waitUntil { row(3)?.findViewById<View>(R.id.iv_error)?.isShown == true }
        assertEquals(listOf("请先登录"), texts(row(3)!!))
        assertTrue(!row(3)!!.findViewById<View>(R.id.ll_button).isShown)
        UserCache.saveToken(token)
        // With the real token back, tapping the error icon resends the question.
        row(3)!!.findViewById<View>(R.id.iv_error).performClick()
        val a2 = answer("第二问")
        waitUntil { texts(rv).last() == a2 }
        assertTrue(!row(3)!!.findViewById<View>(R.id.iv_error).isShown)
        row(1)!!.findViewById<View>(R.id.iv_copy).performClick()
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(a1, clip.getItemAt(0).text.toString())
        // Counts the WeChat SDK's sendReq log lines, so sharing must add at least one.
        val wx = { ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { "sendReq" in it.msg } }
        val before = wx()
        row(1)!!.findViewById<View>(R.id.iv_share).performClick()
        assertTrue(wx() > before)
        q.setText("请问")
        v.findViewById<View>(R.id.iv_voice).performClick()
        val asr = shadowOf(m).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asr.action)
        shadowOf(m).receiveResult(asr, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("今天天气")))
        idle()
        // Recognized speech is appended to the text already typed.
        assertEquals("请问今天天气", q.text.toString())
    }

    @Test
    fun mine() { // J7; holding the backend's lock keeps the user refresh unanswered while the cached user is read
        val u = login()
        UserCache.saveUserInfoBean(u.copy(nickName = "旧名字", identity = 0))
        // Holding the server's monitor keeps the refresh unanswered while the activity starts.
        val m = synchronized(server) { start(MainActivity::class.java) }
        lateinit var v: View
        fun shown() = listOf(v.findViewById<TextView>(R.id.tv_nick_name).text.toString(),
            v.findViewById<TextView>(R.id.tv_vip).text.toString(), v.findViewById<View>(R.id.tv_renew).visibility == View.VISIBLE)
        // Up to 400 polls, 20 ms apart, take the lock, drain the looper and read the fragment.
        // firstNotNullOf throws if the fragment never appears.
        val cached = (1..400).firstNotNullOf { Thread.sleep(20); synchronized(server) { idle(); m.frag<MineFragment>()?.view?.let { v = it; shown() } } }
        // Identity 0 shows the open-VIP label and hides renew.
        assertEquals(listOf("旧名字", "开通会员", false), cached)
        val nick = v.findViewById<TextView>(R.id.tv_nick_name)
        // Once the lock is free, the refresh replaces the cached values with the server's nickname
        // and expiry.
        waitUntil { nick.text.toString() == u.nickName }
        assertEquals(listOf(u.nickName, "VIP到期：" + u.expireTime, true), shown())
        tab(m, 3)
        val tabs = v.findViewById<ViewGroup>(R.id.tabLayout)
        val pager = v.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(listOf("绘画", "魔法头像"), texts(tabs))
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        v.findViewById<AppBarLayout>(R.id.apl_app_bar).setExpanded(false, false)
        idle()
        // A collapsed app bar shows the nickname as the toolbar title, and expanding clears it.
        assertEquals(u.nickName, v.findViewById<TextView>(R.id.toolbar_title).text.toString())
        v.findViewById<AppBarLayout>(R.id.apl_app_bar).setExpanded(true, false)
        idle()
        assertEquals("", v.findViewById<TextView>(R.id.toolbar_title).text.toString())
        v.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(m).nextStartedActivity.component!!.className)
        v.findViewById<View>(R.id.ll_vip).performClick()
        assertEquals(VipOpenActivity::class.java.name, shadowOf(m).nextStartedActivity.component!!.className)
        UserCache.saveUserInfoBean(u.copy(nickName = "新名字", identity = 0))
        // The broadcast re-reads the cache without a network call, so the new name shows right
        // after idle.
        localSendBroadcast("ACTION_USER_LOGIN")
        idle()
        assertEquals(listOf("新名字", "开通会员", false), shown())
        tab(m, 0)
        // Coming back to the tab refreshes the user from the server again.
        tab(m, 3)
        waitUntil { nick.text.toString() == u.nickName }
        assertEquals(listOf(u.nickName, "VIP到期：" + u.expireTime, true), shown())
    }
}
