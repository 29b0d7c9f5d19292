/*
 * Ties a RecyclerView, its adapter, an optional pull-to-refresh layout and a LoadSir status view
 * into one page-numbered list. onRefresh and onLoadMore set the mode and the page, then call
 * listener. The ApiObserver from handApiObserver applies each result: it replaces or appends the
 * adapter data, picks the loading, empty, error or content view, and sets the no-more-data flag.
 * page and isOnRefresh are shared between both halves, so each response is read in the mode of the
 * latest onRefresh or onLoadMore call.
 */
package com.cysazo.chat.ui.helper

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.base.BaseRecyclerAdapter
import com.cysazo.chat.ui.helper.loadsir.EmptyCallback
import com.cysazo.chat.ui.helper.loadsir.ErrorCallback
import com.cysazo.chat.ui.helper.loadsir.LoadSirHelper
import com.cysazo.chat.ui.helper.loadsir.LoadingCallback

/**
 * 刷新帮助类
 */
class RefreshHelper<T>(
    val refreshLayout: RefreshLayout? = null,
    val recyclerView: RecyclerView,
    val mBaseRecyclerAdapter: BaseRecyclerAdapter<*, T>,
    val isMultipleItem: Boolean = false,
    var mLoadService: LoadService<*>? = null,
    var listener: (() -> Unit)? = null
) {
    companion object {
        const val DEFAULT_LIMIT = 10
    }

    private val firstPage = 1
    var page = firstPage
    /**
     * Starts as true, so the first load is treated as a refresh.
     */
    private var isOnRefresh = true

    init {
        // A LoadService built here wraps refreshLayout when it is present, else the RecyclerView,
        // and its callback calls onRefresh.
        if (mLoadService == null) {
            mLoadService = LoadSirHelper.register(refreshLayout ?: recyclerView) {
                onRefresh()
            }
        }
        recyclerView.adapter = mBaseRecyclerAdapter
        // Any layout manager set earlier is replaced with a vertical LinearLayoutManager.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        refreshLayout?.setOnLoadMoreListener {
            onLoadMore()
        }
        // The loading view shows at once, before any request is made.
        mLoadService?.showCallback(LoadingCallback::class.java)
    }

    fun onRefresh() {
        isOnRefresh = true
        page = firstPage
        listener?.invoke()
    }

    fun onLoadMore() {
        isOnRefresh = false
        // The page is advanced before the request. Success rolls it back when nothing came, and a
        // failure rolls it back too, so the next load-more asks for the same page again.
        page++
        listener?.invoke()
    }
    /**
     * Returns the last item only in load-more mode; after onRefresh, or with an empty list, the
     * result is null.
     */
    fun getLastBean(): T? {
        val datas = mBaseRecyclerAdapter.getDatas()
        return if (datas.isNotEmpty() && !isOnRefresh) {
            datas[datas.size - 1]
        } else {
            null
        }
    }
    fun handApiObserver(): ApiObserver<List<T>> {
        return object : ApiObserver<List<T>>(
            recyclerView.context,
            mLoadService = mLoadService,
            refreshLayout = refreshLayout
        ) {
            @SuppressLint("NotifyDataSetChanged")
            override fun success(t: List<T>?) {
                super.success(t)
                // For multiple-item lists the adapter is attached again on every success.
                if (isMultipleItem) {
                    recyclerView.adapter = mBaseRecyclerAdapter
                }
                // An empty refresh shows the empty view, while an empty load-more keeps the
                // current list on screen.
                if (isOnRefresh && t.isNullOrEmpty()) {
                    mLoadService?.showCallback(EmptyCallback::class.java)
                } else {
                    mLoadService?.showSuccess()
                }
                if (t.isNullOrEmpty()) {
                    if (page > firstPage) {
                        page--
                    }
                }
                // Any empty result, from a refresh or a load-more, stops further load-more until a
                // non-empty result clears the flag.
                if (refreshLayout != null && t.isNullOrEmpty()) {
                    refreshLayout.setNoMoreData(true)
                } else {
                    refreshLayout?.setNoMoreData(false)
                }
                if (!t.isNullOrEmpty()) {
                    // A refresh replaces all items; a load-more appends the new ones.
                    if (isOnRefresh) {
                        mBaseRecyclerAdapter.setDatas(t)
                        mBaseRecyclerAdapter.notifyDataSetChanged()
                    } else {
                        mBaseRecyclerAdapter.addAll(t)
                    }
                }

            }

            override fun doError(throwable: Throwable) {
                // Only a failed load-more steps page back; onRefresh has already reset it to
                // firstPage.
                if (!isOnRefresh && page > firstPage) {
                    page--
                }
                // When items are already shown, an error keeps them visible instead of covering
                // them with the error view.
                if (mBaseRecyclerAdapter.itemCount == 0) {
                    mLoadService?.showCallback(ErrorCallback::class.java)
                }
            }

            override fun start() {
                // Same rule for loading: the loading view only covers an empty list.
                if (mBaseRecyclerAdapter.itemCount == 0) {
                    mLoadService?.showCallback(LoadingCallback::class.java)
                }
            }
        }
    }
}
