/*
 * Binds a list of Notice reminders into RecyclerView rows, styling each row green when its isOpen
 * flag is true and grey otherwise. Toggling the switch adds or removes a calendar event through
 * CalendarReminderUtils, keyed by a title built as "[app name]-notice title", and deleting removes
 * that event and flags the notice. After each successful change the whole noticeList is handed
 * back to the hosting activity through updateNoticeList, so that activity must be a
 * NoticeActivity. Tapping the time, title or description opens EditNoticeActivity through the
 * supplied launcher, with an int "type" extra telling which field was tapped.
 */
package com.raldador.ttjz.ui.notice

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Notice
import com.raldador.ttjz.databinding.ItemNoticeDetailBinding
import com.raldador.ttjz.ui.edit_notice.EditNoticeActivity
import com.raldador.ttjz.utils.CalendarReminderUtils
import com.raldador.ttjz.utils.Utils

class NoticeAdapter(
    private val activity: Activity,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>
) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * Backing list read by getItemCount and onBindViewHolder, so whoever replaces or changes it
     * must call a RecyclerView notify method afterwards. The toggle and delete handlers change
     * Notice objects inside this same list, and the list is passed whole to EditNoticeActivity and
     * NoticeActivity.
     */
    var noticeList: ArrayList<Notice> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(ItemNoticeDetailBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips a position past the end of noticeList, which leaves the recycled row showing
        // whatever it held before.
        if (noticeList.size <= position) {
            return
        }
        val notice = noticeList[position]
        if (holder is MyHolder) {
            // pushTime is turned into epoch millis and then formatted again, and the label is the
            // fixed prefix 每天 ("every day") plus that time and a trailing arrow.
            val timeMillis = Utils.getTimeMillisFromDate(notice.pushTime)
            val date = Utils.getDateFromTimeMillis6(timeMillis)
            holder.binding.timeText.text = "每天$date >"
            holder.binding.noticeTitle.text = notice.title
            holder.binding.noticeDescription.text = notice.content

            // A null isOpen counts as off, both here and in the colouring branch below.
            holder.binding.defaultSwitch.isChecked = notice.isOpen ?: false

            // Every view styled here is styled again in the else branch because rows are recycled,
            // and a green or grey state left from another notice would otherwise carry over.
            if (notice.isOpen == true) {
                holder.binding.deleteImg.setImageResource(R.mipmap.icon_delete_green2)

                holder.binding.title.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_green1)
                )
                holder.binding.time.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_green1)
                )
                holder.binding.timeText.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_green1)
                )
                holder.binding.appName.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_green1)
                )
                holder.binding.deleteText.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_green1)
                )
                holder.binding.title2.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_green1)
                )
                holder.binding.description.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_green1)
                )

                holder.binding.noticeTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_black1)
                )
                holder.binding.noticeDescription.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_black1)
                )

                holder.binding.noticeTitle.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_stroke_green25
                )
                holder.binding.noticeDescription.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_stroke_green25
                )
                holder.binding.bgParent.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_stroke_green49
                )
                holder.binding.view.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_color_green52
                )
                holder.binding.line1.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_dashed_line_green
                )
                holder.binding.appFg.visibility = View.GONE
            } else {
                holder.binding.deleteImg.setImageResource(R.mipmap.icon_delete_grey2)

                holder.binding.title.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey25)
                )
                holder.binding.time.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey25)
                )
                holder.binding.timeText.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey25)
                )
                holder.binding.appName.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey25)
                )
                holder.binding.deleteText.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey25)
                )
                holder.binding.title2.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey25)
                )
                holder.binding.description.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey25)
                )

                holder.binding.noticeTitle.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey5)
                )
                holder.binding.noticeDescription.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_grey5)
                )

                holder.binding.noticeTitle.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_stroke_grey26
                )
                holder.binding.noticeDescription.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_stroke_grey26
                )
                holder.binding.bgParent.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_stroke_grey23
                )
                holder.binding.view.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_corner_color_grey24
                )
                holder.binding.line1.background = ContextCompat.getDrawable(
                    activity, R.drawable.shape_dashed_line_grey26
                )
                // appFg is shown only for notices that are off.
                holder.binding.appFg.visibility = View.VISIBLE
            }

            // Branches on notice.isOpen rather than on the switch's checked state, which the click
            // has already flipped; both paths undo that flip if the calendar call fails.
            holder.binding.defaultSwitch.setOnClickListener {
                if (notice.isOpen == true) {
                    deleteCalendarReminder(notice, position, holder.binding.defaultSwitch)
                } else {
                    addCalendarReminder(notice, position, holder.binding.defaultSwitch)
                }
            }
            // Both delete controls run the same path, and clickOperate from BaseAdapter is called
            // before each action here and in the edit taps below.
            holder.binding.deleteImg.setOnClickListener {
                clickOperate()
                deleteNotice(notice)
            }
            holder.binding.deleteText.setOnClickListener {
                clickOperate()
                deleteNotice(notice)
            }
            holder.binding.timeView.setOnClickListener {
                clickOperate()
                // type 0, 1 and 2 mark a tap on the time, the title and the description. Each
                // intent carries the tapped notice and the full list, and the result goes to
                // whoever registered intentActivityResultLauncher.
                val intent = Intent(activity, EditNoticeActivity::class.java)
                intent.putExtra("type", 0)
                intent.putExtra("notice", notice)
                intent.putExtra("noticeList", noticeList)
                intentActivityResultLauncher.launch(intent)
            }
            holder.binding.noticeTitle.setOnClickListener {
                clickOperate()
                val intent = Intent(activity, EditNoticeActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("notice", notice)
                intent.putExtra("noticeList", noticeList)
                intentActivityResultLauncher.launch(intent)
            }
            holder.binding.noticeDescription.setOnClickListener {
                clickOperate()
                val intent = Intent(activity, EditNoticeActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("notice", notice)
                intent.putExtra("noticeList", noticeList)
                intentActivityResultLauncher.launch(intent)
            }
        }
    }

    /**
     * Creates the calendar event at pushTime's millis, passing 0 as the last argument. On success
     * isOpen flips (null or false becomes true), the list is pushed to NoticeActivity, and the row
     * is rebound 100 ms later with notifyItemChanged so the green styling applies. The position
     * used is the one captured at the last bind.
     */
    private fun addCalendarReminder(notice: Notice, position: Int, defaultSwitch: SwitchCompat) {
        val timeMillis = Utils.getTimeMillisFromDate(notice.pushTime)
        val ans = CalendarReminderUtils.addCalendarEvent(
            activity,
            "[" + activity.getString(R.string.app_name) + "]-" + notice.title,
            notice.content,
            timeMillis,
            0
        )
        if (ans) {
            notice.isOpen = !(notice.isOpen ?: false)
            (activity as NoticeActivity).updateNoticeList(noticeList)
            Handler().postDelayed({
                notifyItemChanged(position)
            }, 100)
        } else {
            (activity as NoticeActivity).showPermissionDialog()
            // The click already toggled the switch, so this sets it back to match the unchanged
            // isOpen.
            defaultSwitch.isChecked = !defaultSwitch.isChecked
        }
    }

    /**
     * Deletes by the same "[app name]-title" string used when adding, so it finds the event only
     * if the title is the one the event was created with. The notice stays in noticeList with
     * isDelete set, and nothing here calls notify, so the row changes only if NoticeActivity
     * refreshes the adapter.
     */
    private fun deleteNotice(notice: Notice) {
        val ans = CalendarReminderUtils.deleteCalendarEvent(
            activity,
            "[" + activity.getString(R.string.app_name) + "]-" + notice.title
        )
        if (ans) {
            notice.isDelete = true
            (activity as NoticeActivity).updateNoticeList(noticeList)
        } else {
            (activity as NoticeActivity).showPermissionDialog()
        }
    }

    /**
     * Counterpart of addCalendarReminder, called from the switch only while isOpen is true, so
     * success sets it to false. The same title lookup and the same delayed rebind or switch
     * rollback apply.
     */
    private fun deleteCalendarReminder(
        notice: Notice,
        position: Int,
        defaultSwitch: SwitchCompat
    ) {
        val ans = CalendarReminderUtils.deleteCalendarEvent(
            activity,
            "[" + activity.getString(R.string.app_name) + "]-" + notice.title
        )
        if (ans) {
            notice.isOpen = !(notice.isOpen ?: true)
            (activity as NoticeActivity).updateNoticeList(noticeList)
            Handler().postDelayed({
                notifyItemChanged(position)
            }, 100)
        } else {
            (activity as NoticeActivity).showPermissionDialog()
            defaultSwitch.isChecked = !defaultSwitch.isChecked
        }
    }

    /**
     * The secondary constructor uses the binding's root as the item view, and onCreateViewHolder
     * relies on it.
     */
    inner class MyHolder(val binding: ItemNoticeDetailBinding, view: View) :
        RecyclerView.ViewHolder(view) {
        constructor(binding: ItemNoticeDetailBinding) : this(binding, binding.root)
    }

    /**
     * Counts every notice in the list, including those flagged isDelete.
     */
    override fun getItemCount(): Int {
        return noticeList.size
    }
}
