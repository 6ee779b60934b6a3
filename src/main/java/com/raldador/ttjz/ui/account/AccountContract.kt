/*
 * Declares the contract between the account screen's view and its presenter. The presenter
 * implementation drives the view through MyView callbacks after it handles keypad input, saving
 * bills, ledgers, assets and login. MyPresenter also holds the asset and ledger lists and two mode
 * flags in public fields, so the screen and the implementation read the same state.
 */
package com.raldador.ttjz.ui.account

import android.text.Editable
import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.bean.Ledger
import java.io.File

interface AccountContract {
    interface MyView : BaseView {
        fun setWayText(text:String)
        fun setAllCategoryList(list:ArrayList<Category>)
        fun updateAssetsId()
        fun clearRemarkImg()
        fun showPrivacyDialog()
        fun loginSuccess()
        fun saveBillSuccess(id:String)
        fun startCommentDialogActivity()
        /**
         * isForceChange defaults to false, so callers that omit it make an ordinary, unforced
         * change.
         */
        fun setLedger(ledger: Ledger,isForceChange:Boolean = false)
        fun startTaskActivity(type:Int,goodsList:ArrayList<GoodsInfo>)
        fun close()
        fun setAssets(assets: Assets)
        fun showMarkListIs(markList: ArrayList<String>)
        fun hideMarkList()
        fun setText(text:String)
        fun loadFinish()
        fun setRemarkText(text:String?)
    }
    abstract class MyPresenter : BasePresenter<MyView>(){
        /**
         * Asset and ledger lists live on the base presenter, so every implementation fills the
         * same collections that the view can read.
         */
        val list = ArrayList<Assets>()
        val ledgerList = ArrayList<Ledger>()
        /**
         * Both flags start true; any implementation or the view can change them.
         */
        var isSingleAccount = true
        var formAddChat = true
        /**
         * 处理分类数据
         */
        abstract fun dealCategoryList(appDatabase: AppDatabase?, result:List<Category>)

        /**
         * 处理资产数据
         */
        abstract fun dealAssets(isChangeAssets: Boolean, assetsId :Int,category: Category?,result:List<Assets>)

        /**
         * Keypad entry is split into digit, dot and whole-text setters so the presenter controls
         * how the amount text grows.
         */
        abstract fun appendNum(num: Int)

        abstract fun appendDot()

        abstract fun setNum(text:String?)

        abstract fun changeWay()

        /**
         * amountType defaults to null, so callers that omit it pass no amount type.
         */
        abstract fun complete(file: File, text: Editable, bill:Bill?, category: Category?, assets: Assets,currentLedger:Ledger?, currentIndex:Int, dateBean:DateBean?, appDatabase: AppDatabase, mBudgetList:ArrayList<Budget>, remarkImgList: ArrayList<String>, amountType: Int? = null)

        /**
         * A parameterless overload beside the full version; which one runs depends on the caller.
         */
        abstract fun complete()

        abstract fun addManualChat(text:String)

        /**
         * Overloaded by argument type: plain text here versus a list of bill ids.
         */
        abstract fun addManualChat(billIdList:ArrayList<String>)

        abstract fun getHistoryList(category:Category?)

        abstract fun delete()

        abstract fun deleteMark(imgPathLocal: String, category: Category?)

        abstract fun getBaseInfo()

        abstract fun getUpdateInfo()


        abstract fun operate(operate: String)

        /**
         * 处理账本数据
         */
        abstract fun dealLedger(ledgerId: Int, result: ArrayList<Ledger>,isForceChange:Boolean = false)

        /**
         * Takes the database explicitly, like dealCategoryList, rather than reading it from
         * presenter state.
         */
        abstract fun queryUserCategory(appDatabase: AppDatabase)

        abstract fun login()

    }
}
