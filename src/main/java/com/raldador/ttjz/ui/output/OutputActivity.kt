/*
 * Exports the user's bills to a CSV file and hands that file to a share intent. The user picks one
 * or more ledgers, a start day and an end day through dialogs. The chosen ledgers live in
 * ledgerList and the days in startDate and endDate. On confirm, the presenter filters the
 * application's bill list and calls back setBillList, which writes the file into filesDir, starts
 * ACTION_SEND and closes the screen. At start-up the presenter loads the non-deleted ledgers and
 * preselects the user's default one through showLedger.
 */
package com.raldador.ttjz.ui.output

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityOutputBinding
import com.raldador.ttjz.ui.output.OutputContract.MyPresenter
import com.raldador.ttjz.ui.output.OutputContract.MyView
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.DatePickerDialog
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar

class OutputActivity : BasePresenterActivity<MyPresenter,MyView>() ,MyView{

    /**
     * Assigned in getContentView; as a lateinit property, reading it before that throws.
     */
    lateinit var binding: ActivityOutputBinding

    /**
     * Ledgers currently selected for export, which is separate from the presenter's ledgerList of
     * every non-deleted ledger offered in the chooser.
     */
    private var ledgerList = arrayListOf<Ledger>()

    /**
     * Id of the ledger preselected on open, read per user in initView; it is 1 when nothing is
     * stored.
     */
    private var defaultId = 1

    /**
     * Dialogs are held weakly, so a cleared reference or a hidden dialog both count as no dialog
     * open.
     */
    private var chooseLedgerDialog : WeakReference<ChooseLedgerDialog>? = null
    var datePickerDialog : WeakReference<DatePickerDialog>? = null
    /**
     * Null until the user picks a day; both the picker and the presenter then fall back to today.
     */
    var startDate : DateBean? = null
    var endDate : DateBean? = null

    /**
     * Only the first entry, UTF-8, is used when writing the file.
     */
    val encodingList = arrayListOf("UTF-8","GBK","GB2312","GB18030")

    override fun initView() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "账单导出"

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        // Both labels show today because an unset startDate or endDate is treated as today.
        val timestamp = System.currentTimeMillis()
        binding.startText.text = Utils.getDateFromTimeMillis9(timestamp) + " >"
        binding.endText.text = Utils.getDateFromTimeMillis9(timestamp) + " >"

        binding.ledgerView.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }

        binding.startView.setOnClickListener {
            clickOperate()
            chooseDateDialog(0)
        }
        binding.endView.setOnClickListener {
            clickOperate()
            chooseDateDialog(1)
        }

        binding.sureText.setOnClickListener {
            clickOperate()
            // Range checks and filtering happen in the presenter, which replies through
            // setBillList or a snackbar.
            mPresenter.output(AppDatabase.getDatabase(),(application as MyApplication).billList,ledgerList,startDate,endDate)
        }

        // The default ledger is stored per user, under a key built from the user id.
        val userId = Configs.getInstance().decodeInt("userId",0)
        defaultId = Configs.getInstance().decodeInt("defaultId_$userId",1)
        // Fills the presenter's ledger list and, if the default ledger exists and is not deleted,
        // selects it through showLedger; otherwise nothing is selected yet.
        mPresenter.dealLedger(defaultId,(application as MyApplication).ledgerList)

    }

    /**
     * type 0 edits the start day and any other value edits the end day; the picker opens on the
     * current choice or on today.
     */
    private fun chooseDateDialog(type : Int){
        val c = Calendar.getInstance()
        val date =  if (type == 0){
            startDate?:DateBean(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH))
        }else {
            endDate?: DateBean(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH))
        }

        // Opening is refused while either dialog is showing, so repeated taps cannot stack
        // dialogs.
        if (chooseLedgerDialog?.get()!=null&& chooseLedgerDialog!!.get()!!.isShowing){
            return
        }
        if (datePickerDialog?.get()!=null&&datePickerDialog!!.get()!!.isShowing){
            return
        }

        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType",0)
        bundle.putParcelable("date",date)
        dialog.arguments = bundle
        dialog.setListener(object : DatePickerDialog.DatePickerListener{
            // The picked day is stored and its label updated; the order of start and end is
            // checked only later, on export.
            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                if (type == 0){
                    startDate = date
                    binding.startText.text = Utils.getDateFromTimeMillis10(date) + " >"
                }else {
                    endDate = date
                    binding.endText.text = Utils.getDateFromTimeMillis10(date) + " >"
                }
            }
        })
        datePickerDialog  = WeakReference(dialog)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Opens the ledger chooser in multi-select mode with the current selection and the presenter's
     * ledgers; each tap goes to showLedger, which toggles that ledger.
     */
    private fun clickChooseLedger(){
        if (chooseLedgerDialog?.get()!=null&& chooseLedgerDialog!!.get()!!.isShowing){
            return
        }
        if (datePickerDialog?.get()!=null&&datePickerDialog!!.get()!!.isShowing){
            return
        }
        val dialog = ChooseLedgerDialog()
        val bundle = Bundle()
        bundle.putBoolean("isSelectedMore",true)
        bundle.putInt("type",0)
        bundle.putParcelableArrayList("selectedLedgerList",ledgerList)
        bundle.putParcelableArrayList("ledgerList",mPresenter.ledgerList)
        dialog.arguments = bundle
        dialog.setListener(object :ChooseLedgerDialog.ChooserListener{
            override fun onSelected(ledger: Ledger) {
                showLedger(ledger)
            }
            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
            }
            override fun lookAll() {
            }
        })
        chooseLedgerDialog  = WeakReference(dialog)
        chooseLedgerDialog?.get()?.show(supportFragmentManager)
    }

    //切换账本的选中状态，至少保留一个
    override fun showLedger(ledger: Ledger) {
        // Example: with A selected, tapping B gives [A, B] and the label 已选择2本账本 >; tapping A then
        // leaves [B], and tapping B again is refused with a snackbar.
        if (ledgerList.contains(ledger)){
            if (ledgerList.size>1){
                ledgerList.remove(ledger)
            }else{
                showSnackBar(0,"至少选择一个账本哦~")
            }
        }else{
            ledgerList.add(ledger)
        }

        if (ledgerList.size>1){
            binding.ledgerText.text = "已选择${ledgerList.size}本账本 >"
        }else if (ledgerList.size>0) {
            binding.ledgerText.text = "${ledgerList[0].name} >"
        }else {
            binding.ledgerText.text = "默认账本 >"
        }

        // Lets an open chooser refresh its marks after the toggle.
        chooseLedgerDialog?.get()?.updateLedgerList()
    }

    override fun setBillList(list: ArrayList<Bill>,startCalendar: Calendar,endCalendar: Calendar) {
        val file = getTargetFile("团团记账${Utils.getDateFromTimeMillis12(startCalendar)}-${Utils.getDateFromTimeMillis12(endCalendar)}",1)
        try{
            val osw = OutputStreamWriter(FileOutputStream(file),encodingList[0])
            osw.write("时间,金额,收支,分类,资产账户,账本,货币,备注")
            osw.write("\n")
            // Rows keep the presenter's sorted order, and their columns follow the header; the
            // second column is written from bill.search, and an empty asset name becomes 不计入账户.
            list.forEach { bill ->
                val str2Write = "${csvField(Utils.getDateFromTimeMillis11(bill.fDate))},${csvField(bill.search)},${if (bill.isExpense) "支出" else "收入"},${csvField(bill.categoryName)},${csvField(if (TextUtils.isEmpty(bill.assetsName)) "不计入账户" else bill.assetsName)},${csvField(bill.ledgerName)},${csvField(LocalCurrencyList.getName(bill.amountType))},${csvField(bill.remark)}"
                osw.write(str2Write)
                osw.write("\n")
            }
            osw.close()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the catch below reports it.
            val uri = FileProvider.getUriForFile(this@OutputActivity, "$packageName.fileprovider", file)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "application/vnd.ms-excel"
            startActivity(intent)
            // The screen closes as soon as the share intent is started.
            finish()
        }catch (e : Exception){
            // Any failure while writing or sharing is shown with the exception message, and the
            // screen stays open.
            showSnackBar(0,"导出失败：${e.message}")
        }
    }

    /**
     * Returns the first name not already in filesDir: if X.csv exists it tries X(1).csv, then
     * X(1)(2).csv, because each step appends to the already extended name.
     */
    private fun getTargetFile(fileName : String,index : Int):File{
        val file = File(filesDir, "$fileName.csv")
        return if (file.exists()){
            getTargetFile("$fileName($index)",index+1)
        }else{
            file
        }
    }

    /**
     * Quotes a field only when it holds a comma, quote or line break, doubling inner quotes, so
     * a,"b becomes "a,""b"; a null value is written as the text null.
     */
    private fun csvField(value: Any?): String {
        val s = value.toString()
        return if (s.contains(',') || s.contains('"') || s.contains('\n') || s.contains('\r')) {
            "\"" + s.replace("\"", "\"\"") + "\""
        } else {
            s
        }
    }

    override fun setPresenter(): MyPresenter = OutputPresenter()

    override fun getContentView(): View {
        binding = ActivityOutputBinding.inflate(layoutInflater)
        return binding.root
    }
}
