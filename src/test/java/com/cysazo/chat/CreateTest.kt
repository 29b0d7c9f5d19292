/*
 * Shared helpers and tests for the drawing and magic-avatar tabs of MainActivity, plus the image
 * grid and the image size limits. MainTabsTest starts MainActivity once its fragments are
 * attached, finds views and tabs, and writes blank PNG files for picking. pick drives the picture
 * selector end to end: it taps the grid's last tile, accepts any prompt, then returns a picker
 * result with the given paths. answer reads the latest dialog's text before pressing a button. The
 * tests check toasts, dialogs, records and uploads on the shared server, and the broadcasts
 * collected by listen.
 */
package com.cysazo.chat

import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cysazo.chat.api.core.FirmException
import com.cysazo.chat.ui.activity.account.LoginActivity
import com.cysazo.chat.ui.activity.main.MainActivity
import com.cysazo.chat.ui.fragment.DrawFragment
import com.cysazo.chat.ui.fragment.MagicFragment
import com.cysazo.chat.ui.utils.SPUtils
import com.cysazo.chat.utils.BitmapUtils
import com.flyco.tablayout.CommonTabLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

abstract class MainTabsTest : AppTest() {
    /**
     * Waits until at least four fragments are attached, so tab fragments can be looked up.
     */
    fun main(): MainActivity = start(MainActivity::class.java).also { a -> waitUntil { a.supportFragmentManager.fragments.size >= 4 } }

    /**
     * first throws when the fragment is missing, which makes a wrong tab fail immediately.
     */
    inline fun <reified F : Fragment> MainActivity.frag(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()

    /**
     * Depth-first, with this view checked first; returns the first match or null.
     */
    fun <V : View> View.find(c: Class<V>): V? = if (c.isInstance(this)) c.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(c) } }

    fun tab(a: Activity, i: Int) {
        (a.window.decorView.find(CommonTabLayout::class.java)!!.getChildAt(0) as ViewGroup).getChildAt(i).performClick()
        // Lets tasks posted within 100 ms of fake time run after the switch.
        idle(100)
    }

    fun Fragment.rv(id: Int): RecyclerView = requireView().findViewById(id)
    /**
     * Only laid-out rows are found; an off-screen position fails on !!.
     */
    fun RecyclerView.item(i: Int): View = layoutManager!!.findViewByPosition(i)!!

    /**
     * A name defaults to the size, so png(300, 200) writes 300x200.png in the cache dir; a black
     * RGB image of exactly w by h.
     */
    fun png(w: Int, h: Int, name: String = "${w}x$h"): String =
        File(RuntimeEnvironment.getApplication().cacheDir, "$name.png").also {
            ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", it)
        }.path
}

class CreateTest : MainTabsTest() {
    private fun pick(a: Activity, rv: RecyclerView, vararg paths: String) {
        // the picker's double-tap guard keeps a static time that outlives each test's fake clock
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        // A second of fake time passes before the tap, so the cleared guard accepts it.
        idle(1000)
        // The last adapter item is the add tile.
        rv.item(rv.adapter!!.itemCount - 1).findViewById<View>(R.id.ivImage).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(BUTTON_POSITIVE)?.performClick()
        idle()
        val media = paths.map { LocalMedia.create().apply { path = it; mimeType = "image/png" } }
        // Replies to the picker's result request with the media list packed by PictureSelector.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(ArrayList(media)))
        idle(100)
    }

    private fun answer(which: Int): String {
        idle()
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        // Text is captured before the click closes the dialog.
        val msg = texts(d.window!!.decorView).joinToString("|")
        d.getButton(which).performClick()
        idle()
        return msg
    }

    private fun create(f: Fragment) = f.requireView().findViewById<View>(R.id.button_create).performClick()

    @Test // J4: options, type switches styles, reference image, keyword/login checks, free-tier notice, confirm, record on the server
    fun draw() {
        val a = main()
        val sent = listen("ACTION_DRAW_RECORD")
        val f = a.frag<DrawFragment>()
        // Five size options mean the options have loaded from the server.
        waitUntil { f.rv(R.id.rv_size).adapter?.itemCount == 5 }
        idle(100)
        val types = f.rv(R.id.rv_type_setting)
        val styles = f.rv(R.id.rv_style_type)
        assertEquals(listOf("通用设计", "现实设计", "动漫设计"), texts(types))
        assertEquals(listOf("插画", "水彩"), texts(styles))
        assertEquals(listOf("不限", "油画", "素描"), texts(f.rv(R.id.rv_painter)))
        // Choosing the second type reloads the style list.
        types.item(1).performClick()
        idle(100)
        assertEquals(listOf("写实", "建筑"), texts(styles))
        styles.item(1).performClick()
        f.rv(R.id.rv_painter).item(1).performClick()
        f.rv(R.id.rv_size).item(2).performClick()
        // An empty keyword is checked before login.
        create(f)
        assertEquals("请输入关键词", toast())
        f.requireView().findViewById<EditText>(R.id.et_keyword).setText("海边的猫")
        create(f)
        assertEquals("请先登录", toast())
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        login()
        pick(a, f.rv(R.id.rv_image), png(300, 200))
        assertEquals(1, f.rv(R.id.rv_image).adapter!!.itemCount)
        create(f)
        // The first creation after login shows the free-trial notice, and accepting it stores
        // key_mainfei as true.
        assertTrue(answer(BUTTON_POSITIVE).contains("免费体验用户"))
        assertTrue(SPUtils.getBoolean("key_mainfei", false))
        assertTrue(answer(BUTTON_POSITIVE).contains("确定生成吗？"))
        waitUntil { toast() == "提交成功请耐心等待结果。。。" }
        val job = server.drawRecords().last()
        // Painter 1 is appended in English to the keyword, size item 2 gives ratio "2", type 1
        // gives engine realistic, and style item 1 gives 建筑.
        assertEquals(listOf("海边的猫,oil painting", "2", "realistic", "建筑"), listOf(job.text, job.ratio, job.engine, job.style))
        assertTrue(job.reference!!.isNotEmpty())
        assertEquals(listOf("ACTION_DRAW_RECORD"), sent)
        create(f)
        // Declining the confirmation sends nothing, so the last record is unchanged.
        assertTrue(answer(BUTTON_NEGATIVE).contains("确定生成吗？"))
        assertEquals(job, server.drawRecords().last())
    }

    @Test // J5: categories, counts, at least 5 images, login, confirm, uploads; 1018 marks the image; a retry skips uploaded ones
    fun magic() {
        val a = main()
        val sent = listen("ACTION_MAGIC_RECORD")
        tab(a, 1)
        val f = a.frag<MagicFragment>()
        waitUntil { f.rv(R.id.rv_num).adapter?.itemCount == 3 }
        idle(100)
        assertEquals(listOf("卡通", "油画", "赛博"), texts(f.rv(R.id.rv_type_setting)))
        assertEquals(listOf("15个", "30个", "60个"), texts(f.rv(R.id.rv_num)))
        f.rv(R.id.rv_type_setting).item(1).performClick()
        f.rv(R.id.rv_num).item(1).performClick()
        val images = f.rv(R.id.rv_image)
        // the phone decodes bad.webp as 300x300 (Robolectric can't); the server can't read it
        ReflectionHelpers.getStaticField<MutableMap<String?, Point>>(ShadowBitmapFactory::class.java, "widthAndHeightMap")[null] = Point(300, 300)
        val bad = File(a.cacheDir, "bad.webp").apply { writeBytes("RIFF\u0000\u0000\u0000\u0000WEBPVP8 ".toByteArray()) }.path
        // Four pictures, one of them unreadable, fall short of the five-image minimum.
        pick(a, images, png(200, 200, "g0"), png(200, 210, "g1"), bad, png(200, 220, "g3"))
        create(f)
        assertEquals("最少选择5张参考图", toast())
        pick(a, images, png(200, 230, "g4"))
        create(f)
        assertEquals("请先登录", toast())
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        login()
        create(f)
        assertTrue(answer(BUTTON_POSITIVE).contains("确定生成吗？"))
        // The unreadable file fails on the server, leaving four uploads, below five.
        waitUntil { toast() == "最少上传5张参考图" }
        idle(100)
        assertEquals(listOf(false, false, true, false, false), (0..4).map { images.item(it).findViewById<View>(R.id.ivClose).isShown })
        // Deleting the marked image and adding g5 leaves five good images for the retry.
        images.item(2).findViewById<View>(R.id.tvDelete).performClick()
        idle(100)
        pick(a, images, png(240, 200, "g5"))
        create(f)
        answer(BUTTON_POSITIVE)
        waitUntil { toast() == "提交成功请等待20-60分钟在个人中心查看结果。。。" }
        val task = server.magicRecords().last()
        // Type 1 gives oil; count item 1 gives 30 images.
        assertEquals("oil" to 30, task.category to task.images.size)
        // Five files: the four accepted the first time plus g5.
        assertEquals(5, server.uploads(task.dataPath).size)
        assertEquals(listOf("ACTION_MAGIC_RECORD"), sent)
    }

    @Test // UserImageAdapter: the add tile goes at maxLength (20) and comes back after a delete
    fun imageGrid() {
        val a = main()
        tab(a, 1)
        val images = a.frag<MagicFragment>().rv(R.id.rv_image)
        waitUntil { images.adapter?.itemCount == 1 }
        // Twenty picks fill the grid, so the last item is an image with a delete button rather
        // than the add tile.
        pick(a, images, *Array(20) { png(200, 200 + it, "i$it") })
        assertEquals(20, images.adapter!!.itemCount)
        assertTrue(images.item(19).findViewById<View>(R.id.tvDelete).isShown)
        images.item(0).findViewById<View>(R.id.tvDelete).performClick()
        idle(100)
        // After one delete there are 19 images plus the add tile again, still 20 items.
        assertEquals(20, images.adapter!!.itemCount)
        assertEquals(false, images.item(19).findViewById<View>(R.id.tvDelete).isShown)
    }

    @Test // BitmapUtils.whMinMaxCheck: sides under 128 or over 4096 (and undecodable files) throw with the limit
    fun sizeLimits() {
        // Yields "ok" or the FirmException message.
        fun check(path: String) = try { BitmapUtils.whMinMaxCheck(File(path), 128, 4096); "ok" } catch (e: FirmException) { e.message }
        val text = File(RuntimeEnvironment.getApplication().cacheDir, "a.png").apply { writeText("not an image") }.path
        // 128 by 4096 sits exactly on both limits and passes, 127 fails the minimum, 4097 fails
        // the maximum, and the undecodable text file reports the minimum error.
        assertEquals(listOf("ok", "图片最小宽高不能小于[128]像素", "图片最大宽高不能大于[4096]像素", "图片最小宽高不能小于[128]像素"),
            listOf(check(png(128, 4096)), check(png(127, 300)), check(png(4097, 200)), check(text)))
    }
}
