/*
 * Shows a dialog for marking one deposit bill as done: it lets the user edit the remark,
 * optionally pick a from and a to asset account and, for custom deposits only, type a new amount
 * on a number pad. On save it checks the account pair and updates the bill. When both accounts are
 * set it writes two linked internal-transfer Bill rows, then hands the bill to mSubmitListener or
 * to mCustomeFreeDepositChange. Transfer rows run through saveBillList twice, once to link and
 * sync them and once after BillRepo.postListServer answers, and each pass reloads the app-wide
 * bill and asset lists. A global-layout listener keeps isInput true while the soft keyboard is up,
 * and save and account choice do nothing during that time.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar

import com.drake.softinput.setWindowSoftInput
import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.bean.DepositBill
import com.raldador.ttjz.bean.repo.AssetRepo
import com.raldador.ttjz.biz.repo.BillRepo
import com.raldador.ttjz.databinding.LayoutDepositBillEditDialogBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.eventbus.BillReloadEvent
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.utils.toStringTwoDigits
import com.raldador.ttjz.widget.BaseDialogFragment
import com.raldador.ttjz.widget.ChooseAssetsDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class DepositBillEditDialog : BaseDialogFragment<LayoutDepositBillEditDialogBinding>() {
    /**
     * Set only through newInstance; init reads this bill and changes it in place on save.
     */
    private lateinit var mDepositBill: DepositBill
    private lateinit var mSubmitListener: ((depositBill: DepositBill) -> Unit)
    private lateinit var mDeposit: Deposit
    /**
     * firstAssets is the from side and secondAssets the to side of the transfer built on save;
     * null means no account, including when the "不计入账户" placeholder is picked.
     */
    var firstAssets: Assets? = null
    var secondAssets: Assets? = null
    var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    /**
     * These hold the bill amount converted into each account's currency at two decimals, filled
     * just before transfer() runs.
     */
    private var firstAmount: BigDecimal = BigDecimal(0)
    private var secondAmount: BigDecimal = BigDecimal(0)
    override val closesWhenRebuilt = true

    companion object {
        // The only way the app builds the dialog. init reads mDeposit, mDepositBill and
        // mSubmitListener, so they must be set before the dialog is shown; the framework's rebuild
        // through the no-argument constructor closes at once.
        fun newInstance(depositBill: DepositBill, deposit: Deposit, submitListener: ((depositBill: DepositBill) -> Unit)): DepositBillEditDialog {
            val dialog = DepositBillEditDialog()
            dialog.mDepositBill = depositBill
            dialog.mDeposit = deposit
            dialog.mSubmitListener = submitListener
            return dialog
        }
    }

    var mCustomeFreeDepositChange: ((depositBill: DepositBill, isDone: Boolean) -> Unit)? = null
    var mCustomeFreeSuccess: ((depositBill: DepositBill) -> Unit)? = null

    override fun init() {
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        // A click that reaches the root view closes the dialog without saving.
        binding.root.setOnClickListener { dismiss() }
        binding.nameTxt.text = mDeposit.name
        // Kept both to tell on save whether the amount changed and to restore the amount when the
        // number pad closes with nothing usable.
        oldAmount = mDepositBill.amount ?: ""
        binding.amount.text = mDepositBill.amount
        if (mDepositBill.remarks.isNotEmpty()) {
            binding.remark.setText(mDepositBill.remarks)
        }
        binding.remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // When text runs past 15 characters, everything from index 15 on is removed; for
            // example, pasting 20 characters drops the last 5. The delete fires this watcher
            // again, but the length is then 15 and nothing more happens.
            override fun afterTextChanged(s: Editable?) {
                val strLen = binding.remark.text.toString().length
                if (strLen > 15) {
                    ToastUtils.show("字太多记不住啦~")
                    s?.delete(15, strLen)
                }
            }

        })

        setWindowSoftInput(binding.remark)

        binding.firstAsset.setOnClickListener {
            clickOperate()
            clickChooseAssets(0)
        }

        binding.secondAsset.setOnClickListener {
            clickOperate()
            clickChooseAssets(1)
        }

        // Swaps the from and to accounts, so the transfer direction flips, and redraws both sides.
        binding.changeImg.setOnClickListener {
            clickOperate()
            val temp = firstAssets
            firstAssets = secondAssets
            secondAssets = temp

            setAssetsUi()
        }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The first positive visible height is taken as the height with no keyboard showing.
            var originalHeight = 0
            override fun onGlobalLayout() {
                val rect = Rect()
                binding.root.getWindowVisibleDisplayFrame(rect)
                val height = rect.height()
                if (height > 0) {
                    if (originalHeight == 0) {
                        // 记录初始可见高度
                        originalHeight = height
                    }

                    // 当可见高度变小超过原始高度的 15%，则视为软键盘显示
                    if (originalHeight - height > originalHeight * 0.15) {
                        // Keyboard is visible
                        if (!isInput) {
                            isInput = true
                            Log.d("Keyboard", "Keyboard is visible")
                        }
                    } else {
                        // Keyboard is hidden
                        if (isInput) {
                            // Only the change to hidden clears the remark's focus, so the field
                            // loses its cursor when the keyboard goes away.
                            isInput = false
                            Log.d("Keyboard", "Keyboard is hidden")
                            // 清除 EditText 的焦点
                            binding.remark.clearFocus()
                        }
                    }
                }
            }
        })

        // 金额
        binding.amountArea.setOnClickListener {
            // Only custom deposits allow a new amount. Resetting to "0" lets the first key press
            // replace the zero instead of being appended to it.
            if (!mDeposit.isCustom) return@setOnClickListener
            binding.amount.setText("0")
            showAmountBtnDialog()
        }

        binding.saveBtn.setOnClickListener {
            // Saving is ignored while the keyboard is up, per the layout listener.
            if (isInput) return@setOnClickListener
            // Exactly one chosen account is rejected; a transfer needs both, and having neither
            // skips the transfer.
            if (firstAssets != null && secondAssets == null) {
                ToastUtils.show("哎呀，请选择要转出的资产账户~")
                return@setOnClickListener
            }
            if (firstAssets == null && secondAssets != null) {
                ToastUtils.show("哎呀，请选择要转入的资产账户~")
                return@setOnClickListener
            }
            // 金额是否修改过
            val newAmount = binding.amount.text.toString()
            // The typed text is parsed as a Float and formatted by toStringTwoDigits before being
            // compared with oldAmount, so the same value typed in another form still counts as
            // unchanged.
            val isNotChanged = newAmount.toFloat().toStringTwoDigits() == oldAmount

            if (!isNotChanged) {
                // 自由储蓄金额修改，在出发同步前做
                if (mDeposit.isCustom) {
                    mDepositBill.amount = newAmount.toFloat().toStringTwoDigits()
                }
            }
            BizEvent.send("daka_done")
            clickOperate()
            // The bill is marked as deposited and its remark copied before either callback
            // receives it.
            mDepositBill.isDeposit = true
            mDepositBill.remarks = binding.remark.text.toString()

            // 如果有转账, 操作转出账户和转入账户余额

            if (firstAssets != null && secondAssets != null) {
                // The bill amount is taken as system currency and converted into each account's
                // currency, then rounded HALF_UP to two places; for example, 12.345 becomes 12.35.
                firstAmount = Utils.convertCurrencyBetween(mDepositBill.amount, RateUtil.getSystemCurrencyAmountId(), firstAmountType).setScale(2, RoundingMode.HALF_UP)
                secondAmount = Utils.convertCurrencyBetween(mDepositBill.amount, RateUtil.getSystemCurrencyAmountId(), secondAmountType).setScale(2, RoundingMode.HALF_UP)
                transfer(
                    AppDatabase.database, firstAssets!!, secondAssets!!, firstAmount, secondAmount, mDepositBill.remarks
                )
            }

            // Builds the transfer label "from>to". It becomes ">to" when the from side has no name
            // and "from>" when the to side has no name. The label is left unset when both names
            // are empty.
            var assetsName = ""
            firstAssets?.let {
                if (!it.remarkOrName().isNullOrEmpty()) {
                    assetsName = "${firstAssets?.remarkOrName()}>"
                }
            }
            secondAssets?.let {
                if (!it.remarkOrName().isNullOrEmpty()) {
                    if (assetsName.isEmpty()) {
                        assetsName = ">"
                    }
                    assetsName = "${assetsName}${secondAssets?.remarkOrName()}"
                }
            }
            if (assetsName.isNotEmpty()) {
                mDepositBill.transfer = assetsName
            }

            // Unchanged amounts and fixed deposits go to mSubmitListener. A changed custom amount
            // goes to mCustomeFreeDepositChange with a done flag. Example: 30 typed plus 80
            // already saved is 110, and 110 >= a sumAmount of 100 gives true.
            if (isNotChanged || !mDeposit.isCustom) {
                mSubmitListener.invoke(mDepositBill)
            } else {
                val sumAmount: Float = (newAmount.toFloat() + mDeposit.saveAmount.toFloat())
                mCustomeFreeDepositChange?.invoke(mDepositBill, sumAmount >= mDeposit.sumAmount.toFloat())
            }

            dismiss()
        }
    }

    /**
     * Falls back to the system currency id when no account is chosen, so conversion then leaves
     * the amount in system currency.
     */
    private val secondAmountType: Int
        get() {
            return secondAssets?.amountType ?: RateUtil.getSystemCurrencyAmountId()
        }

    private val firstAmountType: Int
        get() {
            return firstAssets?.amountType ?: RateUtil.getSystemCurrencyAmountId()
        }

    override fun getInflate(): (LayoutInflater) -> LayoutDepositBillEditDialogBinding {
        return LayoutDepositBillEditDialogBinding::inflate
    }

    override fun setListeners() {
    }

    override fun onClick(v: View) {
    }

    /**
     * The transfer area is grey only when neither side is chosen. Each side then shows its account
     * name and icon, or the default icon with grey prompt text.
     */
    fun setAssetsUi() {
        if (firstAssets == null && secondAssets == null) {
            binding.transferArea.setBackgroundResource(R.drawable.shape_rect_grey_deposit_radius15)
            binding.dashLine.setBackgroundResource(R.drawable.dashed_line_grey_999)
            binding.changeImg.setBackgroundResource(R.drawable.icon_transfer_change_grey)
        } else {
            binding.transferArea.setBackgroundResource(R.drawable.shape_corner15_stroke_green16_1)
            binding.dashLine.setBackgroundResource(R.drawable.dashed_line_green25)
            binding.changeImg.setBackgroundResource(R.drawable.icon_transfer_change_green)
        }

        if (firstAssets != null) {
            binding.firstAssetName.text = firstAssets?.remarkOrName()
            binding.firstAssetName.setTextColor(Color.parseColor("#444444"))
            if (firstAssets?.icon.isNullOrEmpty()) {
                binding.firstAssetImg.setImageResource(R.mipmap.icon_account_default)
            } else {
                Utils.glideLoadImageLocal(
                    requireContext(), firstAssets?.icon, binding.firstAssetImg, R.mipmap.icon_account_default, "icon_account_default"
                )
            }
        } else {
            binding.firstAssetName.text = "选择扣款账户"
            binding.firstAssetName.setTextColor(Color.parseColor("#AAAAAA"))
            binding.firstAssetImg.setImageResource(R.mipmap.icon_account_default)
        }

        if (secondAssets != null) {
            binding.secondAssetName.text = secondAssets?.remarkOrName()
            binding.secondAssetName.setTextColor(Color.parseColor("#444444"))
            if (secondAssets?.icon.isNullOrEmpty()) {
                binding.secondAssetImg.setImageResource(R.mipmap.icon_account_default)
            } else {
                Utils.glideLoadImageLocal(
                    requireContext(), secondAssets?.icon, binding.secondAssetImg, R.mipmap.icon_account_default, "icon_account_default"
                )
            }
        } else {
            binding.secondAssetName.text = "选择扣款账户"
            binding.secondAssetName.setTextColor(Color.parseColor("#AAAAAA"))
            binding.secondAssetImg.setImageResource(R.mipmap.icon_account_default)
        }
    }

    /**
     * Does nothing while the keyboard is up or while a chooser from an earlier tap is still
     * showing; the weak reference keeps a closed chooser from being held.
     */
    private fun clickChooseAssets(type: Int) {
        if (isInput) {
            return
        }
        if (chooseAssetsDialog?.get()?.isShowing == true) {
            return
        }
        // Assets are read on the IO dispatcher with the "不计入账户" placeholder (id 0) put first, and
        // the chooser is built on Main only if this fragment is still added.
        CoroutineScope(Dispatchers.IO).launch {
            val list = arrayListOf(Assets(0, "不计入账户", "icon_account_default", "不计入账户"))
            list.addAll(AssetRepo.getAll())
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                val dialog = ChooseAssetsDialog()
                val bundle = Bundle()
                // Accounts already chosen on either side are left out, so one account cannot be
                // both from and to.
                bundle.putParcelableArrayList("list", getAssets(list, firstAssets, secondAssets))
                bundle.putBoolean("isRemarkFirst", true)
                dialog.arguments = bundle
                dialog.setListener(object : ChooseAssetsDialog.ChooserListener {
                    override fun onSelected(assets: Assets) {
                        chooseAssetsDialog?.get()?.dismiss()
                        if (type == 0) {
                            // Picking the placeholder id 0 clears that side instead of storing the
                            // placeholder.
                            firstAssets = if (assets.id == 0) {
                                null
                            } else {
                                assets
                            }
                        } else {
                            secondAssets = if (assets.id == 0) {
                                null
                            } else {
                                assets
                            }
                        }
                        setAssetsUi()
                    }

                    override fun onClickAdd() {
                        chooseAssetsDialog?.get()?.dismiss()
                        // Adding an account opens AddAssetActivity when
                        // LoginCache.isVipCheckOr(true) holds or the list has fewer than four
                        // entries, counting the placeholder; otherwise the member benefit screen
                        // opens.
                        if (LoginCache.isVipCheckOr(true) || list.size < 4) {
                            dialog.startActivity(Intent(dialog.requireActivity(), AddAssetActivity::class.java))
                        } else {
                            MemberBenefitActivity.start(
                                dialog.requireActivity(), null, 4, false, ""
                            )
                        }
                    }
                })

                chooseAssetsDialog = WeakReference(dialog)
                chooseAssetsDialog?.get()?.run {
                    show(this@DepositBillEditDialog.requireActivity().supportFragmentManager)
                }
            }
        }
    }

    /**
     * Filters by id only and keeps the input order. The id 0 placeholder is never removed because
     * a chosen placeholder is stored as null.
     */
    fun getAssets(mAssetsList: ArrayList<Assets>, firstAssets: Assets?, secondAssets: Assets?): ArrayList<Assets> {
        val sortList = ArrayList<Assets>()

        for (assets in mAssetsList) {
            if (firstAssets != null && assets.id == firstAssets.id) {
                continue
            }
            if (secondAssets != null && assets.id == secondAssets.id) {
                continue
            }

            sortList.add(assets)
        }
        return sortList
    }

    /**
     * Both rows share one Calendar instant and ledger 1. The from account gets an expense of
     * amountA and the to account gets income of amountB, each in its own currency, with the
     * absolute amount as search text.
     */
    private fun transfer(appDatabase: AppDatabase, fromAssets: Assets, toAssets: Assets, amountA: BigDecimal, amountB: BigDecimal, remark: String) {
        val billList = arrayListOf<Bill>()
        val instance = Calendar.getInstance()
        val uuid1: String = Utils.createUUID()
        val uuid2: String = Utils.createUUID()

        // 创建两条账单记录，分别是支出和收入
        billList.add(
            Bill(
                uuid1,
                null,
                null,
                0,
                categoryName = "内部转账",
                categoryIcon = "assets_transfer",
                ledgerId = 1,
                ledgerName = "默认账本",
                assetsId = fromAssets.id,
                assetsName = fromAssets.accountName,
                petId = null,
                search = amountA.abs().toString(),
                amountType = fromAssets.amountType,
                isExpense = true,
                fDate = instance.timeInMillis,
                date = Utils.getDateFromTimeMillis2(instance.timeInMillis),
                remark = remark,
                isSync = true,
            )
        )

        // The income side; its uuid2 ends up second in the correlation string built by
        // saveBillList.
        billList.add(
            Bill(
                uuid2,
                null,
                null,
                0,
                categoryName = "内部转账",
                categoryIcon = "assets_transfer",
                ledgerId = 1,
                ledgerName = "默认账本",
                assetsId = toAssets.id,
                assetsName = toAssets.accountName,
                petId = null,
                search = amountB.abs().toString(),
                amountType = toAssets.amountType,
                isExpense = false,
                fDate = instance.timeInMillis,
                date = Utils.getDateFromTimeMillis2(instance.timeInMillis),
                remark = remark,
                isSync = true,
            )
        )
        // The false flag starts the first pass: link the rows, then sync them.
        saveBillList(appDatabase, billList, false)
    }

    // 保存账单列表到数据库中
    fun saveBillList(appDatabase: AppDatabase, billList: ArrayList<Bill>, isSync: Boolean) {
        // Each DatabaseHelper task returns a value from startTask that is passed to its
        // onComplete; the chained tasks below run in that order.
        DatabaseHelper<ArrayList<Bill>>().doDatabaseTask(appDatabase, object : DatabaseListener<ArrayList<Bill>> {
            override fun startTask(appDatabase: AppDatabase): ArrayList<Bill> {
                // 向表中插入数据
                appDatabase.billDao().insertBillList(billList)
                val tempList = arrayListOf<Bill>()
                var insertId1 = ""
                var insertId2 = ""

                if (!isSync) {
                    // 查询刚插入的账单
                    for (bill in billList) {
                        // Each inserted row is read back by uuid. The transfer expense uuid goes
                        // to insertId1 and the income uuid to insertId2.
                        val billDB = appDatabase.billDao().queryBillByUUID2(bill.uuid.toString())
                        if (billDB != null) {
                            val insertedId = billDB.uuid
                            if (billDB.categoryName == "内部转账") {
                                if (billDB.isExpense) {
                                    insertId1 = insertedId.toString()
                                } else {
                                    insertId2 = insertedId.toString()
                                }
                            }
                            tempList.add(billDB)
                        }
                    }
                    // Both rows get the same link, for example "transfer:a1,b2", expense uuid
                    // first. The link is set only on these copies, which syncUserBillList passes
                    // back in for the second save.
                    for (bill in tempList) {
                        bill.correlation = "transfer:$insertId1,$insertId2"
                    }
                }
                // In the second pass (isSync true) nothing is queried, so an empty list is
                // returned.
                return tempList
            }

            override fun onComplete(result: ArrayList<Bill>) {
                val tempList = result
                // The second pass posts BillReloadEvent; the first pass hands the linked rows to
                // syncUserBillList. Either way, the full bill list and then the asset list are
                // reloaded into MyApplication.app.
                if (isSync) {
                    EventBus.getDefault().post(BillReloadEvent())
                } else {
                    if (tempList.isNotEmpty()) {
                        // 请求数据接口
                        syncUserBillList(tempList, appDatabase)
                    }
                }
                DatabaseHelper<List<Bill>>().doDatabaseTask(AppDatabase.database, object : DatabaseListener<List<Bill>> {
                    override fun startTask(appDatabase: AppDatabase): List<Bill> {
                        return appDatabase.billDao().getBillList()
                    }

                    override fun onComplete(result: List<Bill>) {
                        MyApplication.app?.billList = ArrayList(result)
                        DatabaseHelper<List<Assets>>().doDatabaseTask(AppDatabase.database, object : DatabaseListener<List<Assets>> {
                            override fun startTask(appDatabase: AppDatabase): List<Assets> {
                                return appDatabase.assetsDao().getAssetsList()
                            }

                            override fun onComplete(result: List<Assets>) {
                                MyApplication.app?.assetsList = ArrayList(result)
                            }
                        })
                    }
                })
            }
        })
    }

    /**
     * 同步账单列表到服务器
     */
    fun syncUserBillList(tempList: ArrayList<Bill>, appDatabase: AppDatabase) {
        // The result of postListServer is handled on Main. On failure each row gets sync false
        // before being saved again, and on success the rows are saved unchanged. If the call
        // throws, the catch ends the work with no second save and no BillReloadEvent.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val isSuccess = BillRepo.postListServer(tempList)
                withContext(Dispatchers.Main) {
                    if (isSuccess) {
                        saveBillList(appDatabase, tempList, true)
                    } else {
                        for (item in tempList) {
                            item.sync = false
                        }
                        saveBillList(appDatabase, tempList, true)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Returns false for an empty string; used by the number pad to handle a trailing dot.
     */
    fun String.endsWithDot(): Boolean {
        if (this.isEmpty()) return false
        return this.last() == '.'
    }

    /**
     * Shared by the keyboard listener, the save button and clickChooseAssets.
     */
    private var isInput = false
    private var numberBtnAmountDialog: WeakReference<NumberBtnDialog>? = null
    var oldAmount = ""
    private fun showAmountBtnDialog() {
        // A pad that is already showing is not opened a second time.
        if (numberBtnAmountDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = NumberBtnDialog(true)
        dialog.onClick = onClick@{
            val text = binding.amount.text.toString()
            // Rejects a second dot, a leading dot on empty text and repeated zeros. Text that is
            // exactly "0" is replaced by the key, so "0" then "." gives ".", and a later "5" gives
            // ".5".
            if (it == "." && text.contains(".")) {
                return@onClick
            }
            if (it == "." && text.isEmpty()) {
                return@onClick
            }
            if (it == "0" && text == "0") {
                return@onClick
            }
            if (text == "0") {
                binding.amount.setText(it)
            } else {
                if (text.endsWithDot()) {
                    if (it == ".") {
                        return@onClick
                    }
                }
                binding.amount.setText(text + it)
            }
        }
        // Drops the last character, if any, and returns the text that is left.
        dialog.onDelete = {
            val text = binding.amount.text.toString()
            binding.amount.setText(if (text.isNotEmpty()) text.dropLast(1) else "")
            binding.amount.text.toString()
        }
        dialog.onTransfrom = {
        }
        // `text` holds the value before the zero is prepended. So ".5" becomes "0.5" and takes the
        // else branch, while "", "." or "0" restores oldAmount. A trailing dot is trimmed, so
        // "12." becomes "12".
        dialog.setOnDismiss {
            val text = binding.amount.text.toString()
            if (text.startsWith(".") && text != ".") {
                binding.amount.setText("0" + binding.amount.text)
            }
            when (text) {
                "", ".", "0" -> {
                    binding.amount.setText(oldAmount)
                }
                else -> {
                    if (binding.amount.text.toString().endsWithDot()) {
                        val temp = binding.amount.text.toString().dropLast(1)
                        binding.amount.setText(temp)
                    }
                }
            }
        }
        numberBtnAmountDialog = WeakReference(dialog)
        numberBtnAmountDialog?.get()?.show(parentFragmentManager)
    }
}
