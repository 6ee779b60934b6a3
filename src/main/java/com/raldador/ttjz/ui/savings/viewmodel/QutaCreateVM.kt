/*
 * Turns a savings-plan form into a stored Deposit and a schedule of dated DepositBill rows, in two
 * kinds: a quota plan that saves the same amount every period, and a free plan that splits a
 * target total across the periods. Each public entry point runs inside launch. It uploads the icon
 * first, builds the Deposit, and fills the bill list with one of three Calendar-stepping helpers,
 * chosen by dayType. It then stores the deposit before its bills, reads the bills back by deposit
 * uuid, broadcasts them on EventBus and sends both to the server, while loadingLD and finishLD
 * report progress to the UI.
 */
package com.raldador.ttjz.ui.savings.viewmodel

import android.util.Log
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.bean.repo.DepositBillRepo
import com.raldador.ttjz.bean.repo.DepositRepo
import com.raldador.ttjz.event.CreateSavingsDepositEvent
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.to23CurDayLong
import com.raldador.ttjz.utils.toStringTwoDigits
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * Inherits launch, uploadImage, loadingLD and finishLD from CreateSavingVM and keeps no state of
 * its own.
 */
class QutaCreateVM: CreateSavingVM() {



    /**
     * Builds a fixed-amount plan in which amount is saved once per period for duration periods.
     * dayType picks the period step; any value other than 1, 2 or 3 still stores the deposit, but
     * with no bills.
     */
    fun createQuotaPlan(
        imgUrl: String,
        name: String,
        amount: String,
        duration: Int,
        startTime: Long,
        endTime: Long,
        savingsName: String,
        dayType: Int //1：天，2：周，3：月
    ) {
        launch {
            // Loading is raised before the upload so the UI waits for the whole sequence, and
            // every exit below posts false again.
            loadingLD.postValue(true)
            try {
                // uploadImage returns a success flag and the icon value. On failure the plan is
                // dropped without posting finishLD.
                val (first, secondAct) = uploadImage(imgUrl)
                if (!first) {
                    loadingLD.postValue(false)
                    return@launch
                }
                // Example: amount "50" and duration 4 give a sumAmount formatted from 200.0, and
                // saveAmount starts at zero. endTime goes through to23CurDayLong before
                // formatting, while startTime is formatted as given. A non-numeric amount makes
                // toFloat throw, which lands in the catch below.
                val deposit = Deposit(
                    title = name,
                    name = savingsName,
                    icon = secondAct,
                    sumAmount = (amount.toFloat() * duration).toStringTwoDigits(),
                    endTime = Utils.getDateFromTimeMillis11(endTime.to23CurDayLong()),
                    startTime = Utils.getDateFromTimeMillis11(startTime),
                    saveAmount = 0.0f.toStringTwoDigits()
                )
                val list = mutableListOf<DepositBill>()
                // All three branches build identical bills carrying the same per-period amount.
                // Only the date step differs, and the first bill is dated at startTime itself.
                when (dayType) {
                    1 -> {
                        getTimestampAfterDaysCallback(startTime, duration) {
                            list.add(
                                DepositBill(
                                    0,
                                    deposit.uuid,
                                    "",
                                    amount.toFloat().toStringTwoDigits(),
                                    Utils.getDateFromTimeMillis11(it),
                                    "",
                                    false
                                )
                            )
                        }
                    }
                    2 -> {
                        getTimestampAfterWeeksCallback(startTime, duration) {
                            list.add(
                                DepositBill(
                                    0,
                                    deposit.uuid,
                                    "",
                                    amount.toFloat().toStringTwoDigits(),
                                    Utils.getDateFromTimeMillis11(it),
                                    "",
                                    false
                                )
                            )
                        }
                    }
                    3 -> {
                        getTimestampAfterMonthCallback(startTime, duration) {
                            list.add(
                                DepositBill(
                                    0,
                                    deposit.uuid,
                                    "",
                                    amount.toFloat().toStringTwoDigits(),
                                    Utils.getDateFromTimeMillis11(it),
                                    "",
                                    false
                                )
                            )
                        }
                    }
                }
                // The deposit is inserted before its bills, which refer to it through
                // deposit.uuid.
                DepositRepo.insert(deposit)
                DepositBillRepo.insert(list)
                // The bills are re-read from the repository by uuid rather than reusing list, so
                // the event and the upload carry the stored rows. They are copied into a new
                // ArrayList before being shared.
                val noDepositBillList = DepositBillRepo.queryUuidByList(deposit.uuid)
                val depositBillList = arrayListOf<DepositBill>().apply { addAll(noDepositBillList) }
                // Subscribers get the event before the server upload. If either postServer call
                // throws, local rows and the event already exist, but finishLD is not posted.
                EventBus.getDefault().post(CreateSavingsDepositEvent(deposit, depositBillList))
                DepositRepo.postServer(deposit)
                DepositBillRepo.postServer(depositBillList)
            } catch (e: Exception) {
                // Any failure in upload, parsing, storage or posting ends here: loading is cleared
                // and the screen is not told to finish.
                Log.e("planlog", "createQuotaPlan failed", e)
                loadingLD.postValue(false)
                return@launch
            }
            try {
                // Reached only when the whole first block completes, and finishLD true tells the
                // observer the plan was created.
                loadingLD.postValue(false)
                finishLD.postValue(true)
            } catch (e:Exception) {

            }
        }
    }

    /**
     * Calls block once per day, day times, starting with startTimeLong unchanged; a count of zero
     * or less never calls it. Calendar.getInstance uses the default time zone, so stepping
     * DAY_OF_YEAR keeps the local time of day across daylight-saving changes. Example: day 3
     * yields start, start plus 1 day and start plus 2 days.
     */
    fun getTimestampAfterDaysCallback(startTimeLong: Long, day: Int, block: (Long) -> Unit) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeLong
        for (i in 0 until day) {
            block.invoke(calendar.timeInMillis)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }


    /**
     * Uses the same pattern stepping WEEK_OF_YEAR, so weeks 3 yields start, start plus 7 days and
     * start plus 14 days.
     */
    fun getTimestampAfterWeeksCallback(startTimeLong: Long, weeks: Int, block: (Long) -> Unit) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeLong
        for (i in 0 until weeks) {
            block.invoke(calendar.timeInMillis)
            calendar.add(Calendar.WEEK_OF_YEAR, 1)
        }
    }

    /**
     * Steps MONTH on one shared Calendar, so a clamped day carries forward. Starting on January 31
     * gives January 31, then February 28 or 29, then March 28 rather than March 31.
     */
    fun getTimestampAfterMonthCallback(startTimeLong: Long, month: Int, block: (Long) -> Unit) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimeLong
        for (i in 0 until month) {
            block.invoke(calendar.timeInMillis)
            calendar.add(Calendar.MONTH, 1)
        }
    }


    /**
     * free保存值计划
     */
    fun createFreePlan(
        imgUrl: String,
        savingsName: String,
        name: String,
        amount: String,
        duration: Int,
        startTime: Long,
        endTime: Long,
        dayType: Int
    ) {
        // Here amount is the whole target: it becomes sumAmount unchanged, the Deposit is marked
        // isCustom, and each bill gets amount divided by duration.
        launch() {
            loadingLD.postValue(true)
            try {
                val (first, secondAct) = uploadImage(imgUrl)
                if (!first) {
                    loadingLD.postValue(false)
                    return@launch
                }
                val deposit = Deposit(
                    title = name,
                    name = savingsName,
                    icon = secondAct,
                    sumAmount = amount.toFloat().toStringTwoDigits(),
                    endTime = Utils.getDateFromTimeMillis11(endTime.to23CurDayLong()),
                    startTime = Utils.getDateFromTimeMillis11(startTime),
                    isCustom = true,
                    saveAmount = 0.0f.toStringTwoDigits()
                )
                val list = mutableListOf<DepositBill>()
                // Example: amount "100" over 3 periods gives about 33.333 per bill before
                // toStringTwoDigits formats it, so the bill amounts need not add back exactly to
                // the total. A duration of 0 gives a non-finite quotient, but no bill is then
                // built because the helpers loop zero times.
                var sum = amount.toFloat()
                sum /= duration
                // Uses the same three period steps as createQuotaPlan; any other dayType leaves
                // list empty.
                when (dayType) {
                    1 -> {
                        getTimestampAfterDaysCallback(startTime, duration) {
                            list.add(
                                DepositBill(
                                    0,
                                    deposit.uuid,
                                    "",
                                    sum.toStringTwoDigits(),
                                    Utils.getDateFromTimeMillis11(it),
                                    "",
                                    false
                                )
                            )
                        }
                    }
                    2 -> {
                        getTimestampAfterWeeksCallback(startTime, duration) {
                            list.add(
                                DepositBill(
                                    0,
                                    deposit.uuid,
                                    "",
                                    sum.toStringTwoDigits(),
                                    Utils.getDateFromTimeMillis11(it),
                                    "",
                                    false
                                )
                            )
                        }
                    }
                    3 -> {
                        getTimestampAfterMonthCallback(startTime, duration) {
                            list.add(
                                DepositBill(
                                    0,
                                    deposit.uuid,
                                    "",
                                    sum.toStringTwoDigits(),
                                    Utils.getDateFromTimeMillis11(it),
                                    "",
                                    false
                                )
                            )
                        }
                    }
                }
                // billSum only feeds the log line below, so the logged total can be compared with
                // amount. A null bill amount counts as zero.
                var billSum = 0.0f
                list.forEach {
                    billSum += it.amount?.toFloat() ?: 0.0f
                    Log.d("planlog", "bill = ${it.time} amount = ${it.amount}")
                }
                Log.d("planlog", "billSUm = $billSum")
                // Follows the same order as the quota plan: deposit first, then bills, then the
                // re-read by uuid, the event and the server upload.
                DepositRepo.insert(deposit)
                DepositBillRepo.insert(list)
                val noDepositBillList = DepositBillRepo.queryUuidByList(deposit.uuid)
                val depositBillList = arrayListOf<DepositBill>().apply { addAll(noDepositBillList) }
                EventBus.getDefault().post(CreateSavingsDepositEvent(deposit, depositBillList))
                DepositRepo.postServer(deposit)
                DepositBillRepo.postServer(depositBillList)
            } catch (e: Exception) {
                // Any failure clears loading and skips finishLD, the same as in createQuotaPlan.
                Log.e("planlog", "createFreePlan failed", e)
                loadingLD.postValue(false)
                return@launch
            }
            try {
                // Reached only after the deposit, the bills, the event and both server posts have
                // all gone through without an exception.
                loadingLD.postValue(false)
                finishLD.postValue(true)
            } catch (e:Exception) {

            }
        }
    }
}
