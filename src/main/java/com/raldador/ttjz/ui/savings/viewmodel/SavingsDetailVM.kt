/*
 * Backs a savings deposit's detail screen. It pages through the deposit's bills from
 * DepositBillRepo, turns them into typed list items and publishes the results through LiveData.
 * Edits to the deposit or its bills are saved locally, posted to the server and, for the deposit,
 * announced on EventBus. customChangeAmount adds a bill's amount to the saved balance, spreads the
 * remaining gap over bills not yet checked in, then rebuilds the first page. currentDeposit is
 * lateinit, so it must be assigned before loadData, refreshSignNum or createList runs.
 */
package com.raldador.ttjz.ui.savings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.bean.repo.DepositBillRepo
import com.raldador.ttjz.bean.repo.DepositRepo
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.ui.savings.event.EditSavingsDepositEvent
import com.raldador.ttjz.ui.savings.event.MultipleDataItem
import com.raldador.ttjz.utils.FIleUtils
import com.raldador.ttjz.utils.toStringTwoDigits
import com.google.gson.JsonObject
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import org.greenrobot.eventbus.EventBus

class SavingsDetailVM : BaseViewModel() {

    /**
     * Index of the MAX_COUNT-sized slice to load next; addPage only advances it, and
     * customChangeAmount resets it to 0.
     */
    var page = 0
        private set
    fun addPage() {
        page++
    }

    lateinit var currentDeposit: Deposit

    var listLD: MutableLiveData<ArrayList<MultipleDataItem>> = MutableLiveData()

    var listChangeLD: MutableLiveData<ArrayList<MultipleDataItem>> = MutableLiveData()

    var imgCoverLD: MutableLiveData<String> = MutableLiveData()

    var signNumLD: MutableLiveData<Int> = MutableLiveData()
    private var MAX_COUNT = 5000
    /**
     * Becomes true once a query returns fewer than MAX_COUNT bills; only customChangeAmount sets
     * it back to false.
     */
    var isNotLoadMore = false

    fun loadData() {
        launch {
            var list = createList(page)
            listLD.postValue(list)
        }
    }

    // Item types: 1 header, 2 sign count, 3 bill, 5 filler
    private suspend fun createList(page: Int): ArrayList<MultipleDataItem> {
        var list: ArrayList<MultipleDataItem> = arrayListOf()
        // Example: page 2 with MAX_COUNT 5000 reads bills starting at offset 10000.
        val offset = page * MAX_COUNT
        var sliceList = DepositBillRepo.queryUuidByList(currentDeposit.uuid, offset, MAX_COUNT)
        if (page == 0) {
            list.add(MultipleDataItem(currentDeposit, 1))
        }
        var signDays = 0
        if (page == 0) {
            // The check-in count comes from the first slice only, so it covers at most the first
            // MAX_COUNT bills.
            signDays = sliceList.filter { it.isDeposit }.size
            list.add(MultipleDataItem("已打卡${signDays}次", 2))
        }

        for (item in sliceList) {
            list.add(MultipleDataItem(item, 3))
        }

        if (page == 0) {
            // Pads the bill items to a multiple of three, on the first page only: 7 bills leave 7
            // % 3 = 1, so 2 fillers are added; 9 bills add none.
            val fillDays = if (sliceList.size % 3 != 0) {
                3 - (sliceList.size % 3)
            } else {
                0
            }
            for (i in 0 until fillDays) {
                list.add(MultipleDataItem(null, 5))
            }
        }
        // An empty slice also has a size below MAX_COUNT, so both branches set the same flag.
        if (sliceList.isEmpty() && !isNotLoadMore) {
            isNotLoadMore = true
        } else if (sliceList.size < MAX_COUNT && !isNotLoadMore) {
            isNotLoadMore = true
        }
        return list
    }

    fun updateDeposit(deposit: Deposit, depositBill: DepositBill? = null) {
        // Assigned before the coroutine starts, so loads started right after this call already see
        // the new deposit.
        currentDeposit = deposit
        launch {
            DepositRepo.insert(deposit)
            DepositRepo.postServer(deposit)
            EventBus.getDefault().post(EditSavingsDepositEvent(deposit,depositBill))
        }
    }

    fun updateDepositBill(bill: DepositBill) {
        launch {
            DepositBillRepo.insert(bill)
            DepositBillRepo.postServer(arrayListOf(bill))
            // Called after the insert, so the recount includes this bill.
            refreshSignNum()
        }
    }

    fun uploadImg(path: String) {
        launch {
            // The timestamp in the cache name gives each upload its own copy, and the original
            // extension is kept.
            var cachePath =
                MyApplication.app!!.cacheDir.absolutePath + "/_cache_" + System.currentTimeMillis() + "." + File(
                    path
                ).extension
            cachePath = FIleUtils.copyFromFile(path, cachePath)
            val file = FIleUtils.convertToJpeg(cachePath)
            val res = BillRepo.updateMoreFile(arrayListOf(file))
            var imgUrl: String? = null
            // The temporary files are deleted, and the URL under key "f0" is posted, only when the
            // response reports success.
            if (res?.isOk == true) {
                file.delete()
                File(cachePath).delete()
                res?.info?.let {
                    it as JsonObject
                    imgUrl = it.get("f0").asString
                    imgCoverLD.postValue(imgUrl)
                }
            }
        }
    }

    fun customChangeAmount(bill: DepositBill, deposit: Deposit) {
        launch {

            // Example: saveAmount "100", sumAmount "1000" and bill amount "50" give a balance of
            // 150.00; with 5 unchecked bills, each gets (1000 - 150) / 5 = 170.
            var decimalBalance = BigDecimal(deposit.saveAmount)
            val decimalSum = BigDecimal(deposit.sumAmount)

            bill.amount?.let {
                decimalBalance = decimalBalance.add(BigDecimal(it))
            }
            bill.isDeposit = true
            currentDeposit = deposit
            deposit.saveAmount =
                decimalBalance.setScale(2, RoundingMode.HALF_UP).toString()
            // Reread from the rounded string, so the later float math uses the two-decimal value.
            decimalBalance = BigDecimal(deposit.saveAmount)

            deposit.sync = true
            DepositRepo.insert(deposit)
            DepositRepo.postServer(deposit)

            bill.sync = true
            DepositBillRepo.insert(bill)
            DepositBillRepo.postServer(arrayListOf(bill))

            // 修改其他打卡记录
            var sliceList = DepositBillRepo.queryUuidByList(deposit.uuid)
            val noPunchList = sliceList.filter { !it.isDeposit }
            val restBalance = (decimalSum.toFloat() - decimalBalance.toFloat()) / noPunchList.size
            noPunchList.forEach { item ->
                item.amount = max(restBalance, 0f).toStringTwoDigits()
                item.sync = true
            }
            DepositBillRepo.insert(noPunchList)
            DepositBillRepo.postServer(noPunchList)

            val offset = page * MAX_COUNT
            sliceList = DepositBillRepo.queryUuidByList(currentDeposit.uuid, 0, offset)
            // Resets paging so the list is rebuilt from the first page and posted to listChangeLD
            // instead of listLD.
            isNotLoadMore = false
            page = 0
            listChangeLD.postValue(createList(0))
            EventBus.getDefault().post(EditSavingsDepositEvent(deposit, null))
        }
    }

    fun refreshSignNum() {
        launch {
            // Counts only the first MAX_COUNT bills, the same window that createList counts on
            // page 0.
            var sliceList = DepositBillRepo.queryUuidByList(currentDeposit.uuid, 0, MAX_COUNT)
            val signDays = sliceList.filter { it.isDeposit }.size
            signNumLD.postValue(signDays)
        }
    }
}
