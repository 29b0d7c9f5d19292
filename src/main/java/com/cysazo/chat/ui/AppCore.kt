/*
 * Stores the Application for process-wide use, then registers activity lifecycle tracking and an
 * app foreground/background observer, but only in the main process. The process name comes from
 * matching this process's pid against ActivityManager's running-process list, and
 * init(application) must run before app is read.
 */
package com.cysazo.chat.ui

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import androidx.lifecycle.ProcessLifecycleOwner

import com.cysazo.chat.ui.helper.ProcessLifecycleObserver
import com.cysazo.chat.ui.utils.ActivityManger

object AppCore {

    /**
     * Assigned by App.onCreate and init(application) before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        this.app = application
        val processName = getProcessName(app)

        // 只在主进程中初始化
        if (app.packageName == processName) {
            init()
        }
    }

    private fun init() {
        //注册界面生命周期回调
        ActivityManger.registerActivityLifecycleCallbacks(app)

        //应用的前后台监听
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver)

    }

    /**
     * 获得当前进程的名字
     *
     * @param context
     * @return 进程名
     */
    private fun getProcessName(context: Context): String? {
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses can be null; the elvis then returns null from the whole function.
        for (procInfo in am.runningAppProcesses ?: return null) {
            if (procInfo.pid == pid && procInfo.processName != null) {
                return procInfo.processName
            }
        }
        return null
    }
}
