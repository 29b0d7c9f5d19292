package com.cysazo.chat.api.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.cysazo.chat.api.core.base.IResult
import com.cysazo.chat.ui.api.ApiObserver
import com.cysazo.chat.ui.utils.Logger

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** 成功时返回数据，否则抛出带服务器提示的 FirmException */
fun <T> IResult<out T>.toData(): T? {
    if (isOk) return tData
    throw FirmException(errorMsg)
}

/**
 * Runs [block] on the main thread in the owner's lifecycleScope (an Activity's or a Fragment's)
 * and reports to [observer]: start, then success or doError, then onFinish.
 */
fun <T> LifecycleOwner.launchUI(
    block: suspend CoroutineScope.() -> T?,
    observer: ApiObserver<T>? = null
): Job = lifecycleScope.launch {
    observer?.start()
    try {
        val t = block()
        observer?.success(t)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (observer != null) observer.doError(e) else Logger.e(e)
    } finally {
        observer?.onFinish()
    }
}

/** Block-only form (trailing lambda); errors are only logged. */
fun <T> LifecycleOwner.launchUI(block: suspend CoroutineScope.() -> T?): Job = launchUI(block, null)
