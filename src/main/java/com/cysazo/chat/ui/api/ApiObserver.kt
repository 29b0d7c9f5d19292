/*
 * Turns the stages of one launchUI request into UI feedback: LoadSir page states, a long toast,
 * refresh-layout completion and a button's enabled state. Each optional constructor argument
 * switches on one piece. The four stage methods are open, and an override that skips super loses
 * that piece of feedback.
 */
package com.cysazo.chat.ui.api

import android.content.Context

import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.cysazo.chat.ui.ext.toastMessageLong
import com.cysazo.chat.ui.helper.loadsir.ErrorCallback
import com.cysazo.chat.ui.helper.loadsir.LoadingCallback
import com.cysazo.chat.ui.listener.OnValidationResultListener

/**
 * Observer of one launchUI request: start -> success / doError -> onFinish.
 * showLoading / showErrorPage only act on [mLoadService]; a button passed as
 * [validationListener] is disabled while the request runs.
 */
open class ApiObserver<T>(
    context: Context?,
    mLoadService: LoadService<*>? = null,
    showLoading: Boolean = true,
    showToast: Boolean = true,
    showErrorPage: Boolean = true,
    refreshLayout: RefreshLayout? = null,
    validationListener: OnValidationResultListener? = null,
    errBlock: ((Throwable?) -> Unit)? = null,
    finish: (() -> Unit)? = null,
    onSuccess: ((T?) -> Unit)? = null
) {
    // 私有字段换了名字，避免遮住匿名子类外层同名成员（见 RefreshHelper）
    private val obsLoadService = mLoadService
    private val obsShowLoading = showLoading
    private val obsShowToast = showToast
    private val obsShowErrorPage = showErrorPage
    private val obsRefreshLayout = refreshLayout
    private val obsValidationListener = validationListener
    private val obsErrBlock = errBlock
    private val obsFinish = finish
    private val obsOnSuccess = onSuccess

    open fun start() {
        obsValidationListener?.enable(false)
        if (obsShowLoading) {
            obsLoadService?.showCallback(LoadingCallback::class.java)
        }
    }

    open fun success(t: T?) {
        // Restores the content page before onSuccess runs, whatever showLoading was.
        obsLoadService?.showSuccess()
        obsOnSuccess?.invoke(t)
    }

    open fun doError(throwable: Throwable) {
        val msg = throwable.message
        // FirmException() without a message (e.g. a cancelled dialog) shows nothing
        if (obsShowToast && !msg.isNullOrEmpty()) {
            toastMessageLong(msg)
        }
        // errBlock gets every error, including message-less FirmExceptions that showed no toast.
        // It runs after the toast and before the error page.
        obsErrBlock?.invoke(throwable)
        if (obsShowErrorPage) {
            obsLoadService?.showCallback(ErrorCallback::class.java)
        }
    }

    open fun onFinish() {
        // Both calls are made on every request, so whichever of refresh or load-more was running
        // is ended.
        obsRefreshLayout?.finishRefresh()
        obsRefreshLayout?.finishLoadMore()
        // Runs after success and failure alike, because launchUI calls onFinish from its finally
        // block.
        obsValidationListener?.enable(true)
        obsFinish?.invoke()
    }
}
