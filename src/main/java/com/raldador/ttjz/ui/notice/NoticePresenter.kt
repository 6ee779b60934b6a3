/*
 * Loads reminder notices from the local database, merges them with paged server data, and decides
 * which reminders to open or close. getNoticeList reads the table and then either goes straight to
 * operateNotice or first pages through the server with getDateFromService, which gathers the
 * results into one list. operateNotice compares server and local entries by id and then saves a
 * default notice, calls updateUI, or hands open and close lists to dealCalendar. saveNoticeList
 * writes to the database and then uploads the whole table through updateNotice. A failed upload
 * saves again with isSyncError set, which only posts a Notice(0) event on RxBus, so the save and
 * upload cycle ends there.
 */
package com.raldador.ttjz.ui.notice

import android.text.TextUtils
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Notice
import com.raldador.ttjz.bean.NoticeNetwork
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import java.util.Calendar

class NoticePresenter : NoticeContract.MyPresenter() {

    /**
     * When false, getNoticeList fetches from the server before comparing; when true, it compares
     * only the local rows.
     */
    private var requestFromService = false

    override fun getNoticeList(database: AppDatabase) {
        DatabaseHelper<List<Notice>>().doDatabaseTask(database, object : DatabaseListener<List<Notice>?> {
            override fun startTask(appDatabase: AppDatabase): List<Notice> {
                return appDatabase.noticeDao().getNoticeList()
            }

            override fun onComplete(result: List<Notice>?) {
                // Only non-null rows are copied, so a null or empty query result becomes an empty
                // list.
                val noticeList = ArrayList<Notice>()
                if (result != null && result.isNotEmpty()) {
                    for (notice: Notice? in result) {
                        if (notice != null) {
                            noticeList.add(notice)
                        }
                    }
                }
                if (requestFromService) {
                    operateNotice(database, noticeList)
                } else {
                    getDateFromService(database, noticeList)
                }
            }
        })
    }

    /**
     * Calls itself once per page, passing along the same lastList so each page adds to what
     * earlier pages returned; noticeList holds the local rows and is passed through unchanged.
     */
    fun getDateFromService(database: AppDatabase, noticeList: ArrayList<Notice>,
                           lastList: ArrayList<Notice>? = null, page: Int = 1) {
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // The start time is stored per user id and falls back to 0L when nothing has been stored.
        val startTime = Configs.getInstance().decodeLong("warn_search_startTime_$userId", 0L)

        HttpMethods.getInstance(1).getUserNotice(startTime, page, object : RequestListener <NoticeNetwork> {
            override fun onSuccess(t: NoticeNetwork?) {
                if (t?.list != null && t.list!!.isNotEmpty()) {
                    val tempList = ArrayList<Notice>()
                    for (notice: Notice? in t.list!!) {
                        if (notice != null) {
                            tempList.add(notice)
                        }
                    }
                    // On the first page lastList is null, so a new list is created; later pages
                    // add to the list passed in.
                    val listTemp = if (lastList != null) {
                        lastList
                    } else ArrayList()
                    listTemp.addAll(tempList)
                    if (t.next != null) {
                        // Uses the page number the server gives, or else the next number: a
                        // response to page 2 with a next object but no page asks for page 3.
                        val pageNo = t.next?.page ?: (page + 1)
                        getDateFromService(database, noticeList, listTemp, pageNo)
                    } else {
                        // lastTime is stored only after the final page, so paging that stops early
                        // keeps the old start time, and the same range is asked for again next
                        // time.
                        val time = t.lastTime
                        if (time != null) {
                            Configs.getInstance().encode("warn_search_startTime_$userId", time)
                        }
                        operateNotice(database, noticeList, listTemp)
                    }
                } else {
                    // An empty page ends paging, and whatever was gathered goes on; on the first
                    // page that is null.
                    operateNotice(database, noticeList, lastList)
                }
            }

            override fun onError(e: RequestException?) {
                // A re-login error stops the flow. Any other error falls back to the pages
                // gathered so far.
                if (e != null && e.isNeedReLogin) {
                    mView?.loginExpire()
                } else {
                    operateNotice(database, noticeList, lastList)
                }
            }
        })
    }

    fun operateNotice(database: AppDatabase, noticeList: ArrayList<Notice>,
                      lastList: ArrayList<Notice>? = null) {
        // With no local and no server notices, one default reminder with id 0, set for 20:00
        // today, is saved.
        if (noticeList.isEmpty() && (lastList == null || lastList.isEmpty())) { // 默认第一条
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 20)
            calendar.set(Calendar.MINUTE, 0)
            val time = Utils.getDateFromTimeMillis2(calendar.timeInMillis)

            val notice = Notice(0, false, time, "主人，今天记账了吗~",
                    "财富自由，从每天坚持记账开始！",
                    false, true)

            saveNoticeList(database, arrayListOf(notice))
        } else if (lastList != null && lastList.isNotEmpty()) { // 服务器上有数据
            // 对标题相同的重新计数重新赋值
            for (i in 0 until lastList.size) {
                if (TextUtils.isEmpty(lastList[i].title)) {
                    lastList[i].title = "主人，今天记账了吗~"
                }
                // Later entries whose titles equal entry i get count dots, where count is the
                // number of matches so far. With titles A, A, A, this gives A, A. and A... Empty
                // titles are set to the default title before they are compared.
                var count = 0
                for (j in (i + 1) until lastList.size) {
                    if (TextUtils.isEmpty(lastList[j].title)) {
                        lastList[j].title = "主人，今天记账了吗~"
                    }
                    if (lastList[j].title == lastList[i].title) {
                        count++
                        for (k in 0 until count) {
                            lastList[j].title += "."
                        }
                    }
                }
            }

            val openList = ArrayList<Notice>()
            val closeList = ArrayList<Notice>()
            for (netNotice in lastList) {
                var localNotice: Notice? = null
                for (localNoticeItem in noticeList) {
                    // If several local rows share the id, the last one wins.
                    if (netNotice.id == localNoticeItem.id) {
                        localNotice = localNoticeItem
                    }
                }
                if (localNotice == null) {
                    // A server notice with no local match is added only if it is open.
                    if (netNotice.isOpen == true) {
                        openList.add(netNotice)
                    }
                } else if (netNotice.isDelete == true) {
                    if (localNotice.isOpen == true && localNotice.isDelete == false) {
                        closeList.add(netNotice)
                    }
                } else {
                    if (netNotice.isOpen == true) {
                        if (localNotice.isOpen == true) {
                            // When both are open but equals reports a difference, the server
                            // version is opened and the local one is closed, so the reminder is
                            // replaced.
                            if (localNotice != netNotice) {
                                openList.add(netNotice)
                                closeList.add(localNotice)
                            }
                        } else {
                            openList.add(netNotice)
                        }
                    } else {
                        // The server has it closed but the local copy is open, so the local one is
                        // closed.
                        if (localNotice.isOpen == true) {
                            closeList.add(localNotice)
                        }
                    }
                }
            }

            // If nothing needs to change, the view gets the local notices that are not deleted;
            // otherwise dealCalendar gets the open and close lists along with the full server
            // list.
            if (openList.isEmpty() && closeList.isEmpty()) {
                val localList = ArrayList<Notice>()
                for (localNoticeItem in noticeList) {
                    if (localNoticeItem.isDelete == false) {
                        localList.add(localNoticeItem)
                    }
                }
                mView?.updateUI(localList)
            } else {
                mView?.dealCalendar(openList, closeList, lastList)
            }
        } else {
            // Reached when the server gave nothing but local notices exist; the local notices that
            // are not deleted are shown.
            val openList = ArrayList<Notice>()
            for (localNoticeItem in noticeList) {
                if (localNoticeItem.isDelete == false) {
                    openList.add(localNoticeItem)
                }
            }
            mView?.updateUI(openList)
        }
    }

    /**
     * Inserts the given notices, then reads the whole table back in the same background task, so
     * the result reflects every stored row.
     */
    override fun saveNoticeList(database: AppDatabase, noticeList: ArrayList<Notice>,
                                isSyncError: Boolean) {
        DatabaseHelper<List<Notice>>().doDatabaseTask(database, object : DatabaseListener<List<Notice>?> {
            override fun startTask(appDatabase: AppDatabase): List<Notice> {
                appDatabase.noticeDao().insertNoticeList(noticeList)
                return appDatabase.noticeDao().getNoticeList()
            }

            override fun onComplete(result: List<Notice>?) {
                // With isSyncError set, no new upload starts. Only the Notice(0) event is posted,
                // which keeps a failed sync from retrying forever.
                if (isSyncError || result == null || result.isEmpty()) {
                    RxBus.getDefault().post(Notice(0))
                } else {
                    val tempNoticeList = ArrayList<Notice>()
                    for (noticeList in result) {
                        if (noticeList != null) {
                            tempNoticeList.add(noticeList)
                        }
                    }
                    updateNotice(database, tempNoticeList)
                }
            }
        })
    }

    fun updateNotice(database: AppDatabase, noticeList: ArrayList<Notice>) {
        val gson = Gson()

        // The whole table is sent as one Gson JSON array, not just the rows that changed.
        HttpMethods.getInstance(1).syncUserNotice(gson.toJson(noticeList),
                object : RequestListener <Any> {
                    override fun onSuccess(t: Any?) {
                        RxBus.getDefault().post(Notice(0))
                    }

                    override fun onError(e: RequestException?) {
                        if (e != null && e.isNeedReLogin) {
                            mView?.loginExpire()
                        } else {
                            // Each notice is marked unsynced and saved with isSyncError set to
                            // true, so saveNoticeList posts the event instead of uploading again.
                            for (notice in noticeList) {
                                notice.sync = false
                            }
                            saveNoticeList(database, noticeList, true)
                        }
                    }
                })
    }
}
