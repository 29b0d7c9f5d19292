/*
 * Shows the user's MagicRecord list as a two-column grid whose loading and paging go through
 * RefreshHelper. The helper drives the refresh layout, list and adapter, and calls onReload to
 * fetch the page number it holds. onReload requests that page and turns each record's JSON string
 * of URLs into imageUrlArr before the helper's observer gets the records. A local broadcast
 * "ACTION_MAGIC_RECORD" starts a fresh load.
 */
package com.cysazo.chat.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.cysazo.chat.api.api
import com.cysazo.chat.api.core.launchUI
import com.cysazo.chat.api.core.toData
import com.cysazo.chat.bean.MagicRecord
import com.cysazo.chat.bean.MybatisPage
import com.cysazo.chat.databinding.LayoutRefreshBinding
import com.cysazo.chat.ui.base.BaseFragment
import com.cysazo.chat.ui.ext.dp
import com.cysazo.chat.ui.helper.localRegisterReceiver
import com.cysazo.chat.ui.helper.RefreshHelper

class MagicRecordFragment : BaseFragment<LayoutRefreshBinding>() {


    private val mAdapter = MagicRecordAdapter()
    private lateinit var mRefreshHelper: RefreshHelper<MagicRecord>

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        vb.rvList.setPadding(8.dp, 8.dp, 8.dp, 8.dp)

        // This assignment must run before onReload or the receiver, because both read this
        // lateinit field.
        mRefreshHelper = RefreshHelper(vb.refreshLayout, vb.rvList, mAdapter) {
            onReload()
        }
        vb.rvList.layoutManager = GridLayoutManager(requireContext(), 2)
        // The fragment's view becomes the helper's load-service layout, which is null if the
        // helper has no load service.
        mView = mRefreshHelper.mLoadService?.loadLayout
        // This starts the first load as soon as the view is set up.
        mRefreshHelper.onRefresh()

        localRegisterReceiver("ACTION_MAGIC_RECORD") {
            mRefreshHelper.onRefresh()
        }
    }


    fun onReload() {
        launchUI({
            api.chatGptMagicRecord(mRefreshHelper.page).toData<MybatisPage<MagicRecord>>()?.records?.apply {
                // imageUrls holds a JSON array of image URLs
                forEach {
                    // A blank string leaves imageUrlArr null, so the adapter shows the status text
                    // for that record.
                    if (it.imageUrls.isNotBlank()) {
                        it.imageUrlArr = JSON.parseArray(it.imageUrls, String::class.java)
                    }
                }
            }
        }, mRefreshHelper.handApiObserver())
    }

}
