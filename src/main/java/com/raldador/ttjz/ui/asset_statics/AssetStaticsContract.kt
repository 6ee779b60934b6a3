/*
 * Declares the statistics screen's contract; the presenter owns the result fields, fills them in
 * dealData and then calls showAssetList, after which the view reads them.
 */
package com.raldador.ttjz.ui.asset_statics

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.Assets
import java.math.BigDecimal

interface AssetStaticsContract {

    abstract class MyPresenter : BasePresenter<MyView>(){

        val allList = ArrayList<Assets>()

        /**
         * Each holds twelve per-month lists, index 0 for January, once dealData has run on
         * non-empty input.
         */
        val list = ArrayList<ArrayList<Assets>>()
        val expenditureList = ArrayList<ArrayList<Assets>>()
        val incomeList = ArrayList<ArrayList<Assets>>()

        var total: BigDecimal = BigDecimal(0)
        var allAmount: BigDecimal = BigDecimal(0)
        var income: BigDecimal = BigDecimal(0)
        var expenditure: BigDecimal = BigDecimal(0)

        var currentRankList = ArrayList<ArrayList<Assets>>()
        var currentRankExpenditureList = ArrayList<ArrayList<Assets>>()
        var currentRankIncomeList = ArrayList<ArrayList<Assets>>()

        abstract fun dealData(result:List<Assets>, year: Int)

    }

    interface MyView : BaseView {

        fun showAssetList()
    }
}
