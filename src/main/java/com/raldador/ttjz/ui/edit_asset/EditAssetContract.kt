/*
 * Declares the view and presenter roles used when editing an asset. Each presenter call receives
 * the AppDatabase it works on, and setLastAssets hands over the asset being edited. The presenter
 * reports back through showDeleteDialog with a list of bills, or through finishResult with an
 * integer type.
 */
package com.raldador.ttjz.ui.edit_asset

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DefaultAsset

interface EditAssetContract {
    interface MyView : BaseView {

        fun showDeleteDialog(billList: ArrayList<Bill?>)

        fun finishResult(type: Int)
    }

    abstract class MyPresenter : BasePresenter<MyView>() {

        abstract fun saveAssetsData(
            amount: String,
            defaultAsset: DefaultAsset?,
            remark: String?,
            name: String?,
            amountType: Int,
            appDatabase: AppDatabase
        )

        abstract fun deleteAssets(appDatabase: AppDatabase)

        abstract fun deleteAssets(deleteBill: Boolean, appDatabase: AppDatabase, billList: ArrayList<Bill?>)

        abstract fun setLastAssets(lastAssets: Assets?)
    }
}
