package com.raldador.ttjz.shared

import android.database.sqlite.SQLiteDatabase
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.utils.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user's Room database: the first commit's LedgerDao_Impl, and the upgrades from the versions AppDatabase lists. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /** The database of this user, as the app opens it (the open instance is kept across test sandboxes). */
    private fun open(userId: Int): AppDatabase {
        Configs.instance.encode("userId", userId)
        AppDatabase.databaseInstance = null
        return AppDatabase.getDatabase()
    }

    /** Makes this user's database as Room does today, then turns it back into the given old version. */
    private fun oldDatabase(userId: Int, version: Int, downgrade: SQLiteDatabase.() -> Unit) {
        open(userId).apply { openHelper.writableDatabase; close() }
        AppDatabase.databaseInstance = null
        val path = RuntimeEnvironment.getApplication().getDatabasePath(AppDatabase.DATABASE_NAME + userId).path
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            downgrade()
            this.version = version
            close()
        }
    }

    /** Bill before version 12 had no uuid key; [extra] are the columns later versions added. */
    private fun SQLiteDatabase.oldBill(extra: String = "") {
        execSQL("DROP TABLE bill")
        execSQL("CREATE TABLE bill (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, recordId INTEGER, categoryId INTEGER, " +
            "categoryName TEXT, categoryIcon TEXT, ledgerId INTEGER NOT NULL, ledgerName TEXT, assetsId INTEGER NOT NULL, " +
            "assetsName TEXT, petId INTEGER, search TEXT, amountType INTEGER NOT NULL, isExpense INTEGER NOT NULL, " +
            "fDate INTEGER NOT NULL, date TEXT, remark TEXT, remarkImages TEXT, isDelete INTEGER NOT NULL, " +
            "isSync INTEGER NOT NULL, correlation TEXT, isAuto INTEGER NOT NULL DEFAULT 0$extra)")
    }

    private fun SQLiteDatabase.addBill(remark: String, columns: String = "", values: String = "") =
        execSQL("INSERT INTO bill (categoryId, ledgerId, assetsId, search, amountType, isExpense, fDate, remark, isDelete, " +
            "isSync$columns) VALUES (3, 1, 0, '12.5', 1, 1, 1700000000000, '$remark', 0, 1$values)")

    @Test
    fun ledgerReplaceDropsTheRowsOfDeletedSharedLedgers() {
        val db = open(41)
        db.ledgerDao().insertLedgerList(listOf(Ledger(id = 1, name = "默认账本"), Ledger(id = 9, name = "共享", isPublic = true)))
        db.billDao().insertBillList(listOf(Bill(ledgerId = 1, remark = "own"), Bill(ledgerId = 9, remark = "shared")))
        db.categoryDao().insertCategoryList(listOf(Category(name = "餐饮", ledgerId = 1), Category(name = "餐饮", ledgerId = 9)))
        // The owner deleted the shared ledger: the next ledger sync hands it back marked deleted.
        db.ledgerDao().replaceLedgers(listOf(Ledger(id = 9, name = "共享", isPublic = true, isDelete = true)))
        assertEquals(listOf("own"), db.billDao().getBillList().map { it.remark })
        assertEquals(listOf(1), db.categoryDao().getCategoryList().map { it.ledgerId })
        assertEquals(listOf(1), db.ledgerDao().getLedgerList().map { it.id })
        assertEquals(1, db.ledgerDao().getMaxLedgerId())
    }

    @Test
    fun version6DatabaseReachesVersion13WithItsData() {
        oldDatabase(42, 6) {
            listOf("Chat", "Deposit", "DepositBill").forEach { execSQL("DROP TABLE $it") }
            execSQL("ALTER TABLE FileInfo DROP COLUMN uuids")
            execSQL("ALTER TABLE Category DROP COLUMN ledgerId")
            listOf("ledgerType", "isPublic", "userList", "cDate").forEach { execSQL("ALTER TABLE Ledger DROP COLUMN $it") }
            oldBill()
            execSQL("INSERT INTO Ledger (id, name, coverId, amountType, monthStartTime, fDate, isDelete, isSync, size) " +
                "VALUES (1, '默认账本', 1, 1, 1, 0, 0, 1, 0)")
            execSQL("INSERT INTO Category (id, name, isExpense, isShow, isSystem, isSync, fDate) VALUES (3, '餐饮', 1, 1, 1, 1, 0)")
            addBill("lunch")
            addBill("bus")
        }
        val db = open(42)
        val bills = db.billDao().getBillList().sortedBy { it.remark }
        assertEquals(listOf("bus", "lunch"), bills.map { it.remark })
        assertEquals(2, bills.map { it.uuid }.filter { it.startsWith("temp_") }.toSet().size)
        // Bills get the signed-in user and go up again under their new uuids.
        assertTrue(bills.all { it.userId == 42 && !it.isSync && it.search == "12.5" && it.categoryId == 3 })
        assertEquals("默认账本", db.ledgerDao().queryLedgerById(1).name)
        assertEquals("餐饮", db.categoryDao().getCategory(3).name)
    }

    @Test
    fun version11BillsGetUniqueUuidsOnTheWayTo13() {
        oldDatabase(43, 11) {
            execSQL("ALTER TABLE Ledger DROP COLUMN cDate")
            oldBill(", uuid TEXT, isAI INTEGER NOT NULL DEFAULT 0, chatUuid TEXT, userId INTEGER NOT NULL DEFAULT 0")
            execSQL("INSERT INTO Ledger (id, name, coverId, amountType, monthStartTime, fDate, isDelete, isSync, size, isPublic) " +
                "VALUES (1, '默认账本', 1, 1, 1, 0, 0, 1, 0, 0)")
            addBill("first", ", uuid", ", 'a'")
            addBill("copy", ", uuid", ", 'a'")
            addBill("blank", ", uuid", ", ' '")
        }
        val bills = open(43).billDao().getBillList().associateBy { it.remark }
        assertEquals("a", bills.getValue("first").uuid)
        assertTrue(bills.getValue("first").isSync)
        assertTrue(bills.getValue("copy").uuid.startsWith("temp_dup_") && !bills.getValue("copy").isSync)
        assertTrue(bills.getValue("blank").uuid.startsWith("temp_") && !bills.getValue("blank").isSync)
        assertEquals(0L, AppDatabase.getDatabase().ledgerDao().queryLedgerById(1).cDate)
    }
}
