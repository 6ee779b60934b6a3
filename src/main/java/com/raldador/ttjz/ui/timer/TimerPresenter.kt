/*
 * Loads the user's timed bookkeeping tasks page by page, then hands them to the view in two
 * groups, running and finished. getTimerList calls itself from each successful response, passing
 * the growing list and the next page number along. It stops when a page comes back empty, and
 * dealTimerList then sorts the collected tasks by end time.
 */
package com.raldador.ttjz.ui.timer

import android.widget.Toast
import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener

class TimerPresenter : TimerContract.MyPresenter() {


    /**
     * 分页获取定时记账列表，直到返回空页为止
     */
    override fun getTimerList(timerList: ArrayList<TimingTasks>?, page: Int) {
        // Each call fetches one page; the callback asks for page + 1, so a caller only starts the
        // chain once.
        HttpMethods.getInstance(1).getTimerList(0L, page,
                object : RequestListener<ArrayList<TimingTasks>> {
                    override fun onSuccess(t: ArrayList<TimingTasks>?) {
                        // Null entries in a page are dropped, and a null incoming list is replaced
                        // by a new one that later calls keep extending.
                        if (t != null && t.isNotEmpty()) {
                            val list = arrayListOf<TimingTasks>()
                            t.forEach {
                                it?.apply {
                                    list.add(it)
                                }
                            }
                            val timerDataList = timerList ?: arrayListOf()
                            timerDataList.addAll(list)
                            getTimerList(timerDataList, page + 1)
                        } else {
                            // A null or empty page ends paging; if no task was gathered across all
                            // pages, the view shows its default state.
                            if (timerList == null || timerList.isEmpty()) {
                                mView?.setDefault()
                            } else {
                                dealTimerList(timerList)
                            }
                        }
                    }

                    override fun onError(e: RequestException?) {
                        // An error on any page ends the chain; a null exception or a missing
                        // message shows nothing.
                        if (e?.isNeedReLogin == true) {
                            mView?.loginExpire()
                        } else {
                            e?.errorMsg?.apply {
                                mView?.showSnackBar(Toast.LENGTH_SHORT, this)
                            }
                        }
                    }
                })
    }

    private fun dealTimerList(timerList: ArrayList<TimingTasks>) {
        val runningList = ArrayList<TimingTasks>()
        val finishList = ArrayList<TimingTasks>()
        val currentTimeMillis = System.currentTimeMillis()
        timerList.forEach {
            // Deleted tasks are skipped. A missing end time counts as 0, so that task is finished;
            // an end time equal to the current millis stays running.
            if (!it.isDelete) {
                val endTime = it.endTimeStamp ?: 0L
                if (endTime < currentTimeMillis) {
                    finishList.add(it)
                } else {
                    runningList.add(it)
                }
            }
        }
        // Reached when every collected task was deleted.
        if (runningList.isEmpty() && finishList.isEmpty()) {
            mView?.setDefault()
        } else {
            mView?.showTimerList(runningList, finishList)
        }
    }
}
