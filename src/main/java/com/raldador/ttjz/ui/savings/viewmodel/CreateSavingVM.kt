/*
 * Builds a savings plan from user input: it uploads the cover image when needed, works out the
 * plan's target total, creates one bill per installment, saves the plan and bills locally, posts
 * them on EventBus, then pushes them to the server. The work starts in create(), which calls
 * uploadImage() and through it updateMoreFile(). It then calls typeSelect() twice with the same
 * title, once for the total and plan title and once for the bills. The dated bills rely on
 * getNextMonthSameDay() and generateWeeklyTimestamps(). Progress and outcome are reported only
 * through loadingLD and finishLD.
 */
package com.raldador.ttjz.ui.savings.viewmodel

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.bean.HttpResult
import com.raldador.ttjz.bean.repo.DepositBillRepo
import com.raldador.ttjz.bean.repo.DepositRepo
import com.raldador.ttjz.event.CreateSavingsDepositEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.utils.FIleUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.toStringTwoDigits
import com.google.gson.JsonObject
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

open class CreateSavingVM : BaseViewModel() {

    /**
     * Both chosen dates start as today and are read by the two cacle methods below.
     */
    var startDateBean: DateBean = DateBean.today()//选择日期
    var endDateBean: DateBean = DateBean.today()//选择日期

    /**
     * Gets true only after the plan is saved, announced and pushed, and false when the upload
     * fails or any step throws.
     */
    var finishLD = MutableLiveData<Boolean>()

    //清理工作
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Builds 00:00:00.000 of startDateBean in the default time zone, with month passed straight to
     * Calendar.MONTH, where January is 0.
     */
    fun cacleStartDateBean(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, startDateBean.year)
        calendar.set(Calendar.MONTH, startDateBean.month)
        calendar.set(Calendar.DAY_OF_MONTH, startDateBean.day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Builds 23:59:59.999 of endDateBean, so that with cacleStartDateBean the range covers both
     * chosen days in full.
     */
    fun cacleEndDateBean(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, endDateBean.year)
        calendar.set(Calendar.MONTH, endDateBean.month)
        calendar.set(Calendar.DAY_OF_MONTH, endDateBean.day)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }

    /**
     * Returns (success, url). Paths containing "tuantuan_savings/" are taken as already uploaded
     * and come back unchanged. Otherwise the file is copied into cacheDir under a
     * millisecond-stamped name that keeps its extension, converted to JPEG, and sent as one part.
     * On success both local copies are deleted and the remote url is returned. On failure
     * FIleUtils.clear() runs and the original path comes back with false.
     */
    suspend fun uploadImage(imgUrl: String): Pair<Boolean, String> {
        if (imgUrl.contains("tuantuan_savings/")) return Pair(true, imgUrl)
        val cache =
            MyApplication.app!!.cacheDir.absolutePath + "/_cache_" + System.currentTimeMillis() + "." + File(
                imgUrl
            ).extension
        val fromFile = FIleUtils.copyFromFile(imgUrl, cache)
        val jpeg = FIleUtils.convertToJpeg(fromFile)
        val result = updateMoreFile(fileList = arrayListOf(jpeg))
        var isUploaded = result != null && result.isOk
        if (isUploaded) {
            jpeg.delete()
            File(fromFile).delete()
            var url = ""
            // "f0" matches the form-data name updateMoreFile gives the first part. If info is null
            // the result is still true, with an empty url.
            result?.info?.let { url = it.get("f0").asString }
            return Pair(true, url)
        } else {
            FIleUtils.clear()
        }
        return Pair(false, imgUrl)
    }

    fun create(
        imgUrl: String,
        name: String,
        startAmount: String,
        startTime: String,
        endTime: String,
        title: String
    ) {
        // Everything below runs in one coroutine, with loadingLD true until one of the three exits
        // posts false.
        launch {
            loadingLD.postValue(true)
            try {
                //先上传图片
                val pair = uploadImage(imgUrl)
                val isOk = pair.first
                val url = pair.second
                // A failed upload ends the run before anything is computed or saved.
                if (!isOk) {//上传失败了
                    loadingLD.postValue(false)
                    finishLD.postValue(false)
                    return@launch
                }

                //计算存钱总额和标题和创建子钱数据
                var totalAmount = 0F
                // A non-numeric startAmount throws here, and the catch below reports finishLD
                // false after the image was already uploaded.
                val start = startAmount.toFloat()
                var title1 = ""
                var depositList = ArrayList<DepositBill>()
                // For start 10, the 365-day total is 10×66795 = 667950, the 52-week total is
                // 10×1378 = 13780, and the 12-month total is 120. A title matching no branch
                // leaves total 0, title1 empty and no bills.
                typeSelect(
                    title,
                    {
                        (1..365).forEach { i ->
                            totalAmount += start * i
                        }
                        title1 = "365天存钱"
                    },
                    {
                        (1..52).forEach { i ->
                            totalAmount += start * i
                        }
                        title1 = "52周存钱"
                    },
                    {
                        totalAmount = start * 12
                        title1 = "12月存钱"
                    },
                    {
                        // Amounts fall by 1 per day over 30 days, so start 30 gives 30+29+…+1 =
                        // 465.
                        var money = start
                        (1..<31).forEach { i ->
                            totalAmount += money
                            money--
                        }
                        title1 = "30天倒数存钱"
                    })
                //创建父钱
                val deposit = Deposit(
                    title = title1,
                    name = name,
                    icon = url,

                    sumAmount = totalAmount.toStringTwoDigits(),
                    saveAmount = 0F.toStringTwoDigits(),
                    startTime = startTime,
                    endTime = endTime
                )
                //创建子账单
                typeSelect(
                        title,
                        {//365天
                            //设置开始日期
                            val startDate = Utils.getTimeMillisFromDate6(startTime)!!
                            (0..<365).forEach { i ->
                                val index = i + 1//第几次存钱
                                // Bill i+1 pays (i+1)×start, so day 1 pays start and day 365 pays
                                // 365×start. If getTimeMillisFromDate6 returns null, the !! throws
                                // and the catch reports failure.
                                val sumDate = Utils.getSumMillis(startDate, i)
                                depositList.add(
                                    DepositBill(
                                        targetUuid = deposit.uuid,
                                        cacheImgUrl = "",
                                        remark = "",
                                        amount = (start * index).toStringTwoDigits(),
                                        time = Utils.getDateFromTimeMillis11(sumDate)
                                    )
                                )
                            }

                        },
                        {//52周
                            //设置开始日期
                            var startDate = Utils.getTimeMillisFromDate6(startTime)!!
                            // Gives 52 midnight timestamps 7 days apart, and week n pays n×start.
                            val timestamps = generateWeeklyTimestamps(startDate, 52)
                            timestamps.forEachIndexed { i, timestamp ->
                                val index = i + 1//第几次存钱
                                startDate = timestamp
                                depositList.add(
                                    DepositBill(
                                        targetUuid = deposit.uuid,
                                        cacheImgUrl = "",
                                        remark = "",
                                        amount = (start * index).toStringTwoDigits(),
                                        time = Utils.getDateFromTimeMillis11(startDate)
                                    )
                                )
                            }
                        },
                        {//12月
                            //设置开始日期
                            var startDate = Utils.getTimeMillisFromDate6(startTime)!!
                            // The first monthly bill falls on the start date itself, and the loop
                            // adds 11 more, for 12 in all.
                            depositList.add(
                                DepositBill(
                                    targetUuid = deposit.uuid,
                                    cacheImgUrl = "",
                                    remark = "",
                                    amount = start.toStringTwoDigits(),
                                    time = Utils.getDateFromTimeMillis11(startDate)
                                )
                            )
                            var i: Int = 0
                            while (i < 11) {
                                // Each month is derived from the previous result, so a clamped day
                                // carries forward: Jan 31 gives Feb 28, then Mar 28, Apr 28 and so
                                // on.
                                startDate = getNextMonthSameDay(startDate)
                                depositList.add(
                                    DepositBill(
                                        targetUuid = deposit.uuid,
                                        cacheImgUrl = "",
                                        remark = "",
                                        amount = start.toStringTwoDigits(),
                                        time = Utils.getDateFromTimeMillis11(startDate)
                                    )
                                )
                                i++
                            }
                        },
                        {//30天倒数
                            //设置开始日期
                            val startDate = Utils.getTimeMillisFromDate6(startTime)!!
                            // Uses the same countdown as the total, so each bill's amount matches
                            // that day's share of sumAmount.
                            var money = start
                            (0..<30).forEach { i ->
                                val sumDate = Utils.getSumMillis(startDate, i)
                                depositList.add(
                                    DepositBill(
                                        targetUuid = deposit.uuid,
                                        cacheImgUrl = "",
                                        remark = "",
                                        amount = money.toStringTwoDigits(),
                                        time = Utils.getDateFromTimeMillis11(sumDate)
                                    )
                                )
                                money--
                            }

                        },
                    )
                //保存数据
                DepositRepo.insert(deposit)
                // Bills are saved after their parent plan, and both are saved before anything is
                // announced or sent.
                DepositBillRepo.insert(depositList)
                //准备跳转界面
                depositList = ArrayList(DepositBillRepo.queryUuidByList(deposit.uuid))
                // The event carries the bills read back from the repository by uuid, not the
                // in-memory objects built above.
                EventBus.getDefault().post(CreateSavingsDepositEvent(deposit, depositList))
                //上传服务器
                DepositRepo.postServer(deposit)
                // The server push comes after the local save and the event, so an exception here
                // still posts finishLD false even though the plan is stored and announced.
                DepositBillRepo.postServer(depositList)
                //跳转界面
                loadingLD.postValue(false)
                finishLD.postValue(true)
            } catch (e: Exception) {
                // Any exception in the steps above lands here, clearing loading and reporting
                // failure without undoing what was already saved.
                e.printStackTrace()
                finishLD.postValue(false)
                loadingLD.postValue(false)
            }
        }
    }

    /**
     * Calendar.add clamps to the shorter month's last day, and February days above 28 are then
     * pinned to 28. For example, Jan 30 in a leap year becomes Feb 29 and then Feb 28.
     */
    fun getNextMonthSameDay(startTime: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        // 加一个月
        calendar.add(Calendar.MONTH, 1)
        // 检查月份是否跳转
        if (calendar.get(Calendar.MONTH) == Calendar.FEBRUARY && calendar.get(Calendar.DAY_OF_MONTH) > 28) {
            // 限制为28号
            calendar.set(Calendar.DAY_OF_MONTH, 28)
        }
        return calendar.timeInMillis
    }

    fun typeSelect(
        title: String,
        day365: (String) -> Unit,
        week52: (String) -> Unit,
        month12: (String) -> Unit,
        day30: (String) -> Unit
    ) {
        // Matching is by exact title string, and an unmatched title calls none of the four
        // lambdas.
        when (title) {
            "365天存钱计划" -> day365(title)
            "52周存钱计划" -> week52(title)
            "12月存钱计划" -> month12(title)
            "30天倒数存钱" -> day30(title)
        }
    }

    /**
     * Each file becomes a part named f0, f1, … of type image/jpeg. The server response is
     * returned, or null when any exception is thrown while building or sending the request.
     */
    suspend fun updateMoreFile(fileList: ArrayList<File>): HttpResult<JsonObject>? {
        try {
            val files =
                ArrayList<MultipartBody.Part>() //通过RequestBody转为二进制文件,再转为MultipartBody.Part格式
            val size = fileList.size
            for (i in 0 until size) {
                val file = fileList[i]
                val requestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                val part = MultipartBody.Part.createFormData("f$i", file.name, requestBody)
                files.add(part)
            }
            return HttpMethods.getInstance(1)
                .api.uploadMoreFile1(files)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // 生成每个星期同一天的时间戳列表（周为单位）
    fun generateWeeklyTimestamps(startTimestamp: Long, totalWeeks: Int): List<Long> {
        // Normalizes to local midnight, and the day-of-year steps roll over year ends. Starting
        // Jan 1 of a non-leap year, the 52nd timestamp is Dec 24, and totalWeeks 0 gives an empty
        // list.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTimestamp

        // 设置为那天的0点
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val timestamps = mutableListOf<Long>()

        repeat(totalWeeks) {
            timestamps.add(calendar.timeInMillis)
            // 下一周（+7天）
            calendar.add(Calendar.DAY_OF_YEAR, 7)
        }

        return timestamps
    }

}
