/*
 * Loads saving plans, brings each plan's stored saved amount in line with the sum of its bills,
 * and sorts the plans into active and ended lists for display, signalling observers through
 * LiveData. loadDepositData clears and refills both lists, then posts to depositDataLD, so
 * observers should read the lists only after that signal. Ending or voiding a plan saves it
 * locally, sends it to the server, and then reloads the lists.
 */
package com.raldador.ttjz.ui.savings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositTotalData
import com.raldador.ttjz.bean.repo.DepositBillRepo
import com.raldador.ttjz.bean.repo.DepositRepo
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode

class SavingPlanListVM: BaseViewModel(){

    //总计
    val totalDataLD : MutableLiveData<DepositTotalData> by lazy { MutableLiveData() }
    /**
     * Carries no data; it only signals that both lists have been rebuilt.
     */
    val depositDataLD : MutableLiveData<Unit> by lazy { MutableLiveData() }

    val mDepositList = ArrayList<DepositShowInfo>()
    val mDepositEndList = ArrayList<DepositShowInfo>()

    /**
     * Counts every plan returned, including deleted ones that are left out of both lists.
     */
    var mDepositNum = 0


    fun initData(){
        launch {
            try {
                val resultData = HttpMethods.getInstance(1).api.getDepositTotalData()
                val item = resultData.info
                if(resultData.isOk() && item != null){
                    totalDataLD.postValue(item)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun loadDepositData(){
        launch {
            try {
                mDepositList.clear()
                mDepositEndList.clear()
                val nowTime = System.currentTimeMillis()
                // Today's date with midnight appended; the plan uuids returned for it decide each
                // plan's isTodayKnock flag.
                val nowStr = Utils.getDateFromTimeMillis9(nowTime)+" 00:00:00"
                val uuidList = DepositBillRepo.getSuperUuidByTime(nowStr)
                val list = DepositRepo.getAll()
                mDepositNum = list.size
                for (it in list) {
                    if (it.isDelete) {
                        continue
                    }
                    val endMills = Utils.getTimeMillisFromDate6(it.endTime)
                    var saveNumber = BigDecimal(it.saveAmount)
                    val sumNum = DepositBillRepo.getSumAmountBySuperUuid(it.uuid)
                    // The bill sum passes through Float and String and is then rounded HALF_UP to
                    // two places.
                    val saveBigDecimal = BigDecimal(sumNum.toFloat().toString()).setScale(2, RoundingMode.HALF_UP)
                    // BigDecimal equality also compares scale, so a stored "10" and a summed 10.00
                    // differ. The plan is then rewritten with "10.00" and sent to the server.
                    if(saveNumber != saveBigDecimal){
                        it.saveAmount = saveBigDecimal.toString()
                        DepositRepo.insert(it)
                        DepositRepo.postServer(it)
                        saveNumber = saveBigDecimal
                    }
                    var isTodayKnock = false
                    if(uuidList.isNotEmpty()){
                        if(uuidList.indexOf(it.uuid) != -1){
                            isTodayKnock = true
                        }
                    }
                    // A plan is active while saved is below target and it has no end time or one
                    // not yet passed. For example, 50 of 100 with no end time is active, while 100
                    // of 100 is ended.
                    if (saveNumber < BigDecimal(it.sumAmount) && (endMills == null || endMills >= nowTime)) {
                        mDepositList.add(DepositShowInfo(it, false, isTodayKnock))
                    } else {
                        mDepositEndList.add(DepositShowInfo(it, true))
                    }
                }
                depositDataLD.postValue(Unit)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 结束存款计划
     */
    fun endDeposit(deposit: Deposit) {
        launch {
            deposit.endTime = Utils.getDateFromTimeMillis11(System.currentTimeMillis())
            DepositRepo.insert(deposit)
            DepositRepo.postServer(deposit)
            loadDepositData()
        }
    }

    /**
     * 作废存款计划
     */
    fun deleteDeposit(deposit: Deposit) {
        launch {
            // Deleted plans are skipped during the reload, so this plan leaves both lists.
            deposit.isDelete = true
            DepositRepo.insert(deposit)
            DepositRepo.postServer(deposit)
            loadDepositData()
        }
    }

}
