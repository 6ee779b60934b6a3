/*
 * Declares the asset screen's view and presenter contract; the presenter holds the asset list and
 * three BigDecimal totals, all starting at zero, while dealData and saveAssets are left abstract
 * for subclasses.
 */
package com.raldador.ttjz.ui.asset

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import java.math.BigDecimal

interface AssetContract {

    interface MyView: BaseView {
        fun showAssetList()

        fun setDefault()
    }

    abstract class MyPresenter : BasePresenter<MyView>() {
        val list: ArrayList<Assets> = arrayListOf()

        var amount: BigDecimal = BigDecimal(0)

        var asset: BigDecimal = BigDecimal(0)

        var liabilities: BigDecimal = BigDecimal(0)

        abstract fun dealData(result : ArrayList<Assets>)

        abstract fun saveAssets(appDatabase: AppDatabase, assetsList: ArrayList<Assets>, isSyncError : Boolean)
    }
}
