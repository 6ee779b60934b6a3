/*
 * Declares the contract for one account's detail screen: the presenter finds the account in a
 * list, filters its bills to a time range and reports the account, the bills and three totals back
 * through a single setBaseInfo call.
 */
package com.raldador.ttjz.ui.asset_detail

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import java.math.BigDecimal

interface AssetDetailContract {

    abstract class MyPresenter : BasePresenter<MyView>(){
        /**
         * 从集合中获取当前账户
         */
        abstract fun getCurrentAssets(assetsList: ArrayList<Assets>, assetsId: Int): Assets?

        abstract fun dealResult(assetsList: ArrayList<Assets>, assets: Assets, timeType: Int, date: DateBean)


    }

    interface MyView : BaseView {

        fun setBaseInfo(
            assets: Assets,
            list: ArrayList<Bill>,
            total: BigDecimal,
            expenditure: BigDecimal,
            income: BigDecimal
        )
    }
}
