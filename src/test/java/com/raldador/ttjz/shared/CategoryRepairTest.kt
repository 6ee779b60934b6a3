package com.raldador.ttjz.shared

import com.raldador.ttjz.TestSupport
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * MyApplication's one-time repair after a login (startCheckLedgerCategory -> checkCategory per ledger,
 * checkSameCategory, checkWrongBill, checkWrongBudget), started as the login sync starts it: by a BillNetwork event.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryRepairTest {

    @Test
    fun afterTheRepairEveryBillSitsOnACategoryOfItsOwnLedger() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        Configs.instance.encode("isAgreePrivacy", true)
        TestSupport.useServer()
        var info: LoginInfo? = null
        HttpMethods.getInstance(1).login(0, object : RequestListener<LoginInfo> {
            override fun onSuccess(t: LoginInfo?) { info = t }
            override fun onError(e: RequestException?) = throw AssertionError(e?.errorMsg)
        })
        TestSupport.waitUntil { info != null }
        val userId = info!!.userId
        Configs.instance.encode("userId", userId)
        Configs.instance.encode("ttjz_accessToken", info!!.accessToken)
        Configs.instance.encode("ttjz_refreshToken", info!!.refreshToken)
        Configs.instance.encode("loginType", 0)

        AppDatabase.databaseInstance = null
        val db = AppDatabase.getDatabase()
        db.ledgerDao().insertLedgerList(listOf(Ledger(id = 1, name = "默认账本"), Ledger(id = 2, name = "旅行"), Ledger(id = 3, name = "新账本")))
        db.categoryDao().insertCategoryList(listOf(
            Category(1, "餐饮", "a", true).apply { ledgerId = 1 },
            Category(2, "餐饮", "b", true).apply { ledgerId = 1 },
            Category(3, "交通", "c", true).apply { ledgerId = 1 },
            Category(4, "交通", "d", true).apply { ledgerId = 2 },
            Category(5, "餐饮", "e", true).apply { ledgerId = 2 }))
        db.billDao().insertBillList(listOf(
            Bill(remark = "same name twice", ledgerId = 1, categoryId = 2, categoryName = "餐饮"),
            Bill(remark = "other ledger's", ledgerId = 2, categoryId = 3, categoryName = "交通"),
            Bill(remark = "ledger without categories", ledgerId = 3, categoryId = 1, categoryName = "餐饮"),
            Bill(remark = "right", ledgerId = 1, categoryId = 3, categoryName = "交通")))
        db.budgetDao().insertBudget(Budget(ledgerId = 2, categoryId = 1, categoryName = "餐饮", amount = "100"))

        app.alreadyLogin = true
        RxBus.getDefault().post(BillNetwork())
        TestSupport.waitUntil(30_000) { Configs.instance.decodeBool("isOldLedgerChecked2$userId", false) }

        val categories = db.categoryDao().getCategoryList().associateBy { it.id }
        val bills = db.billDao().getBillList().associateBy { it.remark }
        assertEquals(1, bills.getValue("same name twice").categoryId)
        assertEquals(4, bills.getValue("other ledger's").categoryId)
        assertEquals(3, bills.getValue("right").categoryId)
        val copied = categories.getValue(bills.getValue("ledger without categories").categoryId!!)
        assertEquals(3 to "餐饮", copied.ledgerId to copied.name)
        assertEquals(5, db.budgetDao().getBudgetList().single().categoryId)
        bills.values.forEach { bill ->
            val category = categories.getValue(bill.categoryId!!)
            assertEquals(bill.remark, bill.ledgerId to bill.categoryName, category.ledgerId to category.name)
        }
    }
}
