/*
 * Tracks live activities through application-wide lifecycle callbacks, so that all but one class
 * can be finished together. registerActivityLifecycleCallbacks must run on the Application before
 * activities are created, or the earlier ones are missing from the list.
 */
package com.cysazo.chat.ui.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the created, not yet destroyed activities in creation order.
 */
object ActivityManger {

    private val activities = mutableListOf<Activity>()

    fun registerActivityLifecycleCallbacks(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // remove drops the first equal entry, so each destroyed activity leaves the list
                // once.
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * Finishes every tracked activity except those of the given class.
     */
    fun finishAllActivity(clazz: Class<*>) {
        // toList copies the list first, so the loop does not iterate the live list that
        // onActivityDestroyed changes. The class comparison is exact, so subclasses of clazz are
        // still finished.
        activities.toList().filter { it.javaClass != clazz }.forEach { it.finish() }
    }
}
