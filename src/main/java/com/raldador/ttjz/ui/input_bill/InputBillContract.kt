/*
 * Defines the view and presenter contract for entering a batch of bills. The presenter owns shared
 * mutable lists of categories, assets, ledgers and bills that the view renders. It also declares
 * the steps from taking base info through confirming a selection, creating categories and saving.
 */
package com.raldador.ttjz.ui.input_bill

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.FileInfo
import com.raldador.ttjz.bean.InputBillInfo
import com.raldador.ttjz.bean.Ledger

import java.util.ArrayList
import java.util.HashMap

interface InputBillContract {

    interface MyView : BaseView {
        fun setList()
        fun updateInfo(resetBillLedger: Boolean = true)
        fun showLedgerConfirmDialog(selectedList: ArrayList<Bill>)
        fun showNoticeDialog(selectedList: ArrayList<Bill>, ledger: Ledger, hashMap: HashMap<String, ArrayList<Bill>>, type: Int)
        fun close()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        val expenseCategoryList = arrayListOf<Category>()
        val incomeCategoryList = arrayListOf<Category>()
        val list = arrayListOf<Assets>()
        val ledgerList = arrayListOf<Ledger>()
        val billList = arrayListOf<Bill>()
        /**
         * Maps each string key to a list of bills, the same shape as the map passed to
         * showNoticeDialog.
         */
        val overLengthList = hashMapOf<String, ArrayList<Bill>>()

        /**
         * Both stay null until assigned elsewhere, and expense and income are kept as separate
         * values.
         */
        var otherCategory: Category? = null
        var otherCategoryIncome: Category? = null

        abstract fun setBaseInfo(inputBillInfo: InputBillInfo?)
        /**
         * Defaults to resetting the bill ledger, matching the default of the view's updateInfo.
         * Pass false to keep it.
         */
        abstract fun dealList(resetBillLedger: Boolean = true)
        abstract fun sureInput(fileInfo: FileInfo?, selectedList: ArrayList<Bill>, appDatabase: AppDatabase)
        abstract fun saveBill(info: FileInfo, bills: ArrayList<Bill>, database: AppDatabase, isSyncComplete: Boolean = false)
        abstract fun createCategory(fileInfo: FileInfo, ledger: Ledger, selectedList: ArrayList<Bill>, hashMap: HashMap<String, ArrayList<Bill>>, database: AppDatabase, type: Int)
        abstract fun showSelectCategory(fileInfo: FileInfo?, ledger: Ledger, selectedList: ArrayList<Bill>, appDatabase: AppDatabase)
        abstract fun dealCategoryData(result: ArrayList<Category>)
        abstract fun dealLedgerData(result: ArrayList<Ledger>)
        abstract fun dealAssetsData(result: ArrayList<Assets>)

    }

}
