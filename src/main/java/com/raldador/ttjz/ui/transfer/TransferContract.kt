/*
 * Defines the contract for the transfer screen. The view receives the out, in and fee accounts, a
 * date and a remark to prefill an edit. The presenter keeps the bills being edited in mBillList
 * between loading and saving.
 */
package com.raldador.ttjz.ui.transfer

import android.text.Editable

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean

import java.math.BigDecimal

interface TransferContract {
    interface MyView : BaseView {
        fun setInfo(
            firstAssets: Assets?,
            secondAssets: Assets?,
            commissionAssets: Assets?,
            dateBean: DateBean,
            remark: String?
        )
    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        /**
         * Bills of the transfer being edited, in the order out, in, fee. Empty means a new
         * transfer is being created.
         */
        val mBillList: ArrayList<Bill> = ArrayList()

        /**
         * 转账
         */
        abstract fun transfer(
            database: AppDatabase,
            firstAssets: Assets?,
            secondAssets: Assets?,
            firstAmount: BigDecimal,
            secondAmount: BigDecimal,
            commissionAmount: BigDecimal,
            text: Editable?,
            dateBean: DateBean
        )

        /**
         * 获取已排除当前选择框中已选择的资产账户列表
         */
        abstract fun getAssets(
            mAssetsList: ArrayList<Assets>,
            firstAssets: Assets?,
            secondAssets: Assets?
        ): ArrayList<Assets>

        /**
         * 处理资产账户转账
         */
        abstract fun dealTransfer(database: AppDatabase, bill: Bill)
    }
}
