/*
 * Edits or creates one daily reminder (a Notice) taken from the launching intent, along with the
 * current reminder list and an edit type. The screen binds the title, description, time and on/off
 * switch, caps text length, and changes only the in-memory notice until Save is pressed. On Save,
 * saveNotice checks the title and compares the new on/off state with the snapshot in oldNotice. It
 * then adds, deletes or replaces the calendar event through CalendarReminderUtils. If that call
 * fails, a permission dialog is shown and onRequestPermissionsResult retries. After a successful
 * calendar step, saveSuccess merges the notice into noticeList and passes the list to the
 * presenter, and updateSuccess returns the result and closes the screen.
 */
package com.raldador.ttjz.ui.edit_notice

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Notice
import com.raldador.ttjz.databinding.ActivityEditNoticeBinding
import com.raldador.ttjz.utils.CalendarReminderUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseTimeDialog
import com.raldador.ttjz.widget.PermissionDialog
import java.lang.ref.WeakReference
import java.util.Calendar

class EditNoticeActivity:BasePresenterActivity<EditNoticeContract.MyPresenter, EditNoticeContract.MyView>(),EditNoticeContract.MyView {

    private lateinit var binding:ActivityEditNoticeBinding
    /**
     * Besides choosing which field gets focus on open, type decides whether saveSuccess appends
     * the notice or replaces an existing entry.
     */
    private var type = -1// -1 新增  0 编辑时间点  1 编辑标题  2 编辑内容
    /**
     * A snapshot built in initView before any edits; saveNotice compares it with notice, and its
     * title names the calendar event to delete.
     */
    private var oldNotice:Notice?=null
    private lateinit var notice:Notice
    /**
     * The title as it was when the screen opened; used to skip the duplicate check, to find the
     * list entry to replace, and as the retry argument for deleteReminder.
     */
    private var title:String?=null
    private var noticeList = arrayListOf<Notice>()
    /**
     * Held only to check isShowing, so repeated taps do not stack dialogs.
     */
    private var chooseTimeDialog:WeakReference<ChooseTimeDialog>?=null
    private var permissionDialog: WeakReference<PermissionDialog>? = null
    /**
     * Set by deleteReminder so a permission retry for code 202 repeats delete-then-add instead of
     * a plain delete; cleared when permission is denied.
     */
    private var isDeleteThenAdd = false

    override fun getContentView(): View {
        binding = ActivityEditNoticeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        type = intent.getIntExtra("type",-1)
        val calendar = Calendar.getInstance()
        // With no notice extra this is a new reminder with id 0, and its pushTime is the current
        // time formatted as a string.
        notice = intent.getParcelableExtra("notice")?:Notice(0,pushTime = Utils.getDateFromTimeMillis2(calendar.timeInMillis))
        noticeList = intent.getParcelableArrayListExtra("noticeList")?: arrayListOf()
        title = notice.title
        // A new object built field by field, so later changes to notice's fields do not reach this
        // copy.
        oldNotice = Notice(notice.id,notice.isOpen,notice.pushTime,
            notice.title,notice.content)

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "记账提醒"
        binding.layoutTitle.subtitleText.visibility = View.VISIBLE
        binding.layoutTitle.subtitleText.text = "保存"
        // pushTime is stored as a formatted string, so it is parsed back to millis before being
        // shown as the daily time.
        val timeMillis = Utils.getTimeMillisFromDate(notice.pushTime)
        binding.timeText.text = "每天"+Utils.getDateFromTimeMillis6(timeMillis)+" >"
        binding.noticeTitle.setText(notice.title)
        binding.noticeDescription.setText(notice.content)
        binding.defaultSwitch.isChecked = notice.isOpen?:false
        binding.noticeTitle.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                val length = binding.noticeTitle.text.toString().length
                if(length>20){
                    showSnackBar(0,"字太多记不住啦~")
                    // Pasting 25 characters deletes indices 20 to 24; the deletion fires this
                    // watcher again, but the length is then 20, so it stops.
                    p0?.delete(20,length)
                }
            }
        })
        binding.noticeDescription.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                val length = binding.noticeDescription.text.toString().length
                if(length>200){
                    showSnackBar(0,"字太多记不住啦~")
                    p0?.delete(200,length)
                }
            }
        })
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        binding.layoutTitle.subtitleText.setOnClickListener {
            clickOperate()
            saveNotice()
        }
        binding.defaultSwitch.setOnClickListener {
            // A null isOpen counts as off, so the first tap turns it on.
            notice.isOpen = !(notice.isOpen ?: false)
            // The recolor runs 100 ms later on a Handler; the switch state is already saved in
            // notice.isOpen.
            Handler().postDelayed({updateUI()},100)
        }
        binding.timeText.setOnClickListener {
            clickOperate()
            showChooseTimeDialog()
        }
        updateUI()
        // Opening for a time edit shows the picker at once; types 1 and -1 both fall through to
        // focusing the title.
        when(type){
            0 -> {//编辑时间点
                showChooseTimeDialog()
            }
            2->{//编辑内容
                showSoftKeyboard(binding.noticeDescription)
            }
            else->{//编辑标题或新增
                showSoftKeyboard(binding.noticeTitle)
            }
        }
    }

    //显示输入法
    private fun showSoftKeyboard(editText: EditText){
        // Runs 100 ms later, after initView has returned, then makes the field focusable, requests
        // focus and asks the input method to show.
        editText.postDelayed({
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            //弹出软键盘
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(editText, 0)
            //设置光标到最后面
            editText.setSelection(editText.text.length)
        },100)

    }

    //显示时间选择弹窗
    private fun showChooseTimeDialog(){
        // Returns early while a picker is still showing, so only one is ever open.
        if(chooseTimeDialog?.get()?.isShowing == true) return
        val calendar = Calendar.getInstance()
        // The calendar is seeded from the stored time so the picker opens at the saved hour and
        // minute; onSure then changes only those two fields and keeps the rest.
        calendar.timeInMillis = Utils.getTimeMillisFromDate(notice.pushTime)
        val dialog = ChooseTimeDialog()
        val bundle = Bundle()
        bundle.putInt("hour",calendar.get(Calendar.HOUR_OF_DAY))
        bundle.putInt("minute",calendar.get(Calendar.MINUTE))
        dialog.arguments = bundle
        dialog.setListener(object : ChooseTimeDialog.ConfirmListener{
            override fun onSure(hour: Int, minute: Int) {
                chooseTimeDialog?.get()?.dismiss()
                calendar.set(Calendar.HOUR_OF_DAY,hour)
                calendar.set(Calendar.MINUTE,minute)
                // Only the notice and its label change here; nothing is stored or sent to the
                // calendar until Save.
                notice.pushTime = Utils.getDateFromTimeMillis2(calendar.timeInMillis)
                binding.timeText.text = "每天"+Utils.getDateFromTimeMillis6(calendar.timeInMillis)+" >"
            }
            override fun onCancel() {
                chooseTimeDialog?.get()?.dismiss()
            }
        })
        chooseTimeDialog = WeakReference(dialog)
        chooseTimeDialog?.get()?.show(supportFragmentManager)
    }

    //更新UI
    private fun updateUI(){
        // A null isOpen is treated as off and gets the grey style.
        if (notice.isOpen == true){
            binding.title.setTextColor(ContextCompat.getColor(this,R.color.color_green1))
            binding.time.setTextColor(ContextCompat.getColor(this,R.color.color_green1))
            binding.timeText.setTextColor(ContextCompat.getColor(this,R.color.color_green1))
            binding.appName.setTextColor(ContextCompat.getColor(this,R.color.color_green1))
            binding.title2.setTextColor(ContextCompat.getColor(this,R.color.color_green1))
            binding.description.setTextColor(ContextCompat.getColor(this,R.color.color_green1))
            binding.noticeTitle.setTextColor(ContextCompat.getColor(this,R.color.color_black1))
            binding.noticeDescription.setTextColor(ContextCompat.getColor(this,R.color.color_black1))
            binding.noticeTitle.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_stroke_green25)
            binding.noticeDescription.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_stroke_green25)
            binding.bgParent.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_stroke_green49)
            binding.view.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_color_green52)
            binding.line1.background = ContextCompat.getDrawable(this,R.drawable.shape_dashed_line_green)
            binding.appFg.visibility = View.GONE
        }else{
            binding.title.setTextColor(ContextCompat.getColor(this,R.color.color_grey25))
            binding.time.setTextColor(ContextCompat.getColor(this,R.color.color_grey25))
            binding.timeText.setTextColor(ContextCompat.getColor(this,R.color.color_grey25))
            binding.appName.setTextColor(ContextCompat.getColor(this,R.color.color_grey25))
            binding.title2.setTextColor(ContextCompat.getColor(this,R.color.color_grey25))
            binding.description.setTextColor(ContextCompat.getColor(this,R.color.color_grey25))
            binding.noticeTitle.setTextColor(ContextCompat.getColor(this,R.color.color_grey5))
            binding.noticeDescription.setTextColor(ContextCompat.getColor(this,R.color.color_grey5))
            binding.noticeTitle.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_stroke_grey26)
            binding.noticeDescription.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_stroke_grey26)
            binding.bgParent.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_stroke_grey23)
            binding.view.background = ContextCompat.getDrawable(this,R.drawable.shape_corner_color_grey24)
            binding.line1.background = ContextCompat.getDrawable(this,R.drawable.shape_dashed_line_grey26)
            binding.appFg.visibility = View.VISIBLE
        }
    }

    //保存提醒
    private fun saveNotice(){
        // Trimmed first, so a title made only of spaces counts as empty and is rejected.
        val noticeTitle = binding.noticeTitle.text.toString().trim()
        if(TextUtils.isEmpty(noticeTitle)){
            showSnackBar(0,"请输入记账标题哦~")
            return
        }
        // Skipped when the title is unchanged, so a notice never clashes with its own list entry.
        // Renaming "A" to "B" while "B" already exists is rejected.
        if(noticeTitle != title){
            for(n in noticeList){
                if(n.title == noticeTitle){
                    showSnackBar(0,"已经存在同标题提醒~")
                    return
                }
            }
        }
        notice.title = noticeTitle
        notice.content = binding.noticeDescription.text.toString().trim()
        // If the reminder is on: a new one adds an event; an edited one that was already on saves
        // directly when unchanged, else deletes and re-adds the event; one that was off adds an
        // event. If it is off: an edit of one that was on deletes the event; every other case only
        // saves.
        if(type == -1){//新增
            if(notice.isOpen == true){//添加到日历事件提醒
                addCalendarReminder()
            }else{
                saveSuccess()
            }
        }else{//编辑
            if(notice.isOpen == true){
                if(oldNotice?.isOpen == true){
                    if(notice == oldNotice){
                        saveSuccess()
                    }else{
                        deleteReminder(oldNotice?.title)
                    }
                }else{
                    addCalendarReminder()
                }
            }else{
                if(oldNotice?.isOpen == true){
                    deleteCalendarReminder()
                }else{
                    saveSuccess()
                }
            }
        }
    }

    //添加到日历事件提醒
    private fun addCalendarReminder(){
        val timeMillis = Utils.getTimeMillisFromDate(notice.pushTime)
        // Events are named "[app name]-title"; both delete methods build the same pattern, so a
        // change here must be made there too.
        val title = "[${getString(R.string.app_name)}]-${notice.title}"
        // A false result is treated as missing calendar permission, and the dialog is shown
        // instead of saving.
        if(CalendarReminderUtils.addCalendarEvent(this,title, notice.content,timeMillis,0)){
            saveSuccess()
        }else{
            //show permission dialog
            showPermissionDialog()
        }
    }

    //删除日历事件提醒
    private fun deleteCalendarReminder(){
        // Uses the old title because the existing event was created under it.
        val title = "[${getString(R.string.app_name)}]-${oldNotice?.title}"
        if(CalendarReminderUtils.deleteCalendarEvent(this, title)){
            saveSuccess()
        }else{
            //show permission dialog
            showPermissionDialog()
        }
    }

    //删除日历提醒
    private fun deleteReminder(noticeTitle: String?){
        // Set before the delete attempt so a permission retry knows both steps are still pending.
        isDeleteThenAdd = true
        val title = "[${getString(R.string.app_name)}]-${noticeTitle}"
        if(CalendarReminderUtils.deleteCalendarEvent(this, title)){
            addCalendarReminder()
        }else{
            //show permission dialog
            showPermissionDialog()
        }
    }

    //权限提示弹窗
    private fun showPermissionDialog() {
        if (permissionDialog?.get()?.isShowing == true) return
        val dialog = PermissionDialog()
        val bundle = Bundle()
        bundle.putString("content","读写日历权限使用说明：\n用于设置记账提醒和备忘等场景")
        dialog.arguments = bundle
        permissionDialog = WeakReference(dialog)
        permissionDialog?.get()?.show(supportFragmentManager)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The arrays are empty when the permission request was interrupted, so nothing is retried.
        if (permissions.isEmpty()) return
        // One denied permission is enough to abort and clear the pending delete-then-add.
        val denyStatus = grantResults.any { it != PackageManager.PERMISSION_GRANTED }
        permissionDialog?.get()?.dismiss()
        if (denyStatus){
            isDeleteThenAdd = false
            showSnackBar(0,"打开权限才能正常操作哦~")
        }else {
            if(requestCode == 201){
                addCalendarReminder()
            }else if(requestCode == 202){
                // title equals oldNotice's title here, so the retry deletes the same event the
                // first attempt targeted.
                if(isDeleteThenAdd && !title.isNullOrEmpty()){
                    deleteReminder(title)
                }else{
                    deleteCalendarReminder()
                }
            }
        }
    }

    //保存成功
    private fun saveSuccess(){
        // A new notice is appended. An edit replaces every entry whose title matches the opening
        // title, and saveNotice's uniqueness check keeps that to one entry.
        if(type == -1){
            noticeList.add(notice)
        }else{
            for(i in noticeList.indices){
                if(noticeList[i].title == title){
                    noticeList[i] = notice
                }
            }
        }
        // Nothing is written until the calendar step has succeeded, so the stored list and the
        // calendar stay matched.
        mPresenter.saveNoticeList(AppDatabase.getDatabase(),noticeList)
    }

    override fun updateSuccess() {
        val intent = Intent()
        // isAdd is true only for a newly created reminder, so the caller can tell a new entry from
        // an edit.
        intent.putExtra("isAdd",type == -1)
        setResult(RESULT_OK,intent)
        finish()
    }

    override fun setPresenter(): EditNoticeContract.MyPresenter {
        return EditNoticePresenter()
    }

}
