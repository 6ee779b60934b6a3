/*
 * Feeds the import list into the RecyclerView, one row per FileInfo showing its name, creation
 * date and bill count. Tapping a row or its delete icon opens a confirmation dialog. Confirming
 * calls the activity's sureDelete, which passes the record on to the presenter. The dialog is held
 * weakly, and only one can show at a time.
 */
package com.raldador.ttjz.ui.input_manager

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.databinding.ItemFileBinding
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ConfirmDialog
import java.lang.ref.WeakReference

class InputManagerAdapter(val activity: InputManagerActivity) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    /**
     * Replaced as a whole by the activity's setList rather than edited here.
     */
    var fileInfoList = ArrayList<FileInfo>()
    private var confirmDialog: WeakReference<ConfirmDialog>? = null

    override fun getItemCount(): Int {
        return fileInfoList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(ItemFileBinding.inflate(activity.layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Stops when the position is past the list end, leaving that row unchanged.
        if (fileInfoList.size <= position) {
            return
        }
        val info = fileInfoList[position]
        if (holder is MyHolder) {
            holder.binding.fileName.text = info.fileName

            val createDt = info.createDt
            // Dates containing "T" are parsed to milliseconds and then reformatted. Anything else,
            // including null, is shown as stored.
            if (createDt != null && createDt.contains("T")) {
                val loc = Utils.getTimeMillisFromDate(createDt)
                holder.binding.fileDate.text = Utils.getDateFromTimeMillis(loc)
            } else {
                holder.binding.fileDate.text = createDt
            }

            // A record with count 12 reads "共12笔".
            holder.binding.fileSize.text = "共${info.count}笔"
            holder.binding.delete.setOnClickListener {
                clickOperate()
                showDeleteDialog(info)
            }

            holder.itemView.setOnClickListener {
                clickOperate()
                showDeleteDialog(info)
            }
        }
    }

    /**
     * 弹出删除数据弹窗
     */
    private fun showDeleteDialog(info: FileInfo) {
        // Returns while an earlier dialog is still showing, so repeated taps do not stack dialogs.
        // A cleared reference lets a new one open.
        if (confirmDialog?.get()?.isShowing == true) return
        confirmDialog = WeakReference(ConfirmDialog().apply {
            arguments = Bundle().apply {
                putString("content", "删除导入记录后将同时删除导入的${info.count}笔账单")
            }
            setListener(object : ConfirmDialog.ConfirmListener {
                override fun onSure() {
                    // Closes the dialog first, then hands the record to the activity for deletion.
                    this@apply.dialog?.dismiss()
                    this@InputManagerAdapter.activity.sureDelete(info)
                }
            })
        })
        confirmDialog?.get()?.apply {
            show(this@InputManagerAdapter.activity.supportFragmentManager)
        }
    }

    inner class MyHolder(val binding: ItemFileBinding): RecyclerView.ViewHolder(binding.root) {

    }

}
