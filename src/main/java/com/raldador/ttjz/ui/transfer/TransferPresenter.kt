/*
 * Validates an internal transfer between two asset accounts and saves it as an outgoing bill, an
 * incoming bill and an optional fee bill, then syncs them with the server. transfer builds the
 * bills, and reuses the uuids and ids in mBillList when dealTransfer has already loaded an
 * existing transfer. saveBillList runs in two passes. The first inserts the rows and reads them
 * back with a shared correlation string, and syncUserBillList sends them over HTTP. The second
 * writes them again, posts a refresh event and closes the screen.
 */
package com.raldador.ttjz.ui.transfer

import android.text.Editable

import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson

import java.math.BigDecimal
import java.util.Calendar

class TransferPresenter : TransferContract.MyPresenter() {

    /**
     * Time of the last accepted tap on transfer, in milliseconds, used to drop taps less than 1000
     * ms apart.
     */
    private var time: Long = 0

    override fun transfer(
        database: AppDatabase,
        firstAssets: Assets?,
        secondAssets: Assets?,
        firstAmount: BigDecimal,
        secondAmount: BigDecimal,
        commissionAmount: BigDecimal,
        text: Editable?,
        dateBean: DateBean
    ) {

        if (System.currentTimeMillis() - time < 1000) {
            mView?.showSnackBar(0, "哎呀，点太快啦~")
            return
        }

        // The stamp is taken before validation, so a tap rejected for a missing account still
        // starts a new 1000 ms window.
        time = System.currentTimeMillis()

        if (firstAssets == null) {
            mView?.showSnackBar(0, "哎呀，请选择要转出的资产账户~")
            return
        }

        if (secondAssets == null) {
            mView?.showSnackBar(0, "哎呀，请选择要转入的资产账户~")
            return
        }

        // Only the outgoing amount is checked here; the incoming and fee amounts are stored as
        // absolute values below.
        if (firstAmount.compareTo(BigDecimal(0)) <= 0) {
            mView?.showSnackBar(0, "哎呀，转账金额要大于0哦")
            return
        }

        val billList = ArrayList<Bill>()
        // Keeps the current time of day and replaces only year, month and day. The month goes
        // straight to Calendar, so DateBean months are zero-based, which matches how dealTransfer
        // builds them.
        val lCalendar = Calendar.getInstance()
        lCalendar.set(Calendar.YEAR, dateBean.year)
        lCalendar.set(Calendar.MONTH, dateBean.month)
        lCalendar.set(Calendar.DATE, dateBean.day)

        val remarkString = text.toString().trim()

        // dealTransfer fills mBillList when editing, with positions 0, 1 and 2 holding the out, in
        // and fee rows, so each position's uuid and id are reused and the save writes over the old
        // rows. For example, editing a transfer without a fee gives size 2: the out and in rows
        // keep their uuids, and a fee added now gets a fresh one.
        val isUpdate = mBillList.size > 0
        val isUpdate1 = mBillList.size > 1
        val isUpdate2 = mBillList.size > 2

        val uuid1 = if (isUpdate) mBillList[0].uuid else Utils.createUUID()
        val uuid2 = if (isUpdate1) mBillList[1].uuid else Utils.createUUID()
        val uuid3 = if (isUpdate2) mBillList[2].uuid else Utils.createUUID()

        // Outgoing row on the source account; cash is stored unsigned and isExpense carries the
        // direction.
        val billBean1 = Bill(
            uuid = uuid1,
            id = if (isUpdate) mBillList[0].id else null,
            null,
            assetsType = 0,
            categoryName = "内部转账",
            categoryType = "assets_transfer",
            iconId = 1,
            accountGroup = "默认账本",
            assetsId = firstAssets.id,
            assetsName = firstAssets.accountName,
            null,
            cash = firstAmount.abs().toString(),
            currency = firstAssets.amountType,
            isExpense = true,
            fDate = lCalendar.timeInMillis,
            date = Utils.getDateFromTimeMillis2(lCalendar.timeInMillis),
            remark = remarkString,
            sync = true
        )
        billList.add(billBean1)

        // Incoming row on the target account, in that account's own currency, so the two amounts
        // may differ across currencies.
        val billBean2 = Bill(
            uuid = uuid2,
            id = if (isUpdate1) mBillList[1].id else null,
            null,
            assetsType = 0,
            categoryName = "内部转账",
            categoryType = "assets_transfer",
            iconId = 1,
            accountGroup = "默认账本",
            assetsId = secondAssets.id,
            assetsName = secondAssets.accountName,
            null,
            cash = secondAmount.abs().toString(),
            currency = secondAssets.amountType,
            isExpense = false,
            fDate = lCalendar.timeInMillis,
            date = Utils.getDateFromTimeMillis2(lCalendar.timeInMillis),
            remark = remarkString,
            sync = true
        )
        billList.add(billBean2)

        // A fee row is built only for a positive fee. It is charged to the source account in that
        // account's currency. An edit that sets the fee to 0 marks the earlier fee row deleted.
        if (commissionAmount.compareTo(BigDecimal(0)) > 0) {
            val billBean3 = Bill(
                uuid = uuid3,
                id = if (isUpdate2) mBillList[2].id else null,
                null,
                assetsType = 0,
                categoryName = "手续费",
                categoryType = "assets_fee",
                iconId = 1,
                accountGroup = "默认账本",
                assetsId = firstAssets.id,
                assetsName = firstAssets.accountName,
                null,
                cash = commissionAmount.abs().toString(),
                currency = firstAssets.amountType,
                isExpense = true,
                fDate = lCalendar.timeInMillis,
                date = Utils.getDateFromTimeMillis2(lCalendar.timeInMillis),
                remark = remarkString,
                sync = true
            )
            billList.add(billBean3)
        } else if (isUpdate2) {
            // The previous fee row is reused with delete set, so it is written back and then left
            // out of the correlation by saveBillList.
            billList.add(mBillList[2].also { it.delete = true })
        }

        // First pass: isSync false makes saveBillList build the correlation and then start the
        // server sync.
        saveBillList(database, billList, false)
    }

    /**
     * Inserts billList on the database task, then branches on isSync. False reads the rows back,
     * links them and hands them to syncUserBillList. True returns an empty list, and its
     * completion posts BillNetwork and closes the screen.
     */
    private fun saveBillList(
        database: AppDatabase,
        billList: ArrayList<Bill>,
        isSync: Boolean
    ) {
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(
            database,
            object : DatabaseListener<ArrayList<Bill>> {
                override fun startTask(database: AppDatabase): ArrayList<Bill> {
                    database.billDao().insertBillList(billList)


                    val resultList = ArrayList<Bill>()

                    // Every bill read back gets the same correlation
                    // "transfer:<out>,<in>[,<fee>]". The fee part is left out when no fee row
                    // exists or it is deleted. The correlation is only set on the in-memory
                    // copies, so it reaches the database through the second saveBillList call.
                    if (!isSync) {
                        var expenseUUid = ""
                        var incomeUUid = ""
                        var commUUid: String? = null

                        for (bill in billList) {
                            // Reads each row back by uuid; a row that cannot be found is neither
                            // linked nor sent. An empty stored uuid falls back to the uuid the row
                            // was built with.
                            val billBean = database.billDao().queryBillByUUID(bill.uuid)

                            var uuid = billBean?.uuid

                            if (
                                billBean != null
                                && billBean.categoryName == "内部转账"
                                && billBean.isExpense
                            ) {
                                //转出
                                if (uuid.isNullOrEmpty()) {
                                    uuid = bill.uuid
                                }
                                expenseUUid = uuid
                            } else if (
                                billBean != null
                                && billBean.categoryName == "内部转账"
                                && !billBean.isExpense
                            ) {
                                //转入
                                if (uuid.isNullOrEmpty()) {
                                    uuid = bill.uuid
                                }
                                incomeUUid = uuid
                            } else if (
                                billBean != null
                                && billBean.categoryName == "手续费"
                                && billBean.isExpense
                                && !billBean.delete
                            ) {
                                //手续费
                                if (uuid.isNullOrEmpty()) {
                                    uuid = bill.uuid
                                }
                                commUUid = uuid
                            }

                            billBean?.let {
                                resultList.add(it)
                            }
                        }

                        // For example, out uuid a, in uuid b and fee uuid c give transfer:a,b,c;
                        // with no live fee row the result is transfer:a,b.
                        for (bill in resultList) {
                            if (commUUid.isNullOrEmpty()) {
                                bill.correlation = "transfer:$expenseUUid,$incomeUUid"
                            } else {
                                bill.correlation =
                                    "transfer:$expenseUUid,$incomeUUid,${commUUid}"
                            }
                        }

                        return resultList
                    }
                    //否则直接返回结果
                    return resultList
                }

                override fun onComplete(result: ArrayList<Bill>) {
                    if (isSync) {
                        RxBus.getDefault().post(BillNetwork())
                        mView?.finishActivity()
                    } else {
                        // An empty read-back skips the network. The loop has nothing to change,
                        // and the empty list goes to the sync-mode save, whose completion posts
                        // the refresh event and closes the screen.
                        if (result.isNotEmpty()) {
                            syncUserBillList(result, database)
                        } else {
                            for (bill in result) {
                                bill.sync = false
                            }
                            saveBillList(database, result, true)
                        }
                    }
                }
            })
    }

    /**
     * Sends the linked rows as one Gson JSON array. Every outcome except an expired login ends in
     * the second saveBillList pass, which closes the screen.
     */
    private fun syncUserBillList(result: ArrayList<Bill>, database: AppDatabase) {
        val method = HttpMethods.getInstance(1)
        val billJson = Gson().toJson(result)
        method.syncUserBill(billJson, object : RequestListener<BillSyncResult> {
            override fun onSuccess(t: BillSyncResult?) {
                // On success the server's bill count is stored under autoNum_ plus the user id
                // read from Configs, which defaults to 0. A null body skips only this step.
                val uId = Configs.getInstance().decodeInt("userId", 0)
                if (t != null) {
                    Configs.getInstance().encode("autoNum_$uId", t.billCount)
                }
                // Written again in the final pass, which stores the correlation and closes the
                // screen.
                saveBillList(database, result, true)
            }

            override fun onError(e: RequestException?) {
                // When a new login is needed, the rows are saved again marked as not synced, and
                // the screen stays open.
                if (e != null && e.isNeedReLogin) {
                    for (bill in result) {
                        bill.sync = false
                    }
                    DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(
                        database,
                        object : DatabaseListener<ArrayList<Bill>> {
                            override fun startTask(database: AppDatabase): ArrayList<Bill> {
                                database.billDao().insertBillList(result)
                                return result
                            }

                            override fun onComplete(result: ArrayList<Bill>) {
                            }
                        })
                    // loginExpire is called right after the write is queued, without waiting for
                    // it to finish.
                    mView?.loginExpire()
                } else {
                    // Any other error, a null one included, keeps the local rows but marks them
                    // unsynced and still closes the screen through the final pass.
                    for (bill in result) {
                        bill.sync = false
                    }
                    saveBillList(database, result, true)
                }
            }
        })
    }

    /**
     * Returns the accounts not chosen in either selector, matched by id; a null selection excludes
     * nothing. For example, accounts 1, 2, 3 with 1 and 3 selected give [2].
     */
    override fun getAssets(
        mAssetsList: ArrayList<Assets>,
        firstAssets: Assets?,
        secondAssets: Assets?
    ): ArrayList<Assets> {
        val newData = ArrayList<Assets>()
        for (assets in mAssetsList) {
            if (firstAssets != null && assets.id == firstAssets.id) {
                continue
            }
            if (secondAssets != null && assets.id == secondAssets.id) {
                continue
            }
            newData.add(assets)
        }

        return newData
    }

    /**
     * Loads the transfer that bill belongs to, for editing. Its correlation names the linked rows,
     * which become mBillList, and their accounts prefill the view.
     */
    override fun dealTransfer(
        database: AppDatabase,
        bill: Bill
    ) {
        DatabaseHelper<ArrayList<Assets>>().doDatabaseTask(database, object :DatabaseListener<ArrayList<Assets>> {
            override fun startTask(database: AppDatabase): ArrayList<Assets> {
                val correlation = bill.correlation

                // Cleared first so that a bill without a correlation leaves the screen in create
                // mode, with no rows for transfer to reuse.
                mBillList.clear()

                try {
                    // transfer:a,b,c becomes [a, b, c]; a string with no colon throws on get(1)
                    // and is caught below.
                    val ids =
                        correlation?.split(":")?.get(1)
                            ?.split(",")
                    if (ids != null && ids.isNotEmpty()) {
                        for (id in ids) {
                            // An entry that parses as an integer is looked up by database id, and
                            // any other entry by uuid; transfer:12,13 reads ids 12 and 13.
                            val billId = try {
                                id.toInt()
                            } catch (e: Exception) {
                                null
                            }

                            val billBean = if (billId == null) {
                                database.billDao().queryBillByUUID(id)
                            } else {
                                database.billDao().queryBillById(billId)
                            }

                            billBean?.let {
                                mBillList.add(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // a malformed correlation leaves the list as far as it was read
                }

                val assetsList = ArrayList<Assets>()

                // Adds one account per row, in order. A row whose account no longer exists adds
                // nothing, so the later accounts move up a position.
                for (item in mBillList) {
                    database.assetsDao().queryAssetsById(item.assetsId)?.let {
                        assetsList.add(it)
                    }
                }

                return assetsList
            }

            override fun onComplete(result: ArrayList<Assets>) {

                // Positions map to the out, in and fee accounts; since the fee is charged to the
                // source account, position 2 gives the source account again.
                val assets1 = if (result.size > 0) result[0] else null
                val assets2 = if (result.size > 1) result[1] else null
                val assets3 = if (result.size > 2) result[2] else null

                // The date comes from the tapped bill's fDate with a zero-based month, the same
                // form transfer expects.
                val c = Calendar.getInstance()
                c.timeInMillis = bill.fDate
                val dateBean = DateBean(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])

                mView?.setInfo(assets1, assets2, assets3, dateBean, bill.remark)
            }
        })
    }
}
