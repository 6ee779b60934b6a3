/*
 * Prepares and opens the floating bill editor from the accessibility service. The suspend function
 * first works on the caller's dispatcher: it loads the bill, assets and ledger lists from the
 * database into the service, picks the default ledger and refreshes the categories. It then
 * switches to the main thread, hands every passed view to FloatingEditSetup and runs its setup.
 * Setup starts only after these loads finish, so it sees the refreshed lists, ledger and
 * categories.
 */
package com.raldador.ttjz.ui.auto

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager

import com.raldador.ttjz.bean.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All view parameters are nullable and go unchanged to FloatingEditSetup. defaultId selects the
 * ledger, and categoryName drives updateCategory and is also forwarded to the setup.
 */
suspend fun MyAccessibilityService.showFloatingEditCoroutine(
    defaultId:Int,
    categoryName: String?,
    add_tv:TextView?,
    add_tv1:TextView?,
    bill_qbList_img:ImageView?,
    today_tv:TextView?,
    remarks_tv:TextView?,
    cancel_img:ImageView?,
    bill_detail_img:ConstraintLayout?,
    show_bill_detail_img:View?,
    show_bill_detail_amount:String?,
    show_bill_detail_amount_tv:TextView?,
    smallRecord_btn1:TextView?,
    smallRecord_btn2:TextView?,
    smallRecord_btn3:TextView?,
    smallRecord_btn7:TextView?,
    smallRecord_btn8:TextView?,
    smallRecord_btn9:TextView?,
    smallRecord_btn0:TextView?,
    smallRecord_btn4:TextView?,
    smallRecord_btn5:TextView?,
    smallRecord_btn6:TextView?,
    smallRecord_btnPoint:TextView?,
    smallRecord_btnBack:ImageView?,
    smallRecord_btnMinus:TextView?,
    smallRecord_btnPlus:TextView?,
    smallRecord_btnSelectDate_img:ImageView?,
    smallRecord_btnSelectDate_today_img:View?,
    smallRecord_btnSelectDate_tv:TextView?,
    viewPager:ViewPager?,
    isExpense:Boolean,
    expenditureImg:ImageView?,
    incomeImg:ImageView?,
    tuantuanImg:ImageView?,
    smallInputView:ConstraintLayout?,
    showBillEditToastImg:Group?,
    showBillEditToastTv:TextView?
){
    // Each list is read from the database and stored in the service before any UI work starts.
    setBillList(AppDatabase.getDatabase().billDao().getBillList())
    setAssetsList(AppDatabase.getDatabase().assetsDao().getAssetsList())
    setLedgerList(AppDatabase.getDatabase().ledgerDao().getLedgerList())

    mLedger = getDefaultLedger(defaultId)
    updateCategory(categoryName)
    Log.d("test_viewPager","updateCategory after: ${expenseCategoryList.size}$")

    // View setup must run on the main thread. The function suspends until setup() returns, so
    // callers resume only after the editor has been set up.
    withContext(Dispatchers.Main){
        FloatingEditSetup(this@showFloatingEditCoroutine,add_tv,add_tv1,bill_qbList_img,today_tv,remarks_tv,cancel_img,bill_detail_img,show_bill_detail_img,show_bill_detail_amount,show_bill_detail_amount_tv,smallRecord_btn1,smallRecord_btn2,smallRecord_btn3,smallRecord_btn7,smallRecord_btn8,smallRecord_btn9,smallRecord_btn0,smallRecord_btn4,smallRecord_btn5,smallRecord_btn6,smallRecord_btnPoint,smallRecord_btnBack,smallRecord_btnMinus,smallRecord_btnPlus,smallRecord_btnSelectDate_img,smallRecord_btnSelectDate_today_img,smallRecord_btnSelectDate_tv,viewPager,isExpense,expenditureImg,incomeImg,tuantuanImg,smallInputView,categoryName,showBillEditToastImg,showBillEditToastTv).setup()
    }
}
