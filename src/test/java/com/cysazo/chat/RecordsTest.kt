/*
 * Robolectric tests for the Mine screen's draw and magic record lists, the RefreshHelper paging
 * behind them, and single record cells. The list tests first create records on the test server
 * through getApi, then open the matching child fragment of MineFragment. They drive
 * SmartRefreshLayout refresh and load-more, and assert on row texts, aspect ratios and the image
 * viewer dialog. paging and cells build adapters on a bare Activity and feed RefreshHelper's
 * observer by hand, so page numbers and the loading, error and empty views are checked without the
 * server. Navigation and view lookups (main, tab, frag, rv, item, find, png) come from
 * MainTabsTest.
 */
package com.cysazo.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.api.getApi
import com.cysazo.chat.bean.DrawRecord
import com.cysazo.chat.bean.MagicRecord
import com.cysazo.chat.databinding.ItemDrawRecordBinding
import com.cysazo.chat.databinding.ItemMagicRecordBinding
import com.cysazo.chat.databinding.LayoutRefreshBinding
import com.cysazo.chat.ui.base.BaseViewHolder
import com.cysazo.chat.ui.fragment.DrawRecordAdapter
import com.cysazo.chat.ui.fragment.DrawRecordFragment
import com.cysazo.chat.ui.fragment.MagicRecordAdapter
import com.cysazo.chat.ui.fragment.MagicRecordFragment
import com.cysazo.chat.ui.fragment.MineFragment
import com.cysazo.chat.ui.helper.RefreshHelper
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.io.File

class RecordsTest : MainTabsTest() {
    /**
     * Returns a new multipart form builder on every call; callers append the parts.
     */
    private fun form() = MultipartBody.Builder().setType(MultipartBody.FORM)

    /**
     * Creates one draw task per i, blocking until each is done. The ratio part alternates with
     * parity: i=11 gives 11%2*4 = "4", and i=12 gives "0". The prompt text carries i, so each row
     * can be matched to its task.
     */
    private fun draws(from: Int, to: Int) = runBlocking {
        for (i in from..to) getApi().yjAiImg(form().addFormDataPart("ratio", "${i % 2 * 4}").addFormDataPart("engine", "general")
            .addFormDataPart("style", "插画").addFormDataPart("text", "画$i").build()).toData()
    }

    /**
     * Opens the Mine tab, waits until Mine's child fragment manager holds an F, and returns the
     * first one. The function is reified so the `is F` check works at runtime.
     */
    private inline fun <reified F : Fragment> records(): F {
        val a = main()
        tab(a, a.minePosition)
        val mine = a.frag<MineFragment>()
        waitUntil { mine.childFragmentManager.fragments.any { it is F } }
        return mine.childFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /**
     * Returns the current page and the page count of the ViewPager2 in the latest dialog while
     * that dialog is showing. Returns null when no viewer is open.
     */
    private fun viewer(): Pair<Int, Int>? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.window?.decorView?.find(ViewPager2::class.java)?.let { it.currentItem to it.adapter!!.itemCount }

    /**
     * Reads the dimensionRatio string set on view_ratio, for example w,400:300.
     */
    private fun ratio(v: View) = (v.findViewById<View>(R.id.view_ratio).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    @Test // J8: paged draw records, still generating (empty result) on their first listing, then with text, ratio and image; tap opens the viewer; load more; pull refresh
    fun drawRecords() {
        login()
        // Twelve records, so the first page of 10 leaves 2 for load-more.
        draws(1, 12)
        val f = records<DrawRecordFragment>()
        val rv = f.rv(R.id.rv_list)
        waitUntil { rv.adapter?.itemCount == 10 }
        idle(100)
        // On its first listing the newest record still has an empty result, so its cell shows the
        // generating text.
        assertEquals("生成中。。。", rv.item(0).findViewById<TextView>(R.id.tv_text).text)
        val refresh = f.requireView().find(SmartRefreshLayout::class.java)!!
        // Refreshing after generation finishes makes the rows show the prompt, ratio and image.
        refresh.autoRefresh()
        waitUntil { idle(100); refresh.state == RefreshState.None && rv.item(1).findViewById<View>(R.id.iv_image).isShown }
        // Newest first. 画12 was sent with ratio part "0" and must show w,400:300; 画11 was sent
        // with "4" and must show w,225:400.
        assertEquals("画12" to "w,400:300", rv.item(0).findViewById<TextView>(R.id.tv_key_text).text to ratio(rv.item(0)))
        assertEquals("画11" to "w,225:400", rv.item(1).findViewById<TextView>(R.id.tv_key_text).text to ratio(rv.item(1)))
        rv.item(1).performClick()
        // The viewer opens at the tapped index 1 over all 10 loaded records.
        assertEquals(1 to 10, viewer())
        ShadowDialog.getLatestDialog().dismiss()
        // Load-more must fetch the remaining 2 records, giving 12.
        refresh.autoLoadMore()
        waitUntil { idle(100); rv.adapter?.itemCount == 12 && refresh.state == RefreshState.None }
        // A new record plus a refresh resets the list to one page of 10, with the new record on
        // top and still generating.
        draws(13, 13)
        refresh.autoRefresh()
        waitUntil { idle(100); rv.adapter?.itemCount == 10 && refresh.state == RefreshState.None }
        assertEquals("画13" to "生成中。。。", (rv.adapter as DrawRecordAdapter).getItem(0).txt2imgText to rv.item(0).findViewById<TextView>(R.id.tv_text).text)
    }

    @Test // J9: magic record queued (status 1), then with its images; tap opens the viewer on them
    fun magicRecords() {
        login()
        runBlocking {
            // Gets a data path, uploads five images to it, then creates the task. Each response is
            // unwrapped with toData.
            val path = getApi().yjMagicAvatarPath().toData()!!.dataPath
            repeat(5) {
                getApi().yjMagicAvatarUpload(form().addFormDataPart("dataPath", path)
                    .addFormDataPart("file", "$it.png", File(png(200, 200)).asRequestBody("image/png".toMediaType())).build()).toData()
            }
            getApi().yjMagicCreateTask("cartoon", path, "-2").toData()
        }
        val f = records<MagicRecordFragment>()
        // Magic records live on the second tab of the parent fragment's TabLayout.
        f.requireParentFragment().requireView().find(TabLayout::class.java)!!.getTabAt(1)!!.view.performClick()
        val rv = f.rv(R.id.rv_list)
        waitUntil { idle(100); rv.adapter?.itemCount == 1 }
        idle(100)
        // A new task is listed as queued, and that is the row's only text.
        assertEquals(listOf("排队中。。。"), texts(rv))
        rv.item(0).performClick()
        // Tapping a record that has no images must open no viewer.
        assertNull(viewer())
        f.requireView().find(SmartRefreshLayout::class.java)!!.autoRefresh()
        // After a refresh the task has images, and the image view must be shown.
        waitUntil { idle(100); rv.item(0).findViewById<View>(R.id.iv_image).isShown }
        rv.item(0).performClick()
        // The viewer starts at page 0 over the 15 images the server returns for the task.
        assertEquals(0 to 15, viewer())
    }

    @Test // RefreshHelper: loading first; error view only on an empty list (tap retries); empty view only on refresh; an empty or failed load-more rolls the page back
    fun paging() {
        // RefreshHelper is bound to a plain inflated layout. Its load callback records h.page at
        // each request, so the paging rules can be read from the final list.
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vb = LayoutRefreshBinding.inflate(a.layoutInflater)
        val adapter = DrawRecordAdapter()
        val pages = mutableListOf<Int>()
        lateinit var h: RefreshHelper<DrawRecord>
        // h is lateinit so the lambda can read the page of the very helper it is passed to.
        h = RefreshHelper(vb.refreshLayout, vb.rvList, adapter) { pages += h.page }
        // The load-service layout is what shows the loading, error and empty states, so it becomes
        // the content view.
        val root = h.mLoadService!!.loadLayout
        a.setContentView(root)
        idle(100)
        assertTrue(texts(root).contains("加载中..."))
        // Plays one request through the helper's observer: start, then either an error or a
        // success with t, then finish, then let the UI settle.
        fun answer(t: List<DrawRecord>?, err: Boolean = false) = h.handApiObserver().run {
            start(); if (err) doError(Exception()) else success(t); onFinish(); idle(100)
        }
        val rows = List(10) { DrawRecord(txt2imgText = "r$it", txt2imgDimensionRatio = "w,1:1") }
        // A refresh that fails while the list is empty must show the error view.
        h.onRefresh(); answer(null, err = true)
        assertTrue(texts(root).contains("加载失败，点击重试"))
        // The last child of the load layout is the error view. Tapping it retries, and an empty
        // answer then shows the empty view.
        root.getChildAt(root.childCount - 1).performClick(); answer(emptyList())
        assertTrue(texts(root).contains("暂无数据"))
        h.onRefresh(); answer(rows)
        // An empty load-more after a full page keeps the 10 items and shows no empty view.
        h.onLoadMore(); answer(emptyList())
        assertEquals(10, adapter.itemCount)
        assertFalse(texts(root).contains("暂无数据"))
        h.onLoadMore(); answer(rows.take(2))
        // A failed load-more after 12 items keeps them and shows no error view.
        h.onLoadMore(); answer(null, err = true)
        assertEquals(12, adapter.itemCount)
        assertFalse(texts(root).contains("加载失败，点击重试"))
        h.onLoadMore(); answer(rows.take(1))
        // Expected pages: refresh 1, retry 1, refresh 1, load-more 2 (empty, rolled back), 2 again
        // (2 rows), 3 (error, rolled back), 3 again.
        assertEquals(listOf(1, 1, 1, 2, 2, 3, 3), pages)
    }

    @Test // record cells: magic status 2 / 3 texts, "生成失败！" for an empty result, a draw still generating; these open no viewer
    fun cells() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A grid layout manager so the adapters bind real cells inside the activity.
        val rv = RecyclerView(a).apply { layoutManager = GridLayoutManager(a, 4) }
        a.setContentView(rv)
        rv.adapter = MagicRecordAdapter().apply {
            setDatas(listOf(MagicRecord(status = 2), MagicRecord(status = 3), MagicRecord().apply { imageUrlArr = emptyList() }))
        }
        idle(100)
        // Status 2 and status 3 each have their own text, and an empty imageUrlArr shows the
        // failure text.
        assertEquals(listOf("异常。。。", "进入渲染队列。。。", "生成失败！"), texts(rv))
        rv.item(2).performClick()
        rv.adapter = DrawRecordAdapter().apply { setDatas(listOf(DrawRecord(txt2imgText = "x", txt2imgDimensionRatio = "w,1:1"))) }
        idle(100)
        assertEquals(listOf("生成中。。。"), texts(rv))
        rv.item(0).performClick()
        assertNull(viewer())
        // a cell bound again before its image arrives, now to a record without one, shows no late image
        val img = png(60, 60)
        val m = MagicRecordAdapter().apply { setDatas(listOf(MagicRecord().apply { imageUrlArr = listOf(img) })) }
        rv.adapter = m
        idle(20)
        // Takes the binding that is already showing the image cell and binds it again to a record
        // with no image, while the first image load may still be pending.
        @Suppress("UNCHECKED_CAST") val mv = (rv.findViewHolderForAdapterPosition(0) as BaseViewHolder<ItemMagicRecordBinding>).vb
        m.onBindViewHolder(mv, MagicRecord(), 0)
        val dv = ItemDrawRecordBinding.inflate(a.layoutInflater)
        DrawRecordAdapter().run {
            // Does the same with a standalone draw binding: it is bound with an image, then bound
            // again without one.
            onBindViewHolder(dv, DrawRecord(txt2imgResultImg = img, txt2imgWidth = 60, txt2imgHeight = 60), 0); onBindViewHolder(dv, DrawRecord(), 0)
        }
        // Gives any pending image loads about 2 s (20 × (50 + 50) ms) to land before checking that
        // none became visible.
        repeat(20) { idle(50); Thread.sleep(50) }
        assertEquals(false to false, mv.ivImage.isShown to dv.ivImage.isVisible)
    }
}
