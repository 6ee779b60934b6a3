/*
 * Presenter that sends category saves through CategoryRepo and loads a ledger's categories through
 * the application object. On a successful save it posts a BillNetwork event on the default RxBus.
 * On a failed save it calls either loginExpire or showSnackBar on the view. Both paths use the
 * safe-call operator on mView, so results that arrive with no view attached are dropped.
 */
package com.raldador.ttjz.ui.manage_category

import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.biz.repo.CategoryRepo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.utils.RxBus

class ManagerCategoryPresenter: ManagerCategoryContract.MyPresenter() {

    override fun saveCategory(
        appDatabase: AppDatabase,
        categoryList: ArrayList<Category>,
        isSyncError: Boolean
    ) {
        // Failures that need a new login end the session on the view; other failures show the
        // server's message, or a fixed fallback text when the message or exception is null.
        CategoryRepo.saveAndSyncList(
            categoryList,
            { _: List<Category> -> RxBus.getDefault().post(BillNetwork()) },
            { requestException: RequestException? ->
                if (requestException?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else {
                    mView?.showSnackBar(0, requestException?.errorMsg ?: "保存分类出错")
                }
            })


    }

    override fun dealDate(ledger: Ledger) {
        // If MyApplication.app is null, the safe call skips the load and the view gets no update.
        MyApplication.app?.getCategoryList(ledger) {
            mView?.updateList(it)
        }
    }

}
