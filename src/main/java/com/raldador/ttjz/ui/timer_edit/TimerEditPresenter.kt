/*
 * Backs the timer edit screen by turning loaded categories, assets and ledgers into the contract's
 * lists and picking the current asset and ledger. Saves and deletes both go to the server through
 * the same sync call. updateTimer guards against repeat taps with isSaving and requestTime.
 */
package com.raldador.ttjz.ui.timer_edit

import android.text.Editable
import android.widget.Toast
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.TimingTasks
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.abs

class TimerEditPresenter : TimerEditContract.MyPresenter() {


    /**
     * True from sending a save until its callback runs.
     */
    private var isSaving: Boolean = false
    /**
     * Time the last save finished, or 0 before any save; a save within 3000 ms of it is refused,
     * so the first save always passes.
     */
    private var requestTime: Long = 0

    override fun dealCategoryList(db: AppDatabase?, result: MutableList<Category>) {
        // An empty result with a database present keeps the previous category lists; with db null
        // it clears them.
        if (result.isEmpty() && db != null) {
            return
        }
        expenseCategoryList.clear()
        incomeCategoryList.clear()
        result.forEach {
            if (it.isShow) {
                if (it.isExpense) {
                    expenseCategoryList.add(it)
                } else {
                    incomeCategoryList.add(it)
                }
            }
        }
    }


    override fun dealAssets(assetsId: Int?, result: MutableList<Assets>) {
        list.clear()
        // A placeholder with id 0 always heads the list and stays selected unless an asset that is
        // not deleted matches assetsId, so a null assetsId keeps it.
        var assets: Assets? = Assets(0, "不计入账户", "icon_account_default", "不计入账户")
        list.add(assets!!)
        if (result.isNotEmpty()) {
            result.forEach {
                if (it.isDelete != true) {
                    list.add(it)
                    if (assetsId == it.id) {
                        assets = it
                    }
                }
            }
        }
        mView?.setCurrentAssets(assets)
    }


    override fun dealLedger(ledgerId: Int, result: java.util.ArrayList<Ledger>) {
        ledgerList.clear()
        // Id 0 means all ledgers: a synthetic ledger is reported, ledgerList stays empty and
        // result is untouched.
        if (ledgerId == 0) {
            val ledger = Ledger(0, "所有账本", 0, 0, 1)
            mView?.setCurrentLedger(ledger)
            return
        }
        var recordLedger: Ledger? = null
        var normalLedger: Ledger? = null
        result.forEach {
            if (!it.isDelete) {
                ledgerList.add(it)
                if (ledgerId == it.id) {
                    recordLedger = it
                }
                // 账本 1 作为找不到记录账本时的默认账本
                if (it.id == 1) {
                    normalLedger = it
                }
            }
        }
        // The match is moved to index 0 of the caller's result, not ledgerList; failing that
        // ledger 1 is moved, and if it is also absent the view gets null.
        if (recordLedger != null && result.isNotEmpty()) {
            result.remove(recordLedger)
            result.add(0, recordLedger!!)
            mView?.setCurrentLedger(recordLedger)
        } else {
            if (normalLedger != null) {
                result.remove(normalLedger)
                result.add(0, normalLedger!!)
            }
            mView?.setCurrentLedger(normalLedger)
        }
    }


    override fun updateTimer(timerData: TimingTasks?, endTime: DateBean?, timerType: Int,
                             category: Category?, ledger: Ledger?, assets: Assets?,
                             amount: BigDecimal, remark: Editable?, amountType: Int) {
        // Checks run in order: save in flight, within 3 s of the last finished request, no
        // category, amount not above zero.
        if (isSaving) {
            mView?.showSnackBar(Toast.LENGTH_SHORT, "正在保存中...")
            return
        }
        val nowTime = System.currentTimeMillis()
        if (abs(requestTime - nowTime) < 3000) {
            mView?.showSnackBar(Toast.LENGTH_SHORT, "点太快啦，请稍后重试~")
            return
        }

        if (category == null) {
            mView?.showSnackBar(Toast.LENGTH_SHORT, "哎呀，请选择记账类型~")
            return
        }
        if (amount <= BigDecimal(0)) {
            mView?.showSnackBar(Toast.LENGTH_SHORT, "哎呀，请输入记账金额~")
            return
        }
        isSaving = true
        // A null end date falls back to a fixed far-future DateBean.
        val time = getEndTime(endTime ?: DateBean(3000, 0, 1))
        // A missing ledger sends id 1 and a missing asset sends 0, the placeholder's id.
        HttpMethods.getInstance(1).syncTimerList(timerData?.id, time, timerType,
                false, category.id, category.name, ledger?.id ?: 1,
                assets?.id ?: 0, amount.toString(), amountType,
                category.isExpense, remark?.toString()?.trim(),
                object : RequestListener<Any?> {
                    override fun onSuccess(t: Any?) {
                        mView?.finishActivity()
                        // Both callbacks reset isSaving and stamp requestTime, so the 3 s wait
                        // counts from completion.
                        requestTime = System.currentTimeMillis()
                        isSaving = false
                    }

                    override fun onError(e: RequestException?) {
                        if (e?.isNeedReLogin == true) {
                            mView?.loginExpire()
                        } else {
                            mView?.showSnackBar(Toast.LENGTH_SHORT, "哎呀，保存失败，请稍后再试~")
                        }
                        requestTime = System.currentTimeMillis()
                        isSaving = false
                    }
                })
    }

    override fun deleteTimer(timerData: TimingTasks?) {
        if (timerData == null) {
            mView?.showSnackBar(Toast.LENGTH_SHORT, "哎呀，删除失败了~")
            return
        }
        // Resends the stored fields with the delete flag true, using 0 for a missing end time and
        // "0" for a missing amount; no isSaving or time check applies.
        HttpMethods.getInstance(1).syncTimerList(timerData.id,
                timerData.endTimeStamp ?: 0, timerData.jobType, true, timerData.categoryId,
                timerData.categoryName, timerData.ledgerId, timerData.assetsId,
                timerData.amount ?: "0", timerData.amountType, timerData.isExpense,
                timerData.remark, object : RequestListener<Any?> {
            override fun onSuccess(t: Any?) {
                mView?.finishActivity()
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else {
                    mView?.showSnackBar(Toast.LENGTH_SHORT, "哎呀，保存失败，请稍后再试~")
                }
            }
        })
    }

    /**
     * The month goes straight into the zero-based Calendar.MONTH, so month 0 is January; the
     * result is that day's last millisecond, 23:59:59.999, in the default time zone.
     */
    private fun getEndTime(endTime: DateBean): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, endTime.year)
        calendar.set(Calendar.MONTH, endTime.month)
        calendar.set(Calendar.DAY_OF_MONTH, endTime.day)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }
}
