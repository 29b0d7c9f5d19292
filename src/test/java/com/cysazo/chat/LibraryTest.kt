/*
 * Tests of helpers and widgets used across the app, run under Robolectric with FeedbackActivity as
 * host. dataHelpers checks Moshi round trips, service lookup by supertype, placeholder resolution,
 * bean copying and TextViewSpan's span list. widgets checks CommonButton styles and disabling,
 * validation gating through variableView, and the clear icons of InputEditText and ClearTextView.
 * viewHelpersAndBitmap checks viewBindDelegate, attachViewPager and the size that
 * BitmapUtils.whCompress produces. The nested classes are fixtures for these calls.
 */
package com.cysazo.chat

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.cysazo.chat.api.core.moshi.MOSHI
import com.cysazo.chat.api.core.moshi.MoshiUtils
import com.cysazo.chat.api.core.service.RouterServiceBootstrap
import com.cysazo.chat.bean.UserInfoBean
import com.cysazo.chat.databinding.ActivityFeedbackBinding
import com.cysazo.chat.ui.activity.commom.FeedbackActivity
import com.cysazo.chat.ui.ext.TextViewSpan
import com.cysazo.chat.ui.helper.FixedFragmentData
import com.cysazo.chat.ui.helper.PropertyPlaceholderHelper
import com.cysazo.chat.ui.helper.attachViewPager
import com.cysazo.chat.ui.helper.beanCopy
import com.cysazo.chat.ui.helper.beanPropertiesCopy
import com.cysazo.chat.ui.helper.viewBindDelegate
import com.cysazo.chat.ui.utils.variableView
import com.cysazo.chat.ui.widget.ClearTextView
import com.cysazo.chat.ui.widget.CommonButton
import com.cysazo.chat.ui.widget.InputEditText
import com.cysazo.chat.utils.BitmapUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.awt.image.BufferedImage
import java.awt.image.DataBufferByte
import java.io.Closeable
import java.io.File
import java.math.BigDecimal
import java.nio.file.Files
import javax.imageio.ImageIO
import kotlin.random.Random

class LibraryTest : AppTest() {
    /**
     * Fields of BigDecimal, raw LinkedHashMap and ArrayList exercise the Moshi adapters for those
     * types.
     */
    data class Box(val price: BigDecimal, val extra: LinkedHashMap<*, *>, val tags: ArrayList<String>)
    /**
     * Shares nickName and identity with UserInfoBean; extra has no counterpart, so its default
     * shows what beanCopy leaves alone.
     */
    data class Named(var nickName: String? = "x", var identity: Int = 0, var extra: String = "e")
    /**
     * rootView and etInput match names in ActivityFeedbackBinding; other does not and stays null.
     */
    class Part(@JvmField val rootView: LinearLayout?, @JvmField val etInput: EditText?, @JvmField val other: View?) : ViewBinding {
        override fun getRoot(): View = rootView!!
    }
    /**
     * Closeable, and through it AutoCloseable, give the registered service two supertypes to look
     * it up by.
     */
    class Svc : Closeable { override fun close() {} }

    /**
     * Sends a down and an up at (x, 5) straight to the view, which is a tap at that x.
     */
    private fun tap(v: View, x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        .forEach { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, 5f, 0)) }

    @Test // J17: Moshi adapters, router, placeholders, bean copy, span list
    fun dataHelpers() {
        val user = UserInfoBean("t1", "小明", "h", 1, 1, "2030-01-01")
        val box = Box(BigDecimal("1E+3"), linkedMapOf("b" to 1, "a" to 2), arrayListOf("x", "y"))
        val json = MOSHI.adapter(Box::class.java).toJson(box)
        // 1E+3 is written as the plain string "1000", not in scientific form.
        assertTrue(json, json.contains("\"price\":\"1000\""))
        val back = MoshiUtils.parseObject(json, Box::class.java)!!
        // compareTo ignores scale, where equals would tell 1E+3 and 1000 apart.
        assertEquals(0, back.price.compareTo(box.price))
        // Insertion order, b then a, survives the round trip.
        assertEquals(listOf("b" to 1, "a" to 2), back.extra.toList())
        assertEquals(box.tags, back.tags)
        val list = MoshiUtils.parseArray("""[{"trackId":"a"},{"trackId":"b","identity":2}]""", UserInfoBean::class.java)!!
        // An absent identity parses as 0.
        assertEquals(listOf("a" to 0, "b" to 2), list.map { it.trackId to it.identity })

        val svc = Svc()
        RouterServiceBootstrap.register(svc)
        // One registration answers for the class itself and for both interfaces.
        assertSame(svc, RouterServiceBootstrap.getService<Closeable>())
        assertSame(svc, RouterServiceBootstrap.getService<AutoCloseable>())
        assertSame(svc, RouterServiceBootstrap.getService<Svc>())

        val props = JSONObject.parseObject("""{"user":{"name":"小明","vip":{"level":"3"}},"k":"user.name","app":"画"}""")
        // Flattens nested objects into dotted keys in props, such as user.vip.level = "3".
        PropertyPlaceholderHelper.parseObjToMap(null, props, props)
        assertEquals("3", props["user.vip.level"])
        // ${none:默认} falls back to 默认, ${none:${app}} resolves its default to 画, and ${none} stays
        // as written. ${${k}} resolves k to user.name and then to 小明; the unclosed ${x stays
        // literal.
        assertEquals("小明-3-默认-画-\${none}-小明-\${x",
            PropertyPlaceholderHelper.parseStringValue("\${user.name}-\${user.vip.level}-\${none:默认}-\${none:\${app}}-\${none}-\${\${k}}-\${x", props))

        val dst = UserInfoBean(nickName = "留着")
        // By default null source values are skipped, so nickName keeps 留着; passing false copies
        // nulls too.
        beanPropertiesCopy(UserInfoBean("t2", null, "h2", 2), dst)
        assertEquals(UserInfoBean("t2", "留着", "h2", 2), dst)
        beanPropertiesCopy(UserInfoBean("t2"), dst, false)
        assertNull(dst.nickName)
        // A new Named gets the matching properties; extra keeps "e".
        assertEquals(Named("小明", 1, "e"), beanCopy(user, Named::class.java))

        val span = TextViewSpan().apply { spanText = "VIP"; addBoldSpan(); addForegroundColorSpan(Color.RED); spanText = "协议"; addUnderlineSpan() }
        // Each add call records the spanText current at that moment, giving two spans on VIP and
        // one on 协议.
        assertEquals(listOf("VIP", "VIP", "协议"), span.spans.map { it.spanText })
        assertTrue((span.spans[0].span as StyleSpan).style == android.graphics.Typeface.BOLD && span.spans[2].span is UnderlineSpan)
        assertEquals(Color.RED, (span.spans[1].span as ForegroundColorSpan).foregroundColor)
    }

    @Test // J17: CommonButton styles / disabled / validator gating; InputEditText and ClearTextView clear icons
    fun widgets() {
        val a = start(FeedbackActivity::class.java)
        val btn = CommonButton(a)
        var clicks = 0
        btn.setOnClickListener { clicks++ }
        btn.changeStyle(CommonButton.CB_RED)
        val bg = { (btn.background as GradientDrawable).color!!.defaultColor }
        assertEquals(a.getColor(R.color.button_red) to Color.WHITE, bg() to btn.currentTextColor)
        // When disabled, clicks are swallowed and the background turns to the hint colour.
        btn.enable(false)
        btn.performClick()
        assertEquals(0 to a.getColor(R.color.text_hint_color), clicks to bg())
        btn.enable(true)
        btn.performClick()
        assertEquals(1 to a.getColor(R.color.button_red), clicks to bg())
        val field = EditText(a)
        // The field must have at least 3 characters, and the validation result drives btn.
        variableView { addTextView(field); addOnValidationInterceptListener { (it as TextView).length() >= 3 }; addOnValidationResultListener(btn) }
        field.setText("ab")
        btn.performClick()
        btn.enable(true)
        btn.performClick()
        // With "ab", even a manual enable(true) does not let the click through.
        assertEquals(1, clicks)
        field.setText("abc")
        btn.performClick()
        assertEquals(2, clicks)
        // A but_text_size of 20px gives a textSize of 20.
        assertEquals(20f, CommonButton(a, Robolectric.buildAttributeSet().addAttribute(R.attr.but_text_size, "20px").build()).textSize)

        val et = a.findViewById<InputEditText>(R.id.et_input)
        // Focus matters: the clear icon appears only once the text is non-empty.
        et.requestFocus()
        assertNull(et.compoundDrawables[2])
        et.setText("你好")
        assertTrue(et.compoundDrawables[2] != null)
        // A tap one pixel inside the right padding edge lands on the icon, which clears the text
        // and hides it.
        tap(et, (et.width - et.paddingRight - 1).toFloat())
        assertEquals("" to null, et.text.toString() to et.compoundDrawables[2])

        var cleared = 0
        val ct = ClearTextView(a).apply { clearListener = { cleared++ }; text = "复制"; layoutParams = ViewGroup.LayoutParams(600, 100) }
        ct.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        ct.layout(0, 0, 600, 100)
        assertTrue(ct.compoundDrawables[2] != null)
        // A tap at x = 10 is outside the icon, so the text stays.
        tap(ct, 10f)
        assertEquals("复制", ct.text.toString())
        tap(ct, (600 - ct.paddingRight - 1).toFloat())
        // The right-edge tap clears the text, removes the icon and calls clearListener once.
        assertEquals(Triple("", null, 1), Triple(ct.text.toString(), ct.compoundDrawables[2], cleared))
    }

    @Test // J17: viewBindDelegate, attachViewPager, whCompress output size (a square image too)
    fun viewHelpersAndBitmap() {
        val a = start(FeedbackActivity::class.java)
        val vb = ActivityFeedbackBinding.inflate(a.layoutInflater)
        // Asking for the binding's own class returns the same instance.
        assertSame(vb, viewBindDelegate(ActivityFeedbackBinding::class.java, vb))
        val part = viewBindDelegate(Part::class.java, vb)
        // Fields are filled by name from vb, and unmatched ones stay null.
        assertTrue(part.root === vb.root && part.etInput === vb.etInput && part.other == null)

        val tabs = TabLayout(a)
        val pager = ViewPager2(a)
        // Giving the pager a height of 600 lets its page fragments lay out and resume.
        a.setContentView(LinearLayout(a).apply { orientation = LinearLayout.VERTICAL; addView(tabs); addView(pager, -1, 600) })
        val pages = listOf(FixedFragmentData("绘画", Fragment(R.layout.item_empty)), FixedFragmentData("魔法", Fragment(R.layout.item_empty)))
        a.attachViewPager(tabs, pager, pages)
        idle(100)
        // Tab titles come from FixedFragmentData, in list order.
        assertEquals(listOf("绘画", "魔法"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(pages[0].fragment.isResumed)
        tabs.getTabAt(1)!!.select()
        idle(100)
        assertEquals(1, pager.currentItem)
        assertTrue(pages[1].fragment.isResumed)

        fun compressed(w: Int, h: Int, max: Int): Pair<Int, Int> {
            val src = File(Files.createTempDirectory("img").toFile(), "big.png")
            val img = BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY)
            // Seed 1 makes the gray noise pixels the same on every run.
            Random(1).nextBytes((img.raster.dataBuffer as DataBufferByte).data)
            ImageIO.write(img, "png", src)
            val out = runBlocking { BitmapUtils.whCompress(src, max, max) }
            // inJustDecodeBounds reads only the output's size.
            val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(out.path, o)
            return o.outWidth to o.outHeight
        }
        // A 4000 by 1000 image inside a 1000 box scales by 1/4 to 1000 by 250, keeping the ratio;
        // a 1600 square becomes 800 by 800.
        assertEquals(1000 to 250, compressed(4000, 1000, 1000))
        assertEquals(800 to 800, compressed(1600, 1600, 800))
    }
}
