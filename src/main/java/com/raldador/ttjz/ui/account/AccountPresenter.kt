/*
 * Turns keypad input into a bill amount, builds a new or edited Bill from the chosen category,
 * asset account, ledger and date, and saves it. The amount lives in the equation string, which
 * appendNum, appendDot, operate and delete edit; complete collapses any pending "+" or "-" into
 * one value before saving. Saving runs uploadImg, which uploads local remark images when there are
 * any, then saveBill, then savSuccess, which shows the result and any budget notice and then
 * closes the screen or keeps it open. The same presenter also fills the category, asset and ledger
 * lists, keeps remark history per category, and passes login and update-check results to the view.
 */
package com.raldador.ttjz.ui.account

import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.base.InitAndLoginPresenter
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.BillNetwork
import com.raldador.ttjz.bean.BillSyncResult
import com.raldador.ttjz.bean.Budget
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.UpdateInfo
import com.raldador.ttjz.biz.repo.CategoryRepo
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.BitmapUtils
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * isSingleAccount, formAddChat, list, ledgerList and mView are not declared here and come from
 * AccountContract.MyPresenter.
 */
class AccountPresenter : AccountContract.MyPresenter() {
    /**
     * Amount being typed: a number, or a number, one "+" or "-", and a second number that may be
     * empty, e.g. "12.5+3". "0" means nothing has been typed yet.
     */
    private var equation: String = "0"
    private val gson = Gson()

    /**
     * Remark history for the current category, newest first, at most 8 entries; it is created on
     * first use.
     */
    private var historyList: ArrayList<String>? = null

    /**
     * Switches between single mode, which closes the screen after a save, and the mode that stays
     * open for the next bill, and saves the choice under a key that includes the user id.
     */
    override fun changeWay() {
        isSingleAccount = !isSingleAccount
        mView?.setWayText(
            if (isSingleAccount) {
                "单笔记账"
            } else {
                "连续记账"
            }
        )
        val userId = Configs.instance.decodeInt("userId")
        Configs.instance.encode("Account_Is_Single_${userId}", isSingleAccount)
    }

    /**
     * Null resets the amount to "0".
     */
    override fun setNum(num: String?) {
        equation = num ?: "0"
        mView?.setText(equation)
    }

    /**
     * Appends one digit, stopping at two decimal places, 11 integer digits for a lone number and
     * 10 for the number after an operator. Example: "12.3" plus 4 gives "12.34", and another digit
     * is then ignored.
     */
    override fun appendNum(numStr: Int) {
        // A lone "0" is replaced rather than extended, so "0" plus 7 gives "7", not "07".
        if (equation == "0") {
            equation = numStr.toString()
            mView?.setText(equation)
        } else {
            // Text after the last dot without an operator is the decimal part of the current
            // number; two digits there end the input.
            if (equation.contains(".")) {
                val split = equation.split(".")
                val str = split[split.size - 1]
                if (!str.contains("+") && !str.contains("-")) {
                    if (str.length >= 2) {
                        return
                    }
                }
            }
            // Only the number after the operator is limited here, e.g. in "5+1.23" the part "1.23"
            // already has two decimals.
            if (equation.contains("+")) {
                val split = equation.split("+")
                val str = split[1]
                if (str.contains(".")) {
                    val splitChild = str.split(".")
                    if (splitChild[1].length >= 2) {
                        return
                    }
                } else {
                    if (str.length >= 10) {
                        return
                    }
                }
            } else if (equation.contains("-")) {
                val split = equation.split("-")
                val str = split[1]
                if (str.contains(".")) {
                    val splitChild = str.split(".")
                    if (splitChild[1].length >= 2) {
                        return
                    }
                } else {
                    if (str.length >= 10) {
                        return
                    }
                }
            } else if (equation.contains(".")) {
                // A lone number with a dot: the decimal part stops at two digits.
                if (equation.split(".")[1].length >= 2) {
                    return
                }
            } else {
                // A lone integer stops at 11 characters.
                if (equation.length >= 11) {
                    return
                }
            }
            equation += numStr
            mView?.setText(equation)
        }
    }

    /**
     * Adds a decimal point. Right after an operator it adds "0." instead, so "5+" becomes "5+0.".
     */
    override fun appendDot() {
        if (equation.contains("+")) {
            val split = equation.split("+")
            if (TextUtils.isEmpty(split[split.size - 1])) {
                equation += "0."
                mView?.setText(equation)
                return
            }
        }
        if (equation.contains("-")) {
            val split = equation.split("-")
            if (TextUtils.isEmpty(split[split.size - 1])) {
                equation += "0."
                mView?.setText(equation)
                return
            }
        }
        // If no operator follows the last dot, the current number already has a decimal point and
        // a second one is ignored; "1.5+2" still accepts one and becomes "1.5+2.".
        if (equation.contains(".")) {
            val split = equation.split(".")
            val str = split[split.size - 1]
            if (!str.contains("+") && !str.contains("-")) {
                return
            }
        }
        equation += "."
        mView?.setText(equation)
    }

    /**
     * Removes the last character; removing the only one leaves "0" rather than an empty string.
     */
    override fun delete() {
        equation = if (equation.length > 1) {
            equation.removeRange(equation.length - 1, equation.length).toString()
        } else {
            "0"
        }
        mView?.setText(equation)
    }

    /**
     * Saves the typed amount: collapses a pending operation, checks the value, resets the keypad
     * and remark field, records the remark in history, then calls saveAccountData.
     */
    override fun complete(
        filesDir: File,
        text: Editable,
        oldBill: Bill?,
        type: Category?,
        assets: Assets,
        currentLedger: Ledger?,
        selectTabIndex: Int,
        dateBean: DateBean?,
        appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        remarkImgList: ArrayList<String>,
        amountType: Int?
    ) {
        // "8+2" becomes the value Utils.addSameCurrency returns for "8" and "2"; "8-2" goes
        // through Utils.subtractSameCurrency. Only the first two split parts are used.
        if (equation.contains("+")) {
            val split = equation.split("+")
            equation = Utils.addSameCurrency(split[0], split[1])
        } else {
            if (equation.contains("-")) {
                val split = equation.split("-")
                equation = Utils.subtractSameCurrency(split[0], split[1])
            }
        }
        // Text that BigDecimal cannot parse counts as zero, so it is rejected by the check below.
        val currencyBig = try {
            BigDecimal(equation)
        } catch (e: Exception) {
            BigDecimal(0)
        }

        // Zero and negative amounts stop here with an error message; equation keeps the collapsed
        // value and nothing is saved.
        if (currencyBig <= BigDecimal(0)) {
            mView?.showSnackBar(0, "哎呀，金额不能为0哦~")
            return
        }
        // The keypad and remark field are cleared before the save runs, so the input is gone even
        // if a later step fails.
        equation = "0"
        mView?.setText(equation)
        mView?.setRemarkText(null)
        val remarkStr = text.toString().trim()
        // Only a non-empty trimmed remark goes into history.
        if (remarkStr.isNotEmpty()) {
            setHistoryList(text.toString().trim(), type)
        }
        saveAccountData(
            filesDir,
            currencyBig,
            oldBill,
            type,
            assets,
            currentLedger,
            selectTabIndex,
            remarkStr,
            dateBean,
            appDatabase,
            mBudgetList,
            remarkImgList,
            amountType
        )
    }

    /**
     * Reports the save event, then either saves straight away or uploads local images first and
     * lets UploadImgCallback carry on with the bill and save settings.
     */
    private fun uploadImg(
        filesDir: File,
        remarkImgList: ArrayList<String>,
        bill: Bill,
        isUpdate: Boolean,
        appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        currentLedger: Ledger?,
        type: Category?,
        time: Long
    ) {
        // The event is sent before any upload or database write, whether or not they succeed
        // later.
        BizEvent.sendAddAccountSuccess(bill.isExpense, type?.name, remarkImgList.isNotEmpty(), bill.fDate, isUpdate)
        if (remarkImgList.isNullOrEmpty()) {
            saveBill(bill, isUpdate, appDatabase, mBudgetList, currentLedger, type, time)
        } else {
            // Remote URLs and local entries whose file is gone keep their place, and each other
            // local entry becomes "pathIndex:n", with n counting them in order, as getFilePath
            // lists their files. Example: [url, file:a, filePath:b] becomes [url, pathIndex:0,
            // pathIndex:1].
            val imgNetList = arrayListOf<String>()
            var index = 0
            remarkImgList.forEach {
                // The same test, file present, is used by getFilePath, so the n-th "pathIndex"
                // entry lines up with the n-th uploaded file.
                if ((it.startsWith("file:") || it.startsWith("filePath:")) && File(it.substringAfter(":")).exists()) {
                    imgNetList.add("pathIndex:$index")
                    index++
                } else {
                    imgNetList.add(it)
                }
            }
            // If none of the local files exist, nothing is uploaded and the bill is saved with the
            // list as it stands.
            val filePath = getFilePath(filesDir, remarkImgList)
            if (filePath.isNotEmpty()) {
                // The view's remark images are cleared before the upload request is sent.
                mView?.clearRemarkImg()
                HttpMethods.getInstance(1)
                    .uploadMoreFile(filePath, UploadImgCallback(imgNetList, filePath, bill, this, isUpdate, appDatabase, mBudgetList, currentLedger, type, time))
            } else {
                saveBill(bill, isUpdate, appDatabase, mBudgetList, currentLedger, type, time)
            }
        }
    }

    /**
     * Collects the files to upload, in list order: "file:" entries as they are, "filePath:"
     * entries recompressed to JPEG at quality 20 into a new file under filesDir. Entries whose
     * file no longer exists, and other entries, are skipped.
     */
    private fun getFilePath(filesDir: File, remarkImgList: ArrayList<String>): ArrayList<File> {
        val fileList = arrayListOf<File>()
        remarkImgList.forEach {
            var inputStream: InputStream? = null
            if (it.startsWith("file:")) {
                // The path is the text after the "file:" prefix.
                val file = File(it.split("file:")[1])
                if (file.exists()) {
                    fileList.add(file)
                }
            } else if (it.startsWith("filePath:")) {
                val path = it.split("filePath:")[1]
                val file = File(path)
                if (file.exists()) {
                    try {
                        // The image is decoded through BitmapUtils.openImage with scale 1f and
                        // re-encoded in memory before being written to a new file.
                        val bitmap = BitmapUtils.openImage(path, 1f)
                        val baos = ByteArrayOutputStream()
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            20,
                            baos
                        )
                        inputStream = ByteArrayInputStream(baos.toByteArray())
                        val tempFile = createTemporalFileFrom(filesDir, inputStream, file.name)
                        if (tempFile != null) {
                            fileList.add(tempFile)
                        } else {
                            fileList.add(file)
                        }
                    } catch (e: Exception) {
                        // If the image could not be recompressed, the original file is uploaded instead.
                        fileList.add(file)
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        return fileList
    }

    /**
     * Copies the stream into a new file in filesDir named after name, 8 KiB at a time, and returns
     * that file; a null stream gives null.
     */
    private fun createTemporalFileFrom(filesDir: File, inputStream: InputStream?, name: String): File? {
        if (inputStream != null) {
            val buffer = ByteArray(1024 * 8)
            val targetFile = getTargetFile(filesDir, name, 1)
            val outputStream: OutputStream = FileOutputStream(targetFile)
            var read: Int

            try {
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }

                outputStream.flush()
            } catch (e: IOException) {
                // On a read or write error the half-written file is closed and deleted and the
                // error is rethrown; getFilePath catches it and falls back to the original file.
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
                targetFile.delete()
                throw e
            }
            try {
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return targetFile
        }
        return null
    }

    /**
     * Picks a file name in filesDir that does not exist yet by adding "_i" before the extension
     * and trying again. Example: with "a.jpg" taken it tries "a_1.jpg", and if that is taken too,
     * "a_1_2.jpg".
     */
    private fun getTargetFile(filesDir: File, name: String, i: Int): File {
        val file = File(filesDir, name)
        if (file.exists()) {
            // The name parts before the last dot are joined without dots, so "a.b.jpg" gives
            // "ab_1.jpg"; a name without a dot gives "name_1.name".
            val split = name.split(".")
            var childName = ""
            for (j in 0 until split.size - 1) {
                childName += split[j]
            }
            return getTargetFile(filesDir, "${childName}_$i.${split[split.size - 1]}", i + 1)
        } else {
            return file
        }
    }

    /**
     * Builds the Bill from the screen's choices, either by updating oldBill in place (edit) or by
     * creating one with a new UUID (add), and passes it to uploadImg with the matching update
     * flag.
     */
    private fun saveAccountData(
        filesDir: File, currencyBig: BigDecimal, oldBill: Bill?, type: Category?,
        currentAssets: Assets, currentLedger: Ledger?, selectTabIndex: Int,
        remarkStr: String, dateBean: DateBean?, appDatabase: AppDatabase,
        mBudgetList: ArrayList<Budget>,
        remarkImgList: ArrayList<String>,
        amountType: Int?
    ) {
        // A bill needs a category; without one the user sees a message and nothing is saved. By
        // this point complete has already cleared the keypad.
        if (type == null) {
            mView?.showSnackBar(0, "请选择一种分类哦~")
            return
        }
        if (oldBill != null) {
            // Currency id comes from the amountType argument, then the ledger, then the system
            // currency.
            oldBill.amountType = amountType ?: currentLedger?.amountType
            ?: RateUtil.getSystemCurrencyAmountId()
            oldBill.search = currencyBig.toString()
            oldBill.isExpense = selectTabIndex == 0
            oldBill.remark = remarkStr
            oldBill.categoryId = type.id
            oldBill.categoryName = type.name
            oldBill.categoryIcon = type.icon
            oldBill.assetsId = currentAssets.id
            oldBill.assetsName = currentAssets.accountName
            // With no ledger the bill goes to ledger id 1 with the default ledger name.
            oldBill.ledgerId = currentLedger?.id ?: 1
            oldBill.ledgerName = currentLedger?.name ?: "默认账本"


            // Only year, month and day come from dateBean; the time of day stays at the current
            // clock time. With no dateBean the bill is dated now.
            val time = dateBean?.let {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, dateBean.year)
                calendar.set(Calendar.MONTH, dateBean.month)
                calendar.set(Calendar.DAY_OF_MONTH, dateBean.day)
                calendar.timeInMillis
            } ?: System.currentTimeMillis()
            oldBill.date = Utils.getDateFromTimeMillis2(time)
            oldBill.fDate = time
            oldBill.remarkImages = remarkImgList
            oldBill.sync = true

            // The edited bill's sync flag is set to true before it is passed on.
            uploadImg(filesDir, remarkImgList, oldBill, true, appDatabase, mBudgetList, currentLedger, type, time)
        } else {
            val time = dateBean?.let {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, dateBean.year)
                calendar.set(Calendar.MONTH, dateBean.month)
                calendar.set(Calendar.DAY_OF_MONTH, dateBean.day)
                calendar.timeInMillis
            } ?: System.currentTimeMillis()
            // New bills use the same currency and ledger fallbacks as edited ones, and the same
            // time value for both fDate and the formatted date.
            val bill = Bill(
                Utils.createUUID(), null, null, type.id, type.name, type.icon,
                currentLedger?.id ?: 1, currentLedger?.name ?: "默认账本",
                currentAssets.id, currentAssets.accountName,
                null, currencyBig.toString(),
                amountType ?: currentLedger?.amountType
                ?: RateUtil.getSystemCurrencyAmountId(),
                selectTabIndex == 0, time, Utils.getDateFromTimeMillis2(time)
                , remarkStr, remarkImgList, false, true,
                null,false,false,null,0,false,null
            )

            uploadImg(filesDir, remarkImgList, bill, false, appDatabase, mBudgetList, currentLedger, type, time)
        }
    }

    /**
     * Sends the bill to the server as a one-item JSON array. On success it stores the server's
     * bill count for this user and shows the result; on failure it saves locally instead.
     */
    fun syncUserBill(bill: Bill, isUpdate: Boolean, appDatabase: AppDatabase, mBudgetList: ArrayList<Budget>, currentLedger: Ledger?, type: Category?, time: Long) {
        val billList = arrayListOf(bill)
        HttpMethods.getInstance(1).syncUserBill(Gson().toJson(billList), object : RequestListener<BillSyncResult> {
            override fun onSuccess(data: BillSyncResult?) {
                val userId = Configs.instance.decodeInt("userId")
                data?.let {
                    // A null result leaves the stored count unchanged, but the save is still
                    // reported as a success.
                    Configs.instance.encode("autoNum_$userId", it.billCount)
                }
                //保存之后显示弹窗，刷新相关页面
                savSuccess(isUpdate, bill, bill.search, bill.isExpense, mBudgetList, currentLedger, type, time)
            }

            override fun onError(e: RequestException?) {
                // An expired login sends the user to sign in and saves nothing; any other error
                // saves the bill locally with sync off and isSyncError set.
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else {
                    bill.sync = false
                    saveBill(bill, isUpdate, appDatabase, mBudgetList, currentLedger, type, time, true)
                }
            }
        })
    }

    /**
     * Writes the bill to the local database through AccountPresenterSaveBillListener; before that
     * it re-links the category to the bill's asset account when they differ.
     */
    fun saveBill(
        bill: Bill, isUpdate: Boolean, appDatabase: AppDatabase, mBudgetList: ArrayList<Budget>,
        currentLedger: Ledger?, type: Category?, time: Long,
        isSyncError: Boolean = false
    ) {
        // 同步分类修改
        type?.let {
            // A category with no asset id, or a different one, gets the bill's asset id, and that
            // change is saved and synced separately; an error there shows a message but does not
            // stop the bill save below.
            if (it.assetId == null || it.assetId != bill.assetsId) {
                type.assetId = bill.assetsId
                CategoryRepo.saveAndSyncList(listOf(type), saveBillAction, {
                    if (it?.isNeedReLogin == true) {
                        mView?.loginExpire()
                    } else {
                        mView?.showSnackBar(0, it?.errorMsg ?: "保存分类出错")
                    }
                })
            }
        }

        DatabaseHelper<Bill?>()
            .doDatabaseTask(appDatabase, AccountPresenterSaveBillListener(bill, isSyncError, this, isUpdate, appDatabase, mBudgetList, currentLedger, type, time))
    }

    /**
     * Shows the result of a save and moves the screen on. Edits show a message and close; new
     * bills may show a budget notice, report a task, update the counters for the review prompt,
     * and close or stay open depending on the mode.
     */
    fun savSuccess(
        isUpdate: Boolean, bill: Bill, amount: String?, isExpense: Boolean,
        mBudgetList: ArrayList<Budget>, currentLedger: Ledger?, type: Category?, time: Long
    ) {
        val userId = Configs.instance.decodeInt("userId")
        // The asset account just used is stored per user.
        Configs.instance.encode("assetsId_$userId", bill.assetsId)
        //修改账单：提示更新后关闭页面
        if (isUpdate) {
            // Posting BillNetwork lets subscribers refresh their bill data.
            mView?.showSnackBar(1, "叮咚，更新一笔数据账单~")
            RxBus.getDefault().post(BillNetwork())
            if (formAddChat) {
                mView?.saveBillSuccess(bill.uuid)
            }
            mView?.close()
        } else {
            // Only expenses are checked against a budget; income always gets the plain message.
            if (isExpense) {
                var hasBudget = false
                var warmStr = "叮咚，完成一笔新的记账~"
                // The currency symbol comes from the ledger's currency, while the bill's own
                // amount is converted below using its own amountType.
                val sysbol = LocalCurrencyList.getSymbol(currentLedger?.amountType)
                val budget = getBudget(mBudgetList, currentLedger, type, time)
                budget?.let {
                    hasBudget = true
                    warmStr += if (it.isWeek == true) "\n本周" else "\n本月"
                    // nameLength and offset give the highlight positions inside warmStr for the
                    // two message layouts, with and without a category name.
                    val nameLength = it.categoryName?.length ?: 0
                    val offset: Int
                    if (!it.categoryName.isNullOrEmpty()) {
                        warmStr += it.categoryName + "分类预算"
                        offset = 2
                    } else {
                        warmStr += "预算"
                        offset = 0
                    }

                    // Remaining amount = budget amount − sum of the budget's bills − this bill.
                    // Example: a budget of 500 with 320 already spent and a 50 bill leaves 130.
                    val total = getTotal(it)
                    val budgetNum = Utils.toRMBString(it.amount, currentLedger?.amountType)
                    val billAmount = Utils.toRMBString(bill.search, bill.amountType)
                    val remainsNum = Utils.subtractSameCurrency(budgetNum, total)
                    val later = Utils.subtractSameCurrency(remainsNum, billAmount)
                    val sub = Utils.toCurrencyBig(later, currentLedger?.amountType)
                    // 高亮分类名和金额的位置
                    if (sub >= BigDecimal(0)) {
                        val price = Utils.formatNumber(sub)

                        warmStr += "还剩$sysbol$price"
                        // The base message is 12 characters and the line break with the period
                        // word brings it to 15, so the range 15 to 15+nameLength is the category
                        // name. The amount range starts after the budget label and the
                        // two-character "remaining" or "over" word, and its end counts the
                        // currency symbol as one character.
                        mView?.showSnackBar(
                            1, warmStr, arrayListOf(
                                15, 15 + nameLength, 19 + offset + nameLength, 20 + offset + nameLength + price.length
                            )
                        )
                    } else {
                        val price = Utils.formatNumber(sub)

                        warmStr += "已超$sysbol$price"
                        mView?.showSnackBar(
                            0, warmStr, arrayListOf(
                                15, 15 + nameLength, 19 + offset + nameLength, 20 + offset + nameLength + price.length
                            )
                        )
                    }
                }
                // With no matching positive budget, a plain success message is shown.
                if (!hasBudget) {
                    mView?.showSnackBar(1, "叮咚，完成一笔新的记账~")
                }
            } else {
                mView?.showSnackBar(1, "叮咚，完成一笔新的记账~")
            }

            RxBus.getDefault().post(BillNetwork())
            // Reports a task with code 2002 to the server; the reply does not affect the save.
            completeTask(2002)
            //未评价时按天统计记账次数，决定是否显示评论弹窗
            if (!Configs.instance.decodeBool("isComment")) {
                // Today's save count is kept under a key built from the start of today. accountNum
                // is read before it is incremented, so it is the number of saves earlier today.
                val dayTime = Utils.getDayFirstTime1(System.currentTimeMillis())
                val accountNum = Configs.instance.decodeInt("accountNum${dayTime.timeInMillis}")
                Configs.instance.encode("accountNum${dayTime.timeInMillis}", accountNum + 1)
                val commentTime = Configs.instance.decodeLong("commentTime")
                val commentNum = Configs.instance.decodeLong("commentNum")
                // While a prompt time is stored and fewer than 3 deferrals have been used, the
                // prompt is put off and the count rises at most once per day. Otherwise the prompt
                // opens from the second save of the day.
                if (commentTime > 0 && commentNum < 3) {
                    val timeMillis = System.currentTimeMillis()
                    if (!Utils.isSameDay(commentTime, timeMillis)) {
                        Configs.instance.encode("commentTime", timeMillis)
                        Configs.instance.encode("commentNum", commentNum + 1)
                    }
                } else {
                    if (accountNum >= 1) {
                        //显示评论弹窗
                        mView?.startCommentDialogActivity()
                    }
                }
            }
            // In single mode the screen closes; in the other mode it stays open and only updates
            // the asset id for the next bill.
            if (isSingleAccount) {
                if (formAddChat) {
                    mView?.saveBillSuccess(bill.uuid)
                }
                mView?.close()
            } else {
                if (formAddChat) {
                    mView?.saveBillSuccess(bill.uuid)
                }
                mView?.updateAssetsId()
            }
        }
        // Subscribers get FlutterBizData for both edits and new bills.
        val flutterBiz = FlutterBizData()
        flutterBiz.isAccount = true
        flutterBiz.isExpense = isExpense
        RxBus.getDefault().post(flutterBiz)
    }

    /**
     * Adds up the budget's bills after converting each amount with its own currency; null bills
     * are skipped and no budget gives "0".
     */
    private fun getTotal(budget: Budget?): String {
        var total = "0"
        budget?.let {
            it.billList?.forEach { b ->
                b?.let {
                    total = Utils.addSameCurrency(total, Utils.toRMBString(b.search, b.amountType))
                }
            }
        }
        return total
    }


    /**
     * Reports a task type to the server. Success does nothing; an expired login sends the user to
     * sign in, and other errors show their message.
     */
    private fun completeTask(type: Int) {
        HttpMethods.getInstance(1).completeTask(type, object : RequestListener<Any> {
            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else {
                    e?.errorMsg?.let {
                        mView?.showSnackBar(0, it)
                    }
                }
            }

            override fun onSuccess(data: Any?) {

            }

        })
    }

    /**
     * Asks the server for tasks; the non-null entries are opened in the task screen, and an empty
     * list closes or keeps the screen as the mode says.
     */
    private fun completeTask() {
        HttpMethods.getInstance(1).completeTask(object : RequestListener<ArrayList<GoodsInfo>> {
            override fun onSuccess(data: ArrayList<GoodsInfo>?) {
                val availableTaskList = arrayListOf<GoodsInfo>()
                data?.forEach {
                    it?.let {
                        availableTaskList.add(it)
                    }
                }
                // Every outcome of this request, error or not, ends by closing the screen or
                // keeping it open, unless there are tasks to show.
                if (availableTaskList.isEmpty()) {
                    if (isSingleAccount) {
                        mView?.close()
                    } else {
                        mView?.updateAssetsId()
                    }
                } else {
                    mView?.startTaskActivity(1, availableTaskList)
                }
            }

            override fun onError(e: RequestException?) {
                if (e?.isNeedReLogin == true) {
                    mView?.loginExpire()
                } else if (e?.code == 17103) {
                    val userId = Configs.instance.decodeInt("userId")
                    Configs.instance.encode("taskCompleteTime_$userId", System.currentTimeMillis())
                    if (isSingleAccount) {
                        mView?.close()
                    } else {
                        mView?.updateAssetsId()
                    }
                } else {
                    e?.errorMsg?.let {
                        mView?.showSnackBar(0, it)
                    }
                    if (isSingleAccount) {
                        mView?.close()
                    } else {
                        mView?.updateAssetsId()
                    }
                }
            }
        })
    }

    /**
     * Adds an operator. A trailing operator is replaced ("5+" then "-" gives "5-"); a complete
     * pair is collapsed first ("5+3" then "-" gives the result of adding 5 and 3, followed by
     * "-").
     */
    override fun operate(operator: String) {
        // "+" is checked before "-", so only the first operator type found is handled.
        if (equation.contains("+")) {
            val split = equation.split("+")
            if (TextUtils.isEmpty(split[split.size - 1])) {
                equation = equation.substring(0, equation.length - 1)
                equation += operator
                mView?.setText(equation)
            } else {
                equation = Utils.addSameCurrency(split[0], split[1])
                equation += operator
                mView?.setText(equation)
            }
        } else {
            if (equation.contains("-")) {
                val split = equation.split("-")
                if (TextUtils.isEmpty(split[split.size - 1])) {
                    equation = equation.substring(0, equation.length - 1)
                    equation += operator
                    mView?.setText(equation)
                } else {
                    equation = Utils.subtractSameCurrency(split[0], split[1])
                    equation += operator
                    mView?.setText(equation)
                }
            } else {
                // With no operator yet, the operator is simply appended.
                equation += operator
                mView?.setText(equation)
            }
        }
    }

    /**
     * Loads the category's remark history from BillRemarkCache into historyList and shows it; an
     * empty or null history hides the list.
     */
    override fun getHistoryList(type: Category?) {
        val history = BillRemarkCache.getList(type?.name)
        if (history.isNullOrEmpty()) {
            mView?.hideMarkList()
        } else {
            try {
                val arr = ArrayList<String>()
                arr.addAll(history)
                historyList = arr
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If copying fails, historyList keeps its previous value.
            mView?.showMarkListIs(historyList!!)
        }
    }

    /**
     * Removes one remark from memory and from the cache, then reloads the list from the cache so
     * the view matches it.
     */
    override fun deleteMark(text: String, type: Category?) {
        if (historyList == null) {
            historyList = arrayListOf()
        }
        historyList!!.remove(text)
        BillRemarkCache.deleteRemark(text, type?.name)
        getHistoryList(type)
    }

    /**
     * Moves the remark to the front, or adds it there, and drops the oldest entry beyond 8; the
     * cache is updated and then reloaded into the view.
     */
    private fun setHistoryList(content: String, type: Category?) {
        if (historyList == null) {
            historyList = arrayListOf()
        }
        historyList!!.remove(content)
        historyList!!.add(0, content)

        // Only one entry is removed, which keeps the size at 8 because entries are added one at a
        // time.
        if (historyList!!.size > 8) {
            historyList!!.removeAt(historyList!!.size - 1)
        }
        BillRemarkCache.setList(content, type?.name)
        getHistoryList(type)
    }

    /**
     * Handles the results of the login and update-check calls that InitAndLoginPresenter makes for
     * login and getUpdateInfo.
     */
    private val listener = object : InitAndLoginPresenter.InitAndLoginListener {
        override fun loginError(e: RequestException?) {
            e?.let {
                // Errors that need a new login send the user to sign in; others show their
                // message, if they have one.
                if (it.isNeedReLogin) {
                    mView?.loginExpire()
                } else {
                    it.errorMsg?.let {
                        mView?.showSnackBar(0, it)
                    }
                }
            }
        }

        override fun loginSuccess() {
            mView?.loginSuccess()
        }

        override fun getSuccess() {
            mView?.showSnackBar(1, "登录成功")
            mView?.loadFinish()
        }

        // type 0 or a null updateInfo means no update: the ignore counters are reset and login
        // goes ahead. type 1 may be skipped up to 3 times with at most one count per day;
        // otherwise the update dialog is shown.
        override fun setUpdateInfo(updateInfo: UpdateInfo?, type: Int, loginType: Int) {
            val ignoreTime = Configs.instance.decodeLong("updateIgnoreTime")
            val ignoreNum = Configs.instance.decodeLong("updateIgnoreNum")
            if (type != 0 && updateInfo != null) {
                if (type == 1 && ignoreTime > 0 && ignoreNum < 3) {
                    val timeMillis = System.currentTimeMillis()
                    if (!Utils.isSameDay(ignoreTime, timeMillis)) {
                        Configs.instance.encode("updateIgnoreTime", timeMillis)
                        Configs.instance.encode("updateIgnoreNum", ignoreNum + 1)
                    }
                    // A skipped update moves straight on to login without a dialog.
                    login()
                } else {
                    mView?.showUpdateDialog(updateInfo, AccountPresenterUpdateListener(this@AccountPresenter))
                }
            } else {
                Configs.instance.encode("updateIgnoreTime", 0)
                Configs.instance.encode("updateIgnoreNum", 0)
                login()
            }
        }
    }

    /**
     * An empty result with a database present leaves the view's categories unchanged; an empty
     * result without a database sets an empty list.
     */
    override fun dealCategoryList(appDatabase: AppDatabase?, result: List<Category>) {
        if (result.isEmpty() && appDatabase != null) {
            return
        }
        val arrayList = arrayListOf<Category>()
        result.forEach {
            arrayList.add(it)
        }

        mView?.setAllCategoryList(arrayList)
    }

    /**
     * Rebuilds the asset list with a placeholder account (id 0) first and then every account not
     * marked deleted, and picks the account to show.
     */
    override fun dealAssets(
        isRemoveAccountDialog: Boolean,
        assetsId: Int,
        currentType: Category?,
        result: List<Assets>
    ) {
        list.clear()
        val assets = Assets(0, "不计入账户", "icon_account_default", "不计入账户")
        list.add(assets)
        var assetsFind: Assets? = null
        var typeAssetsFind: Assets? = null
        if (result.isNotEmpty()) {
            result.forEach {
                if (it.isDelete != true) {
                    list.add(it)
                    if (assetsId == it.id) {
                        assetsFind = it
                    }
                    // The category's linked account is only matched when the category has a
                    // non-null assetId.
                    val currentTypeAssetsId = currentType?.assetId != null && currentType.assetId == it.id
                    if (currentTypeAssetsId) {
                        typeAssetsFind = it
                    }
                }
            }
        }
        // Order of choice: the category's linked account, if the "categoryAssets" setting is on
        // and isRemoveAccountDialog is false; then the account with assetsId; then the
        // placeholder.
        val categoryIsAssets = Configs.instance.decodeBool("categoryAssets")
        if (typeAssetsFind != null && !isRemoveAccountDialog && categoryIsAssets) {
            mView?.setAssets(typeAssetsFind!!)
        } else if (assetsFind != null) {
            mView?.setAssets(assetsFind!!)
        } else {
            mView?.setAssets(assets)
        }
    }

    /**
     * Rebuilds ledgerList from the ledgers not marked deleted; the view's ledger changes only if
     * one of them has ledgerId.
     */
    override fun dealLedger(ledgerId: Int, result: ArrayList<Ledger>, isForceChange: Boolean) {
        ledgerList.clear()
        if (result.isNotEmpty()) {
            result.forEach {
                if (!it.isDelete) {
                    ledgerList.add(it)
                    if (ledgerId == it.id) {
                        mView?.setLedger(it, isForceChange)
                    }
                }
            }
        }
    }

    /**
     * Finds the budget to report for a bill at date: the category's weekly, the category's
     * monthly, the ledger-wide weekly, then the ledger-wide monthly, each used only if its amount
     * is above zero.
     */
    private fun getBudget(mBudgetList: ArrayList<Budget>, currentLedger: Ledger?, currentType: Category?, date: Long): Budget? {
        var budgetWeekCategories: Budget? = null
        var budgetMonthCategories: Budget? = null
        var budgetAll: Budget? = null
        var budgetMonthAll: Budget? = null
        mBudgetList.forEach { budget ->
            //分类周预算
            if (currentLedger?.id == budget.ledgerId && budget.isWeek == true && budget.categoryId == currentType?.id) {
                val nowWeekDay = Utils.getBudgetFirstDay1(date, 1, currentLedger?.monthStartTime ?: 1, true)
                val budgetFDay = Utils.getBudgetFirstDay1(budget.fDate ?: 0, 1, currentLedger?.monthStartTime ?: 1, false)
                val lastFDay = Utils.getBudgetFirstDay1(budgetWeekCategories?.fDate ?: 0, 1, currentLedger?.monthStartTime ?: 1, false)
                val budgetBetweenDay = nowWeekDay.timeInMillis - budgetFDay.timeInMillis
                val lastBetweenDay = nowWeekDay.timeInMillis - lastFDay.timeInMillis
                // A budget replaces the one kept so far if its start value from
                // Utils.getBudgetFirstDay1 is not after the bill's and is closer to it. Since the
                // first kept value is based on fDate 0, the first budget that is not after the
                // bill is always taken.
                if (budgetBetweenDay in 0 until lastBetweenDay) {
                    budgetWeekCategories = budget
                }
            }
            //分类月预算
            else if (currentLedger?.id == budget.ledgerId && budget.isMonth == true && budget.categoryId == currentType?.id) {
                val nowWeekDay = Utils.getBudgetFirstDay1(date, 2, currentLedger?.monthStartTime ?: 1, true)
                val budgetFDay = Utils.getBudgetFirstDay1(budget.fDate ?: 0, 2, currentLedger?.monthStartTime ?: 1, false)
                val lastFDay = Utils.getBudgetFirstDay1(budgetMonthCategories?.fDate ?: 0, 2, currentLedger?.monthStartTime ?: 1, false)
                val budgetBetweenDay = nowWeekDay.timeInMillis - budgetFDay.timeInMillis
                val lastBetweenDay = nowWeekDay.timeInMillis - lastFDay.timeInMillis
                if (budgetBetweenDay in 0 until lastBetweenDay) {
                    budgetMonthCategories = budget
                }
            }
            //周预算
            else if (currentLedger?.id == budget.ledgerId && budget.isWeek == true && budget.categoryId == 0) {
                val nowWeekDay = Utils.getBudgetFirstDay1(date, 1, currentLedger?.monthStartTime ?: 1, true)
                val budgetFDay = Utils.getBudgetFirstDay1(budget.fDate ?: 0, 1, currentLedger?.monthStartTime ?: 1, false)
                val lastFDay = Utils.getBudgetFirstDay1(budgetAll?.fDate ?: 0, 1, currentLedger?.monthStartTime ?: 1, false)
                val budgetBetweenDay = nowWeekDay.timeInMillis - budgetFDay.timeInMillis
                val lastBetweenDay = nowWeekDay.timeInMillis - lastFDay.timeInMillis
                if (budgetBetweenDay in 0 until lastBetweenDay) {
                    budgetAll = budget
                }
            }
            //月预算
            else if (currentLedger?.id == budget.ledgerId && budget.isMonth == true && budget.categoryId == 0) {
                val nowWeekDay = Utils.getBudgetFirstDay1(date, 2, currentLedger?.monthStartTime ?: 1, true)
                val budgetFDay = Utils.getBudgetFirstDay1(budget.fDate ?: 0, 2, currentLedger?.monthStartTime ?: 1, false)
                val lastFDay = Utils.getBudgetFirstDay1(budgetMonthAll?.fDate ?: 0, 2, currentLedger?.monthStartTime ?: 1, false)
                val budgetBetweenDay = nowWeekDay.timeInMillis - budgetFDay.timeInMillis
                val lastBetweenDay = nowWeekDay.timeInMillis - lastFDay.timeInMillis
                if (budgetBetweenDay in 0 until lastBetweenDay) {
                    budgetMonthAll = budget
                }
            }
        }
        // A kept budget with a null or zero amount is passed over in favour of the next group.
        if (budgetWeekCategories != null && BigDecimal(budgetWeekCategories!!.amount ?: "0") > BigDecimal(0)) {
            return budgetWeekCategories
        }
        if (budgetMonthCategories != null && BigDecimal(budgetMonthCategories!!.amount ?: "0") > BigDecimal(0)) {
            return budgetMonthCategories
        }
        if (budgetAll != null && BigDecimal(budgetAll!!.amount ?: "0") > BigDecimal(0)) {
            return budgetAll
        }
        if (budgetMonthAll != null && BigDecimal(budgetMonthAll!!.amount ?: "0") > BigDecimal(0)) {
            return budgetMonthAll
        }
        return null
    }

    /**
     * Collapses a pending "+" or "-" operation, shows the result, and opens the privacy dialog;
     * nothing is saved here.
     */
    override fun complete() {
        if (equation.contains("+")) {
            val split = equation.split("+")
            equation = Utils.addSameCurrency(split[0], split[1])
        } else {
            if (equation.contains("-")) {
                val split = equation.split("-")
                equation = Utils.subtractSameCurrency(split[0], split[1])
            }
        }
        mView?.setText(equation)
        mView?.showPrivacyDialog()
    }

    /**
     * Both calls report back through listener, which may show the update dialog or start login.
     */
    override fun login() {
        InitAndLoginPresenter.login(listener)
    }

    override fun getBaseInfo() {
        InitAndLoginPresenter.getBaseInfo()
    }

    override fun getUpdateInfo() {
        InitAndLoginPresenter.getUpdateInfo(listener)
    }

    /**
     * Runs the chat updates on the IO dispatcher in a new coroutine scope, so the caller does not
     * wait for them.
     */
    override fun addManualChat(billIdList: ArrayList<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            addManualChatByIds(billIdList)
        }
    }

    override fun addManualChat(billId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            addManualChatById(billId)
        }
    }

    override fun queryUserCategory(appDatabase: AppDatabase) {
    }
}
