/*
 * Backs the screen for creating or editing a custom category. dealData must run first, because it
 * fills the expense and income lists that save uses to reject duplicate names. getCustomCategory
 * fetches icon groups and flattens them into title-plus-icon rows for the adapter. save checks the
 * name, the name's length, duplicates and the chosen icon before it sets isSaving. It then adds a
 * category, or edits one and rewrites the name and icon on that category's bills. Both paths
 * finish in saveDatabase, which reports back to the view and clears isSaving.
 */
package com.raldador.ttjz.ui.custom

import android.text.Editable
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Custom
import com.raldador.ttjz.bean.CustomCategory
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.biz.repo.CategoryRepo
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils

class CustomCategoryPresenter : CustomCategoryContract.MyPresenter() {

    val expenseCategoryList = arrayListOf<Category>()
    val incomeCategoryList = arrayListOf<Category>()

    /**
     * Guards against saving twice while one save is still running; it is set only after validation
     * passes and is cleared on every completion path.
     */
    private var isSaving = false

    /**
     * Expense categories go to the expense list and all others to the income list, each only if it
     * is a system or a shown category; a hidden non-system category is dropped from both.
     */
    override fun dealData(result: ArrayList<Category>) {
        for (category in result) {
            if (category.isExpense) {
                //系统分类或显示中的分类
                if ((category.isSystem || category.isShow)) {
                    expenseCategoryList.add(category)
                }
            } else if ((!category.isExpense && (category.isSystem || category.isShow))) {
                incomeCategoryList.add(category)
            }
        }
    }

    override fun getCustomCategory() {
        HttpMethods.getInstance(1).getCustomCategory(object : RequestListener<ArrayList<CustomCategory>?> {
            override fun onSuccess(t: ArrayList<CustomCategory>?) {
                // Each group adds a title entry built from its typeName, then its non-null icons.
                // For example, groups of 3 and 2 icons give 7 entries, with titles at 0 and 4.
                val result = arrayListOf<Custom>()
                if (null != t && t.isNotEmpty()) {
                    for (customCategory in t) {
                        if (null == customCategory) {
                            continue
                        }
                        result.add(Custom(customCategory.typeName, null, null, true))
                        if (!customCategory.list.isNullOrEmpty()) {
                            val listIterator = customCategory.list!!.listIterator()
                            while (listIterator.hasNext()) {
                                val custom = listIterator.next() ?: continue
                                result.add(custom)
                            }
                        }
                    }
                }
                // An empty or null response still delivers an empty list to the view.
                mView?.setCustomList(result)
            }

            override fun onError(e: RequestException?) {
                // A re-login error sends the user to login, an error with a message shows it, and
                // any other failure is silent.
                when {
                    e?.isNeedReLogin == true -> {
                        mView?.loginExpire()
                    }
                    e?.errorMsg != null -> {
                        mView?.showSnackBar(0, e.errorMsg!!)
                    }
                }
            }
        })
    }

    override fun save(database: AppDatabase, categoryList: ArrayList<Category>, text: Editable?,
                      type: Int, selectedCategory: Custom?, mEditCategory: Category?, ledger: Ledger) {
        // The name is trimmed, so a name of only spaces counts as empty.
        val category = text?.toString()?.trim()
        when {
            category.isNullOrEmpty() -> {
                mView?.showSnackBar(0, "哎呀，请填写分类名称~")
                return
            }
            // Names longer than 4 characters are rejected; for example, 5 characters fail and 4
            // pass.
            category.length > 4 -> {
                mView?.showSnackBar(0, "字太多记不住啦~")
                return
            }
            else -> {
                // Type 0 checks the expense list and any other type checks the income list. The
                // category being edited is skipped by id, so saving with an unchanged name does
                // not count as a duplicate.
                for (existCategory in (if (type == 0) expenseCategoryList else incomeCategoryList)) {
                    if (category == existCategory.name && (mEditCategory == null || mEditCategory.id != existCategory.id)
                            && (existCategory.isShow || existCategory.isSystem)) //只和显示中或系统的分类比较重名
                    {
                        mView?.showSnackBar(0, "哎呀，分类名称重复啦~")
                        return
                    }
                }
            }
        }
        // The icon is checked only after the name passes, so name errors are shown first.
        if (selectedCategory == null) {
            mView?.showSnackBar(0, "哎呀，还没有选择分类哦~")
            return
        }

        // Placed after every validation return, so a failed check never leaves isSaving stuck at
        // true.
        if (isSaving) {
            return
        }
        isSaving = true

        if (mEditCategory == null) {
            addCategory(category, selectedCategory, type, ledger.id)
        } else {
            editCategory(mEditCategory.id, category, selectedCategory, type)
        }
    }

    /**
     * 编辑分类
     */
    private fun editCategory(targetId: Int, categoryName: String, selectedCategory: Custom, type: Int) {
        // startTask loads the target category and its bills. When both exist, it stamps the new
        // icon and name onto each bill, marks the bills unsynced and writes them back, then
        // returns the category for onComplete.
        DatabaseHelper<Category?>().doDatabaseTask(AppDatabase.getDatabase(), object : DatabaseListener<Category?> {
            override fun startTask(appDatabase: AppDatabase): Category? {
                val category = appDatabase.categoryDao().getCategory(targetId)
                val billList = appDatabase.billDao().getBillListByCategoryId(targetId)

                if (category != null && !billList.isNullOrEmpty()) {
                    //修改账单中的分类名称和icon
                    for (bill in billList) {
                        bill.categoryIcon = selectedCategory.image
                        bill.categoryName = categoryName
                        bill.isSync = false
                    }
                    appDatabase.billDao().insertBillList(billList)
                }
                return category
            }

            override fun onComplete(targetCategory: Category?) {
                // When the category no longer exists, the save ends quietly and isSaving is
                // cleared so the user can try again.
                if (targetCategory == null) {
                    isSaving = false
                    return
                }
                // The id, date, fDate, assetId and ledgerId are kept from the stored category,
                // while the name, icon and expense flag come from the form.
                val newCategory = Category(targetCategory.id, categoryName, selectedCategory.image,
                        type == 0, true, false, false,
                        date = targetCategory.date, fDate = targetCategory.fDate,
                        assetId = targetCategory.assetId, ledgerId = targetCategory.ledgerId)
                newCategory.isSync = true
                // The event is sent before saveDatabase reports a result, so listeners hear of the
                // change even if the save later fails.
                BizEvent.sendAddSortSuccess(categoryName, newCategory.isExpense)
                saveDatabase(newCategory)
            }
        })
    }

    /**
     * 添加分类
     */
    private fun addCategory(category: String, selectedCategory: Custom, type: Int, ledgerId: Int) {
        // One timestamp feeds both fDate and the derived date so the two always agree; id 0 is
        // passed for a new row.
        val fDate = System.currentTimeMillis()
        val newCategory = Category(0, category, selectedCategory.image, type == 0, true,
                isSystem = false,
                isSync = true,
                date = Utils.getDateFromTimeMillis2(fDate),
                fDate = fDate,
                assetId = null,
                ledgerId = ledgerId)
        BizEvent.sendAddSortSuccess(category, newCategory.isExpense)
        saveDatabase(newCategory)
    }

    private fun saveDatabase(category: Category) {
        // On success it posts a BillNetwork event, shows the success message, calls addSuccess and
        // clears isSaving. On failure it either asks for re-login or shows the error message,
        // falling back to a default text, and also clears isSaving.
        CategoryRepo.saveAndSyncList(listOf(category), {
            RxBus.getDefault().post(BillNetwork())

            mView?.showSnackBar(1, "呦吼，创建分类成功!")
            mView?.addSuccess()
            isSaving = false
        }, {
            if (it?.isNeedReLogin == true) {
                mView?.loginExpire()
            } else {
                mView?.showSnackBar(0, it?.errorMsg ?: "保存分类出错")
            }
            isSaving = false
        })
    }
}
