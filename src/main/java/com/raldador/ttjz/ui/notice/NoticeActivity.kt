/*
 * Lists reminder notices loaded through the presenter from AppDatabase, and reloads them whenever
 * a Notice is posted on RxBus. The add button opens EditNoticeActivity with the current list. The
 * presenter answers through updateUI, which shows the list or an empty state, and through
 * dealCalendar, which syncs the system calendar and then saves the list. If calendar permission is
 * missing, dealCalendar stashes its lists in fields, shows an explanation dialog and requests
 * permission. onRequestPermissionsResult then re-enters dealCalendar with isRequestPermission
 * true, which either syncs or marks the added notices as closed before saving.
 */
package com.raldador.ttjz.ui.notice

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Notice
import com.raldador.ttjz.databinding.ActivityNoticeBinding
import com.raldador.ttjz.ui.edit_notice.EditNoticeActivity
import com.raldador.ttjz.utils.CalendarReminderUtils
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.PermissionDialog
import java.lang.ref.WeakReference
import rx.Subscription

class NoticeActivity :
    BasePresenterActivity<NoticeContract.MyPresenter, NoticeContract.MyView>(),
    NoticeContract.MyView {

    /**
     * Kept so onDestroy can unsubscribe from RxBus.
     */
    private var mSubscription: Subscription? = null
    private lateinit var adapter: NoticeAdapter
    private lateinit var binding: ActivityNoticeBinding
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * These three hold dealCalendar's arguments while the permission request is pending, and
     * onRequestPermissionsResult reads them back.
     */
    private var addList: java.util.ArrayList<Notice>? = null
    private var deleteList: java.util.ArrayList<Notice>? = null
    private var lastList: java.util.ArrayList<Notice>? = null

    /**
     * Replaced by updateUI; its size drives the add limit, and it is sent to the edit screen.
     */
    private var noticeList: java.util.ArrayList<Notice> = arrayListOf()

    /**
     * Held weakly; once get() returns null, both the showing check and the dismiss are skipped.
     */
    private var permissionDialog: WeakReference<PermissionDialog>? = null

    override fun getContentView(): View {
        binding = ActivityNoticeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "记账提醒"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it != null && it.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = it.data
                }
            }

        // Any Notice posted on RxBus reloads the whole list from the database, and the posted
        // object itself is ignored.
        mSubscription = RxBus.getDefault()
            .onSubscribe(RxBus.getDefault().toObservable(Notice::class.java)) {
                mPresenter.getNoticeList(AppDatabase.getDatabase())
            }

        adapter = NoticeAdapter(this, intentActivityResultLauncher)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this)

        binding.addNotice.setOnClickListener {
            clickOperate()
            //确定添加
            addNotice()
        }
        // Initial load; the result comes back through updateUI.
        mPresenter.getNoticeList(AppDatabase.getDatabase())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes unless the subscription is already unsubscribed; when it is null, the safe
        // call does nothing.
        if (!(mSubscription != null && mSubscription!!.isUnsubscribed)) {
            mSubscription?.unsubscribe()
        }
    }

    //添加
    private fun addNotice() {

        //如果数量 》99 就不可以添加
        if (noticeList.size >= 99) {
            // At 99 or more entries, a snack bar is shown and the edit screen is not opened.
            showSnackBar(0, "${"达到添加上限啦~"}")
            return
        }

        val intent = Intent(this, EditNoticeActivity::class.java)
        intent.putExtra("type", -1)
        // The ArrayList is passed as a Serializable extra.
        intent.putExtra("noticeList", noticeList)
        intentActivityResultLauncher.launch(intent) //跳转界面.
    }


    fun updateNoticeList(notices: ArrayList<Notice>) {
        // Saves through the same database instance that is used for loading.
        mPresenter.saveNoticeList(AppDatabase.getDatabase(), notices)
    }

    override fun updateUI(noticeList: ArrayList<Notice>) {
        // The activity and the adapter share one list instance, so the limit check and the rows
        // see the same data.
        this.noticeList = noticeList
        if (noticeList.isEmpty()) {
            binding.defaultGroup.visibility = View.VISIBLE
            binding.layout.visibility = View.GONE
        } else {
            binding.defaultGroup.visibility = View.GONE
            binding.layout.visibility = View.VISIBLE
        }
        adapter.noticeList = noticeList
        adapter.notifyDataSetChanged()
    }

    //处理日历
    override fun dealCalendar(
        addList: java.util.ArrayList<Notice>?,
        deleteList: java.util.ArrayList<Notice>?,
        lastList: java.util.ArrayList<Notice>?,
        isRequestPermission: Boolean
    ) {

        // If any list is null, the call does nothing, for example when a permission result arrives
        // without an earlier stash.
        if (addList == null || deleteList == null || lastList == null) return


        //判断权限
        if (!CalendarReminderUtils.checkPermission(this, CalendarReminderUtils.permissions)) {
            // On the first pass the lists are stashed, the dialog is shown and permission is
            // requested with code 201.
            if (!isRequestPermission) {
                this.addList = addList
                this.deleteList = deleteList
                this.lastList = lastList
                showPermissionDialog()
                CalendarReminderUtils.requestPermission(this, CalendarReminderUtils.permissions, 201)
            } else {
                //拒绝了, 记录打开开关错误的数据
                for (i in addList.indices) {
                    // After a denial, each added notice's match by id in lastList gets isOpen
                    // false; e.g. added ids {3} with last ids {1,3,5} switches off only id 3.
                    for (j in lastList.indices) {
                        if (lastList[j].id == addList[i].id) {
                            lastList[j].isOpen = false
                            break
                        }
                    }
                }

                //更新数据
                mPresenter.saveNoticeList(AppDatabase.getDatabase(), lastList)
            }
        } else {
            deleteList.forEach {
                // Events are matched by the title "[app name]-title", the same format used when
                // adding below.
                CalendarReminderUtils.deleteCalendarEvent(
                    this, "[${getString(R.string.app_name)}]-${it.title}"
                )
            }
            addList.forEach {
                // The notice's pushTime, converted to milliseconds, becomes the event start.
                val dtStart: Long = Utils.getTimeMillisFromDate(it.pushTime)
                //添加
                CalendarReminderUtils.addCalendarEvent(
                    this, "[${getString(R.string.app_name)}]-${it.title}", it.content, dtStart, 0
                )
            }
            //更新数据
            mPresenter.saveNoticeList(AppDatabase.getDatabase(), lastList)
        }
    }

    override fun setPresenter(): NoticeContract.MyPresenter {
        return NoticePresenter()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty permissions array returns without dismissing the dialog or syncing.
        if (permissions.isEmpty()) return
        var deny = false
        // A single non-granted result counts as a denial.
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                deny = true
                break
            }
        }

        //关闭
        permissionDialog?.get()?.dismiss()
        // Runs whether or not permission was denied, for any request code; dealCalendar checks the
        // permission again and, because isRequestPermission is true, never requests it twice.
        dealCalendar(addList, deleteList, lastList, true)
        if (deny) {
            showSnackBar(0, "${"打开权限才能正常操作哦~"}")
        }
    }

    fun showPermissionDialog() {
        // Prevents stacking a second dialog while one is visible.
        if (permissionDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = PermissionDialog()
        val bundle: Bundle = Bundle()
        bundle.putString(
            "content", "读写日历权限使用说明：\n用于设置记账提醒和备忘等场景"
        )
        dialog.arguments = bundle
        permissionDialog = WeakReference(dialog)
        permissionDialog?.get()?.show(supportFragmentManager)
    }
}
