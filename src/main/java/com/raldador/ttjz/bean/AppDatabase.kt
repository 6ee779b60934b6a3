/*
 * Defines the Room database that stores this app's bookkeeping tables, with one SQLite file per
 * logged-in user, plus the schema migrations that bring older files up to version 13. Callers
 * reach it through the companion's getDatabase function or database property. Both read the
 * current userId from Configs, build a file name from it, and reuse the cached instance only while
 * that name is unchanged. When Room opens a file whose stored version is below 13, it runs the
 * registered migrations in sequence. Room picks the migration that reaches the highest version
 * first, so a version-6 file goes straight to 13 through the combined migration instead of through
 * the single steps.
 */
package com.raldador.ttjz.bean

import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.dao.AssetsDao
import com.raldador.ttjz.bean.dao.BillDao
import com.raldador.ttjz.bean.dao.BudgetDao
import com.raldador.ttjz.bean.dao.CategoryDao
import com.raldador.ttjz.bean.dao.ChatDao
import com.raldador.ttjz.bean.dao.DepositBillDao
import com.raldador.ttjz.bean.dao.DepositDao
import com.raldador.ttjz.bean.dao.FileInfoDao
import com.raldador.ttjz.bean.dao.IntListConverter
import com.raldador.ttjz.bean.dao.LedgerDao
import com.raldador.ttjz.bean.dao.NoticeDao
import com.raldador.ttjz.bean.dao.StringListConverter
import com.raldador.ttjz.utils.Configs

/**
 * Room compares version 13 with the version stored in the file, so every migration path below must
 * end at 13. Because no destructive fallback is configured, a file with no matching path fails to
 * open instead of being wiped.
 */
@Database(
    entities = [Pet::class, PetMap::class, Bill::class, Category::class, Assets::class,
        Ledger::class, FileInfo::class, StartInfo::class,
        Budget::class, Notice::class, Deposit::class, DepositBill::class, Chat::class],
    version = 13)
/**
 * Converters registered at this level apply to every entity and DAO in this database, not only to
 * one class.
 */
@TypeConverters(StringListConverter::class, IntListConverter::class, VisitorConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor is abstract; Room generates the subclass that implements it and returns a DAO
     * bound to this database instance.
     */
    abstract fun billDao(): BillDao
    abstract fun categoryDao(): CategoryDao
    abstract fun assetsDao(): AssetsDao
    abstract fun ledgerDao(): LedgerDao
    abstract fun fileInfoDao(): FileInfoDao
    abstract fun budgetDao(): BudgetDao
    abstract fun noticeDao(): NoticeDao
    abstract fun depositDao(): DepositDao
    abstract fun depositBillDao(): DepositBillDao
    abstract fun chatDao(): ChatDao

    companion object {
        /**
         * Base file name only; getDatabase appends the current userId, so each user's data lives
         * in a separate SQLite file.
         */
        val DATABASE_NAME: String = "tuan_tuan_account"

        /**
         * Cached instance shared by all callers; it is replaced whenever the computed file name
         * changes.
         */
        var databaseInstance: AppDatabase? = null
        /**
         * Name the cached instance was opened with. It starts as the bare base name, which never
         * equals a name built by getDatabase, because those always carry a numeric userId suffix.
         */
        var dataName = DATABASE_NAME

        /**
         * SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
         * existing ledger rows receive size 0; the budget table starts empty.
         */
        private val MIGRATION_1_2 = object: Migration(1,2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE ledger ADD COLUMN size INTEGER NOT NULL DEFAULT 0")
                database.execSQL("DROP TABLE petModel")
                database.execSQL("CREATE TABLE IF NOT EXISTS 'budget' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'ledgerId' INTEGER, 'categoryId' INTEGER , 'amount' TEXT, 'categoryName' TEXT, 'categoryIcon' TEXT, 'date' TEXT, 'fDate' INTEGER, 'isMonth' INTEGER, 'isWeek' INTEGER, 'isSync' INTEGER)")
            }
        }
        /**
         * Adds an empty notice table and leaves existing data untouched.
         */
        private val MIGRATION_2_3 = object: Migration(2,3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("CREATE TABLE IF NOT EXISTS 'notice' ('id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 'isOpen' INTEGER, 'pushTime' TEXT, 'title' TEXT, 'content' TEXT, 'isDelete' INTEGER, 'isSync' INTEGER)")
            }
        }
        /**
         * The column is nullable and has no default, so existing categories read assetId as NULL.
         */
        private val MIGRATION_3_4 = object: Migration(3,4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE category ADD COLUMN assetId INTEGER")
            }
        }
        /**
         * Existing bills get isAuto 0 through the default.
         */
        private val MIGRATION_4_5 = object: Migration(4,5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE bill ADD COLUMN isAuto INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * Existing assets get amountType 0 through the default.
         */
        private val MIGRATION_5_6 = object: Migration(5,6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE assets ADD COLUMN amountType INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * Both new columns are nullable, so existing bills hold a NULL uuid until it is written.
         * Those NULL uuids are among the values the 11-to-12 rebuild replaces.
         */
        private val MIGRATION_6_7 = object: Migration(6,7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE bill ADD COLUMN uuid TEXT")
                database.execSQL("ALTER TABLE fileInfo ADD COLUMN uuids TEXT")
            }
        }
        /**
         * Creates the Chat table keyed by a text uuid, and adds isAI (0 for existing bills) and a
         * nullable chatUuid column to bill.
         */
        private val MIGRATION_7_8 = object: Migration(7,8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `Chat` (
                        `uuid` TEXT NOT NULL PRIMARY KEY,
                        `billUuid` TEXT, 
                        `chatText` TEXT,
                        `clickItem` TEXT,
                        `suffixItem` TEXT, 
                        `isUser` INTEGER,
                        `isGreeting` INTEGER,
                        `time` INTEGER NOT NULL,
                        `viewType` INTEGER NOT NULL,
                        `isDelete` INTEGER NOT NULL,
                        `isSync` INTEGER NOT NULL,
                        `recordId` INTEGER,
                        `emotionUrl` TEXT,
                        `billDiscernImgUrl` TEXT
                    )
                """)
                database.execSQL("ALTER TABLE bill ADD COLUMN isAI INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE bill ADD COLUMN chatUuid TEXT")
            }
        }
        /**
         * Creates empty Deposit and DepositBill tables; the text defaults let later inserts leave
         * out amounts, times and remarks.
         */
        private val MIGRATION_8_9 = object: Migration(8,9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `Deposit` (
                        `uuid` TEXT PRIMARY KEY NOT NULL,
                        `title` TEXT,
                        `name` TEXT,
                        `icon` TEXT,
                        `sumAmount` TEXT NOT NULL DEFAULT '0',
                        `saveAmount` TEXT NOT NULL DEFAULT '0',
                        `startTime` TEXT NOT NULL DEFAULT '1970-01-01 00:00:00',
                        `endTime` TEXT NOT NULL DEFAULT '1970-01-01 00:00:00',
                        `isCustom` INTEGER NOT NULL DEFAULT 0,
                        `isSync` INTEGER NOT NULL DEFAULT 0
                    )
                """)
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `DepositBill` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `superUuid` TEXT,
                        `transfer` TEXT,
                        `amount` TEXT,
                        `time` TEXT NOT NULL DEFAULT '1970-01-01 00:00:00',
                        `remarks` TEXT NOT NULL DEFAULT '',
                        `isDeposit` INTEGER NOT NULL DEFAULT 0,
                        `isSync` INTEGER NOT NULL DEFAULT 0
                    )
                """)
            }
        }
        /**
         * Category and ledger get nullable columns, and existing deposits get isDelete 0.
         */
        private val MIGRATION_9_10 = object: Migration(9,10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE Category ADD COLUMN ledgerId INTEGER")
                database.execSQL("ALTER TABLE Ledger ADD COLUMN ledgerType INTEGER")
                database.execSQL("ALTER TABLE Deposit ADD COLUMN isDelete INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * Existing ledgers become isPublic 0 with a NULL userList, and existing bills get userId
         * 0.
         */
        private val MIGRATION_10_11 = object: Migration(10,11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE Ledger ADD COLUMN isPublic INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Ledger ADD COLUMN userList TEXT")
                database.execSQL("ALTER TABLE Bill ADD COLUMN userId INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * SQLite cannot change a table's primary key in place, so Bill is rebuilt as Bill_new with
         * uuid as a non-null primary key, filled by a copy, then swapped in. Every copied uuid
         * must be non-empty and unique, or the insert fails on the key. Example: if rows with
         * rowid 3, 7 and 9 all hold uuid 'a', the grouped subquery yields min_rowid 3. Row 3 keeps
         * 'a' and its isSync, while rows 7 and 9 get 'temp_dup_' plus 32 hex digits and isSync 0.
         * A NULL or blank uuid gets the 'temp_' prefix instead.
         */
        private val MIGRATION_11_12 = object: Migration(11,12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                // 第一步：清理可能存在的临时表
                database.execSQL("DROP TABLE IF EXISTS Bill_new")
                // 创建新表
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS Bill_new (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        id INTEGER,
                        recordId INTEGER,
                        categoryId INTEGER,
                        categoryName TEXT,
                        categoryIcon TEXT,
                        ledgerId INTEGER NOT NULL DEFAULT 1,
                        ledgerName TEXT DEFAULT '默认账本',
                        assetsId INTEGER NOT NULL DEFAULT 0,
                        assetsName TEXT DEFAULT '不计入账户',
                        petId INTEGER,
                        search TEXT DEFAULT '0',
                        amountType INTEGER NOT NULL DEFAULT 0,
                        isExpense INTEGER NOT NULL DEFAULT 1,
                        fDate INTEGER NOT NULL,
                        date TEXT,
                        remark TEXT,
                        remarkImages TEXT,
                        isDelete INTEGER NOT NULL DEFAULT 0,
                        isSync INTEGER NOT NULL DEFAULT 0,
                        correlation TEXT,
                        isAuto INTEGER NOT NULL DEFAULT 0,
                        isAI INTEGER NOT NULL DEFAULT 0,
                        chatUuid TEXT,
                        userId INTEGER NOT NULL DEFAULT 0
                    )
                """
                )
                // 复制数据，处理UUID和isSync字段
                database.execSQL(
                    """
                    INSERT INTO Bill_new (
                        uuid, id, recordId, categoryId, categoryName, categoryIcon, 
                        ledgerId, ledgerName, assetsId, assetsName, petId, search, 
                        amountType, isExpense, fDate, date, remark, remarkImages, 
                        isDelete, isSync, correlation, isAuto, isAI, chatUuid, userId
                    )
                    SELECT 
                        CASE 
                            -- 情况1: uuid为空或空字符串
                            WHEN b.uuid IS NULL OR TRIM(b.uuid) = '' 
                                THEN 'temp_' || hex(randomblob(16))
                            -- 情况2: uuid重复，且不是第一次出现
                            WHEN d.uuid IS NOT NULL AND b.rowid > d.min_rowid
                                THEN 'temp_dup_' || hex(randomblob(16))
                            -- 情况3: 使用原值
                            ELSE b.uuid
                        END,
                        b.id,
                        b.recordId,
                        b.categoryId,
                        b.categoryName,
                        b.categoryIcon,
                        b.ledgerId,
                        COALESCE(b.ledgerName, '默认账本'),
                        b.assetsId,
                        COALESCE(b.assetsName, '不计入账户'),
                        b.petId,
                        COALESCE(b.search, '0'),
                        b.amountType,
                        b.isExpense,
                        b.fDate,
                        b.date,
                        b.remark,
                        b.remarkImages,
                        b.isDelete,
                        -- 新规则: 如果uuid为空或重复，isSync设置为0，否则保持原值
                        CASE 
                            WHEN b.uuid IS NULL OR TRIM(b.uuid) = '' 
                                THEN 0
                            WHEN d.uuid IS NOT NULL AND b.rowid > d.min_rowid
                                THEN 0
                            ELSE b.isSync
                        END,
                        b.correlation,
                        b.isAuto,
                        b.isAI,
                        b.chatUuid,
                        COALESCE(b.userId, 0)
                    FROM Bill b
                    LEFT JOIN (
                        -- 找出所有重复的uuid及其第一次出现的位置
                        SELECT uuid, MIN(rowid) as min_rowid
                        FROM Bill
                        WHERE uuid IS NOT NULL AND TRIM(uuid) != ''
                        GROUP BY uuid
                        HAVING COUNT(*) > 1
                    ) d ON b.uuid = d.uuid
                """
                )
                // Reached only after the copy has succeeded; dropping Bill and renaming Bill_new
                // puts the rebuilt table back under the name the entity maps to.
                database.execSQL("DROP TABLE Bill")
                database.execSQL("ALTER TABLE Bill_new RENAME TO Bill")
            }
        }
        /**
         * Existing ledgers get cDate 0 through the default.
         */
        private val MIGRATION_12_13 = object: Migration(12,13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                //升级版本所要执行的代码
                database.execSQL("ALTER TABLE Ledger ADD COLUMN cDate INTEGER NOT NULL DEFAULT 0")
            }
        }

        // 从 6 直接升到 13：补齐缺失的列和表，重建 Bill 并校验行数防止丢数据
        private val MIGRATION_6_13 = object: Migration(6,13) {
            // Because a version-6 file runs only this block, it repeats the schema changes of 6_7
            // through 12_13 itself. Unlike 11_12, it does not inspect existing uuids. Every copied
            // bill also gets isSync 0, isAI 0 and a NULL chatUuid, whatever those rows held
            // before.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Counts the rows of the named table. The use block closes the cursor, and an
                // empty result yields 0.
                fun countBill(tableName: String): Long {
                    return database.query("SELECT COUNT(*) FROM $tableName").use { cursor ->
                        if (cursor.moveToFirst()) cursor.getLong(0) else 0L
                    }
                }

                // Taken before any change, so the copy can be compared against the original row
                // count.
                val beforeBillCount = countBill("Bill")
                // Read once from Configs, with default 0, and interpolated as an integer literal
                // into the copy statement, so every migrated bill gets the same value; with userId
                // 42, all rows get userId 42.
                val currentUserId = Configs.getInstance().decodeInt("userId", 0)

                // 补齐旧库缺失列/表（FileInfo/Category/Ledger/Chat/Deposit/DepositBill）
                database.execSQL("ALTER TABLE FileInfo ADD COLUMN uuids TEXT")
                // SQLite has no IF NOT EXISTS form for ADD COLUMN, so these statements require
                // that the version-6 schema lacks each column; a column that already exists aborts
                // the migration.
                database.execSQL("ALTER TABLE Category ADD COLUMN ledgerId INTEGER")
                database.execSQL("ALTER TABLE Ledger ADD COLUMN ledgerType INTEGER")
                database.execSQL("ALTER TABLE Ledger ADD COLUMN isPublic INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Ledger ADD COLUMN userList TEXT")
                database.execSQL("ALTER TABLE Ledger ADD COLUMN cDate INTEGER NOT NULL DEFAULT 0")
                // Chat, Deposit and DepositBill are created with the columns the step migrations
                // produce; Deposit already includes isDelete here, which 9_10 adds in a separate
                // statement.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS Chat (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        billUuid TEXT,
                        chatText TEXT,
                        clickItem TEXT,
                        suffixItem TEXT,
                        isUser INTEGER,
                        isGreeting INTEGER,
                        time INTEGER NOT NULL,
                        viewType INTEGER NOT NULL,
                        isDelete INTEGER NOT NULL,
                        isSync INTEGER NOT NULL,
                        recordId INTEGER,
                        emotionUrl TEXT,
                        billDiscernImgUrl TEXT
                    )
                """)
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS Deposit (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        title TEXT,
                        name TEXT,
                        icon TEXT,
                        sumAmount TEXT NOT NULL DEFAULT '0',
                        saveAmount TEXT NOT NULL DEFAULT '0',
                        startTime TEXT NOT NULL DEFAULT '1970-01-01 00:00:00',
                        endTime TEXT NOT NULL DEFAULT '1970-01-01 00:00:00',
                        isCustom INTEGER NOT NULL DEFAULT 0,
                        isSync INTEGER NOT NULL DEFAULT 0,
                        isDelete INTEGER NOT NULL DEFAULT 0
                    )
                """)
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS DepositBill (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        superUuid TEXT,
                        transfer TEXT,
                        amount TEXT,
                        time TEXT NOT NULL DEFAULT '1970-01-01 00:00:00',
                        remarks TEXT NOT NULL DEFAULT '',
                        isDeposit INTEGER NOT NULL DEFAULT 0,
                        isSync INTEGER NOT NULL DEFAULT 0
                    )
                """)

                // Clears any leftover Bill_new, so the CREATE TABLE below, which has no IF NOT
                // EXISTS, cannot fail on an existing table.
                database.execSQL("DROP TABLE IF EXISTS Bill_new")
                database.execSQL(
                    """
                    CREATE TABLE Bill_new (
                        uuid TEXT PRIMARY KEY NOT NULL,
                        id INTEGER,
                        recordId INTEGER,
                        categoryId INTEGER,
                        categoryName TEXT,
                        categoryIcon TEXT,
                        ledgerId INTEGER NOT NULL,
                        ledgerName TEXT,
                        assetsId INTEGER NOT NULL,
                        assetsName TEXT,
                        petId INTEGER,
                        search TEXT,
                        amountType INTEGER NOT NULL,
                        isExpense INTEGER NOT NULL,
                        fDate INTEGER NOT NULL,
                        date TEXT,
                        remark TEXT,
                        remarkImages TEXT,
                        isDelete INTEGER NOT NULL,
                        isSync INTEGER NOT NULL,
                        correlation TEXT,
                        isAuto INTEGER NOT NULL,
                        isAI INTEGER NOT NULL,
                        chatUuid TEXT,
                        userId INTEGER NOT NULL
                    )
                """
                )
                // 旧版本无 uuid 字段，直接给唯一临时 uuid，并把 Bill 的 userId 回填成当前登录用户
                database.execSQL(
                    """
                    INSERT INTO Bill_new (
                        uuid, id, recordId, categoryId, categoryName, categoryIcon,
                        ledgerId, ledgerName, assetsId, assetsName, petId, search,
                        amountType, isExpense, fDate, date, remark, remarkImages,
                        isDelete, isSync, correlation, isAuto, isAI, chatUuid, userId
                    )
                    SELECT
                        'temp_' || lower(hex(randomblob(16))),
                        id, recordId, categoryId, categoryName, categoryIcon,
                        ledgerId, ledgerName, assetsId, assetsName, petId, search,
                        amountType, isExpense, fDate, date, remark, remarkImages,
                        isDelete, 0, correlation, isAuto, 0, NULL, $currentUserId
                    FROM Bill
                """
                )

                val afterBillCount = countBill("Bill_new")
                // If the counts differ, check throws IllegalStateException before Bill is dropped,
                // so the upgrade fails and the original table is not removed. For example, 120
                // rows before and 118 after stops here, with both numbers in the message.
                check(beforeBillCount == afterBillCount) {
                    "Bill migration 6 -> 13 lost data: before=$beforeBillCount, after=$afterBillCount"
                }

                // Reached only when the counts match; the rename gives the rebuilt table the name
                // the entity maps to.
                database.execSQL("DROP TABLE Bill")
                database.execSQL("ALTER TABLE Bill_new RENAME TO Bill")
            }
        }

        /**
         * Property form of getDatabase. The JvmName gives its getter the JVM name database(),
         * because the default name getDatabase() would clash with the function below.
         */
        val database: AppDatabase
            @JvmName("database") get() = getDatabase()

        /**
         * Synchronized on the companion, so two threads cannot both see a stale name and build two
         * instances at once.
         */
        @Synchronized
        fun getDatabase(): AppDatabase {
            // One file per user: with userId 42 the name is tuan_tuan_account42.
            val name: String = DATABASE_NAME + Configs.getInstance().decodeInt("userId")
            // Builds on first use, or when the userId has changed since the last build; otherwise
            // the cached instance is returned.
            if (databaseInstance == null || dataName != name) {
                Log.d("test_lock", "getDatabase:${name}")
                dataName = name
                // Room matches migrations by their start and end versions. allowMainThreadQueries
                // stops Room's main-thread check from throwing when DAOs are called on the UI
                // thread.
                databaseInstance = Room.databaseBuilder(
                    MyApplication.app!!.applicationContext,
                    AppDatabase::class.java, name)
                    .addMigrations(
                        MIGRATION_1_2,
                        MIGRATION_2_3,
                        MIGRATION_3_4,
                        MIGRATION_4_5,
                        MIGRATION_5_6,
                        MIGRATION_6_7,
                        MIGRATION_7_8,
                        MIGRATION_8_9,
                        MIGRATION_9_10,
                        MIGRATION_10_11,
                        MIGRATION_11_12,
                        MIGRATION_12_13,
                        MIGRATION_6_13)//添加迁移（重要）
                    .allowMainThreadQueries().build()
            }
            // Not null here, because the branch above assigns the instance whenever it was null.
            return databaseInstance!!
        }
    }
}
