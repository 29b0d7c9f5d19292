/*
 * Lists the user's text-to-image drawing records in a two-column staggered grid, with refresh and
 * paging handled by RefreshHelper. RefreshHelper calls onReload, which fetches the helper's
 * current page. Before handing the records to the helper's observer, onReload fills in each
 * record's display image URL and its width, height and aspect ratio. A local broadcast named
 * "ACTION_DRAW_RECORD" triggers a full refresh.
 */
package com.cysazo.chat.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cysazo.chat.api.api
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.bean.DrawRecord
import com.cysazo.chat.databinding.LayoutRefreshBinding
import com.cysazo.chat.ui.base.BaseFragment
import com.cysazo.chat.ui.ext.dp
import com.cysazo.chat.ui.helper.RefreshHelper
import com.cysazo.chat.ui.helper.localRegisterReceiver
import com.cysazo.chat.ui.widget.TqyStaggeredGridLayoutManager

class DrawRecordFragment : BaseFragment<LayoutRefreshBinding>() {
    private val mAdapter = DrawRecordAdapter()

    private lateinit var mRefreshHelper: RefreshHelper<DrawRecord>

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        val padding = 8.dp
        // The 8dp padding on all four sides of the list surrounds the grid's two columns.
        vb.rvList.setPadding(padding, padding, padding, padding)
        mRefreshHelper = RefreshHelper(
            vb.refreshLayout,
            vb.rvList,
            mAdapter,
            listener = ::onReload
        )
        vb.rvList.layoutManager = TqyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // mView is set to the load layout from the helper's load service, or to null if that
        // service is absent.
        mView = mRefreshHelper.mLoadService?.loadLayout
        // Starts the first load at once, without waiting for a pull gesture.
        mRefreshHelper.onRefresh()
        localRegisterReceiver("ACTION_DRAW_RECORD"){
            mRefreshHelper.onRefresh()
        }
    }

    internal fun onReload(){
        launchUI({
            // The page number comes from the helper, so the helper decides whether this is a fresh
            // first page or the next page.
            api.chatGptDrawRecord(mode = "txt2img", page = mRefreshHelper.page).toData()
                ?.records?.onEach { record ->
                    val jsonArray = JSON.parseArray(record.txt2imgResultImgs, JSONObject::class.java)
                    // Only the first image is kept; an empty array, or an empty result string while
                    // still generating, leaves txt2imgResultImg as it was.
                    if (!jsonArray.isNullOrEmpty()) record.txt2imgResultImg = jsonArray[0].getString("image")
                    // Resolution is "width*height"; fall back to a square when missing
                    record.txt2imgResolution.ifEmpty { "600*600" }
                        .also { resolution ->
                            val split = resolution.split("*")
                            // For example, "1024*768" gives the ratio "w,1024:768", width 1024 and
                            // height 768. The adapter uses the ratio to size the cell and the
                            // width and height as Glide's override size.
                            record.txt2imgDimensionRatio = "w,"+resolution.replace("*",":")
                            record.txt2imgWidth = split[0].toInt()
                            record.txt2imgHeight = split[1].toInt()
                        }
                }
        }, mRefreshHelper.handApiObserver())
    }
}
