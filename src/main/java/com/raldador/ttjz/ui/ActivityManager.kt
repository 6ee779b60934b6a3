/*
 * Tracks activities in one process-wide list kept in the order they were added, so the last entry
 * counts as the current activity. Entries change only through addActivity, removeActivity and
 * finishAllActivity. Class lookups compare the exact runtime class, so a subclass does not match
 * its parent's class.
 */
package com.raldador.ttjz.ui

import android.app.Activity

object ActivityManager {

    private val activityStack = mutableListOf<Activity>()

    fun findActivity(cls: Class<*>): Activity? {
        return activityStack.find { it.javaClass == cls }
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun currentActivity(): Activity? {
        return activityStack.lastOrNull()
    }

    fun finishActivity(activity: Activity) {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    fun finishActivity(cls: Class<*>) {
        // filter copies the matches into a new list, and finishing them leaves them in
        // activityStack until removeActivity is called.
        val activities = activityStack.filter { it.javaClass == cls }
        activities.forEach {
            finishActivity(it)
        }
    }

    fun finishAllActivity() {
        for (activity in activityStack) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        // Clearing drops every entry at once, and a later removeActivity on a dropped entry does
        // nothing.
        activityStack.clear()
    }

    fun exitApp() {
        finishAllActivity()
        val pid = android.os.Process.myPid()
        android.os.Process.killProcess(pid)
        System.exit(0)
    }

    fun activityCount() = activityStack.size

    fun containsActivity(cls: Class<*>): Boolean {
        return activityStack.any { it.javaClass == cls }
    }

}
