/*
 * Pages through timing tasks, one listener per request. Each non-empty page is appended to the
 * accumulated list, and updateTimingTasksList is called with page + 1. An empty or null page ends
 * the paging: the collected list goes to dealTimerList, or finishCallBack(true) runs if nothing
 * was collected. A request error reports false.
 */
package com.raldador.ttjz.base

import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class UpdateTimingTasksListener(
        private val timerList: ArrayList<TimingTasks>?,
        private val application: MyApplication,
        private val page: Int,
        private val finishCallBack: (isSuccess: Boolean) -> Unit
) : RequestListener<ArrayList<TimingTasks>> {
    override fun onSuccess(t: ArrayList<TimingTasks>?) {
        if (!t.isNullOrEmpty()) {
            // Collect this page and request the next one
            val newList = ArrayList<TimingTasks>()
            // Null entries in a page are dropped. When timerList is non-null it is then extended
            // in place rather than copied.
            t.forEach { it?.let { newList.add(it) } }
            (timerList ?: ArrayList()).apply { addAll(newList) }
                    .let { application.updateTimingTasksList(it, page + 1, finishCallBack) }
        } else {
            // A null accumulator means the very first page was already empty.
            if (timerList == null || timerList.isEmpty()) finishCallBack(true)
            else application.dealTimerList(timerList, finishCallBack)
        }
    }

    override fun onError(e: RequestException?) {
        finishCallBack(false)
    }

}
