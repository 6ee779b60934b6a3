/*
 * Shows a centered, full-height dialog that edits several bills at once. The user picks a new
 * ledger, asset account or date through child chooser dialogs, and confirming rebuilds the bills
 * with those picks and hands them to ConfirmListener.onSure. init reads the bills and chooser
 * lists from the fragment arguments and wires each row's click to a chooser method. Each chooser
 * stores its result in a nullable field and updates the row's text, and resetBillList later
 * applies only the fields that were set. The child dialogs are held by weak references so that
 * only one of them can be open at a time.
 */
package com.raldador.ttjz.widget

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.databinding.LayoutEditBillBinding
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.manage_category.ManagerCategoryActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.Utils
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Picks are kept in fields until confirm: no bill is changed before sureText is tapped and
 * resetBillList runs.
 */
class EditBillDialog : BaseDialogFragment<LayoutEditBillBinding>() {
    var listener: ConfirmListener? = null
    /**
     * apply returns the dialog itself, so the listener can be set in a chain before the dialog is
     * shown.
     */
    fun setListener(listener: ConfirmListener?) = apply { this.listener = listener }
    /**
     * Bills to edit, read from the arguments in init. resetBillList changes these same objects in
     * place, for example by marking a public-ledger bill as deleted.
     */
    private var editBillList = ArrayList<Bill>()
    /**
     * ledger, assets and time stay null until the user picks one. resetBillList overwrites a
     * bill's ledger, asset account or date only when the matching field is non-null, so values the
     * user did not pick keep each bill's own.
     */
    private var ledger: Ledger? = null
    private var assets: Assets? = null
    private var category: Category? = null
    /**
     * Epoch milliseconds of the picked day. The time of day comes from the calendar it was built
     * from.
     */
    private var time: Long? = null
    /**
     * These lists are only passed on to the child choosers. resetBillList looks categories up in
     * the application's full list instead.
     */
    private var ledgerList = ArrayList<Ledger>()
    private var assetsList = ArrayList<Assets>()
    private var expenditureList = ArrayList<Category>()
    private var incomeList = ArrayList<Category>()
    /**
     * Weak references to the open child dialogs. A reference that has been cleared returns null
     * from get() and counts as not showing, so it never blocks a new chooser.
     */
    private var dateDialog: WeakReference<DatePickerDialog>? = null

    private var chooseCategoryDialog: WeakReference<ChooseCategoryDialog>? = null
    private var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null

    override fun onClick(v: View?) {}

    override fun setListeners() {}

    /**
     * The argument keys must match the ones the caller puts in the bundle. If there are no
     * arguments, every list stays empty and confirming yields an empty list.
     */
    override fun init() {
        arguments?.let {
            editBillList = it.getParcelableArrayList<Bill?>("editBillList") ?: arrayListOf()
            ledgerList = it.getParcelableArrayList<Ledger?>("ledgerList") ?: arrayListOf()
            assetsList = it.getParcelableArrayList<Assets?>("assetsList") ?: arrayListOf()
            expenditureList = it.getParcelableArrayList<Category?>("expenditureList") ?: arrayListOf()
            incomeList = it.getParcelableArrayList<Category?>("incomeList") ?: arrayListOf()
        }
        // A centered, full-height window with no dim behind it, and it is set not to be
        // cancelable.
        setGravity(Gravity.CENTER)
        setWindowAnimations(R.style.dialog_anim_center_scale)
        setDialogCancelable(false)
        setDimAmount(0.0f)
        setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        binding.view0.visibility = View.GONE
        binding.categoryTitle.visibility = View.GONE
        binding.categoryText.visibility = View.GONE
        binding.editImg0.visibility = View.GONE
        var ledgerId = 0
        editBillList.forEach {
            if (ledgerId == 0) {
                ledgerId = it.ledgerId
            } else if (ledgerId != it.ledgerId) {
                binding.view0.visibility = View.GONE
                binding.categoryTitle.visibility = View.GONE
                binding.categoryText.visibility = View.GONE
                binding.editImg0.visibility = View.GONE
                return@forEach
            }

        }


        // Each button runs clickOperate before its own action. Closing only calls listener.close
        // and leaves the bills untouched.
        binding.closeImg.setOnClickListener {
            clickOperate()
            listener?.close()
        }
        // The list is rebuilt from the current picks on every tap of the confirm button.
        binding.sureText.setOnClickListener {
            clickOperate()
            listener?.onSure(resetBillList())
        }
        binding.view3.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }
        binding.view4.setOnClickListener {
            clickOperate()
            clickChooseAssets()
        }
        binding.view5.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }

        binding.view0.setOnClickListener {
            clickOperate()
            clickChooseCategory()
        }
    }

    /**
     * Builds the result list from editBillList plus the picked ledger, asset and time. A bill in a
     * public ledger yields two entries: an edited copy, then the original marked deleted. For
     * example, editing three bills, one of them in a public ledger, returns four entries.
     */
    private fun resetBillList(): ArrayList<Bill> {
        val tmp = ArrayList<Bill>()
        // If the application instance is null, nothing is processed and the empty list is
        // returned.
        MyApplication.app?.let { app ->
            val categoryList = app.allCategoryList
            editBillList.forEach {
                // The lookup uses the bill's original ledger, before any picked ledger replaces it
                // below.
                val ledgerById = app.getLedgerById(it.ledgerId)
                // Bills of a public ledger are edited as a new copy, the original is marked deleted
                val bill = if (ledgerById != null && ledgerById.isPublic) {
                    it.delete = true
                    Bill(
                        Utils.createUUID(),
                        it.id,
                        null,
                        categoryId = it.categoryId,
                        categoryName = it.categoryName,
                        categoryIcon = it.categoryIcon,
                        ledgerId = it.ledgerId,
                        ledgerName = it.ledgerName,
                        assetsId = it.assetsId,
                        assetsName = it.assetsName,
                        petId = it.petId,
                        search = it.search,
                        amountType = it.amountType,
                        isExpense = it.isExpense,
                        fDate = it.fDate,
                        date = it.date,
                        remark = it.remark,
                        remarkImages = it.remarkImages,
                        isDelete = false,
                        isSync = false,
                        correlation = it.correlation,
                        isAuto = it.isAuto,
                        isAI = it.isAI,
                        chatUuid = it.chatUuid,
                        userId = it.userId
                    )
                } else {
                    it
                }
                // The ledger is replaced before category matching, because matching searches the
                // categories of bill.ledgerId.
                ledger?.let { l ->
                    bill.ledgerId = l.id
                    bill.ledgerName = l.name
                }
                // The bill's current category name is found by id across all categories, so the
                // same-named category can then be found in the target ledger.
                var isContains = false
                var categoryName: String? = null
                for (category in categoryList) {
                    if (category.id == it.categoryId) {
                        categoryName = category.name
                        break
                    }
                }
                // Only categories of the bill's ledger with the same expense flag match. On a
                // match, the id and icon switch and the name stays. For example, an expense named
                // "Food" moved to a ledger that has its own expense "Food" takes that category's
                // id.
                if (!categoryName.isNullOrEmpty()) {
                    for (category in categoryList) {
                        if (category.ledgerId == bill.ledgerId && category.isExpense == bill.isExpense) {
                            if (category.name == categoryName) {
                                isContains = true
                                bill.categoryId = category.id
                                bill.categoryIcon = category.icon
                                break
                            }
                        }
                    }
                }
                // Fall back to the ledger's "other" category when no category of the same name exists
                if (!isContains) {
                    // If the target ledger has no such fallback category either, the bill keeps
                    // its category id, name and icon unchanged.
                    for (category in categoryList) {
                        if (category.ledgerId == bill.ledgerId && category.isExpense == bill.isExpense) {
                            if (category.name == "其他" || category.name == "其它") {
                                bill.categoryId = category.id
                                bill.categoryName = category.name
                                bill.categoryIcon = category.icon
                                break
                            }
                        }
                    }
                }
                assets?.let { a ->
                    bill.assetsId = a.id
                    bill.assetsName = a.accountName
                }
                // The numeric fDate and the string date are both set from the same millis, so they
                // stay consistent.
                time?.let { t ->
                    bill.fDate = t
                    bill.date = Utils.getDateFromTimeMillis2(t)
                }
                // The edited bill goes in first. For a public ledger it is followed by the
                // original, now flagged delete, because the copy differs from it under equals.
                tmp.add(bill)
                if (bill != it) {
                    tmp.add(it)
                }
            }
        }
        return tmp
    }

    private fun clickChooseCategory() {
        // Opens nothing while any chooser or the date picker is already showing. This prevents
        // stacked dialogs from repeated taps.
        if (dateDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseCategoryDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseAssetsDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ChooseCategoryDialog()
        val bundle = Bundle()
        // Tab index 0 is expense and 1 is income. With no category picked yet, the chooser opens
        // on the expense tab.
        bundle.putInt("index", if (category == null) {
            0
        } else {
            if (category?.isExpense == true) {
                0
            } else {
                1
            }
        })
        bundle.putParcelableArrayList("expenditureList", expenditureList)
        bundle.putParcelableArrayList("incomeList", incomeList)
        bundle.putParcelable("category", category)
        dialog.arguments = bundle
        dialog.setListener(object : ChooseCategoryDialog.ChooserListener {
            override fun onSelected(type: Int, category: Category?) {
                chooseCategoryDialog?.get()?.dismiss()
                setCategory(type, category)
            }

            // The category manager receives the list for the tapped tab as JSON. Type 0 sends
            // expenditureList and any other value sends incomeList.
            override fun onClickAdd(type: Int) {
                val intent = Intent(requireActivity, ManagerCategoryActivity::class.java)
                intent.putExtra("categoryJson", Gson().toJson(if (type == 0) expenditureList else incomeList))
                intent.putExtra("type", type)
                requireActivity.startActivity(intent)
                chooseCategoryDialog?.get()?.dismiss()
            }
        })
        chooseCategoryDialog = WeakReference(dialog)
        chooseCategoryDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    private fun setCategory(type: Int, category: Category?) {
        this.category = category
        val categoryText = category?.name
        binding.categoryText.text = categoryText
    }

    private fun clickChooseAssets() {
        if (dateDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseCategoryDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseAssetsDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ChooseAssetsDialog()
        val bundle = Bundle()
        // 0 is sent when no asset account has been picked, and -1 for the ledger below.
        bundle.putInt("assetsId", assets?.id ?: 0)
        bundle.putParcelableArrayList("list", assetsList)
        dialog.arguments = bundle
        dialog.setListener(object : ChooseAssetsDialog.ChooserListener {
            override fun onSelected(assets: Assets) {
                chooseAssetsDialog?.get()?.dismiss()
                setAsset(assets)
            }

            override fun onClickAdd() {
                chooseAssetsDialog?.get()?.dismiss()
                // The login info is read from Configs storage when add is tapped, so the VIP flags
                // are checked as stored at that moment.
                val loginInfo = Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
                val user = loginInfo?.user
                // Non-VIP users are limited to 4 asset accounts
                if (assetsList.size >= 4) {
                    if (user?.normalVipBoolean == true || user?.visitVipBoolean == true) {
                        dialog.startActivity(Intent(dialog.requireActivity, AddAssetActivity::class.java))
                    } else {
                        MemberBenefitActivity.start(dialog.requireContext, EnumMember.VIP, 4, false, "资产账户")
                    }
                } else {
                    dialog.startActivity(Intent(dialog.requireActivity, AddAssetActivity::class.java))
                }
            }
        })
        chooseAssetsDialog = WeakReference(dialog)
        chooseAssetsDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    private fun setAsset(assets: Assets) {
        this.assets = assets
        binding.assetText.text = assets.accountName
    }

    private fun clickChooseLedger() {
        if (dateDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseCategoryDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseAssetsDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = ChooseLedgerDialog()
        val bundle = Bundle()
        bundle.putInt("ledgerId", ledger?.id ?: -1)
        bundle.putInt("type", 0)
        bundle.putParcelableArrayList("ledgerList", ledgerList)
        dialog.arguments = bundle
        dialog.setListener(object : ChooseLedgerDialog.ChooserListener {
            override fun lookAll() {
            }

            override fun onSelected(ledger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                setLedgerInfo(ledger)
            }

            // Unlike the asset chooser, adding a ledger has no count check and always opens
            // LedgerManagerActivity.
            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                val loginInfo: LoginInfo? =
                    Configs.instance.decodeParcelable("loginInfo", LoginInfo::class.java)
                val user: UserInfo? = loginInfo?.user
                dialog.startActivity(Intent(dialog.requireActivity, LedgerManagerActivity::class.java))
            }
        })
        chooseLedgerDialog = WeakReference(dialog)
        chooseLedgerDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    private fun setLedgerInfo(ledger: Ledger) {
        this.ledger = ledger
        binding.accountNameText.text = ledger.name
    }

    private fun showDatePickerDialog() {
        // The calendar starts at the previously picked time, or at the current time if nothing was
        // picked, so the picker opens on that day.
        val cal = Calendar.getInstance()
        time?.let {
            cal.timeInMillis = it
        }
        // The month is Calendar's zero-based value, and onSelectDate writes date.month straight
        // back, so the picker must use the same convention.
        val dateBean = DateBean(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DATE])
        // The date object is built before these guards, but it is discarded if any chooser is
        // already showing.
        if (dateDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseCategoryDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseAssetsDialog?.get()?.isShowing == true) {
            return
        }
        if (chooseLedgerDialog?.get()?.isShowing == true) {
            return
        }
        val dialog = DatePickerDialog()
        val bundle = Bundle()
        bundle.putInt("dateType", 0)
        bundle.putParcelable("date", dateBean)
        dialog.arguments = bundle
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(date: DateBean) {
                dateDialog?.get()?.dismiss()
                // Only year, month and day change, so the hour and minute of the calendar carry
                // over. For example, a day picked at 14:30 is stored with 14:30 on that day.
                cal[Calendar.YEAR] = date.year
                cal[Calendar.MONTH] = date.month
                cal[Calendar.DATE] = date.day
                time = cal.timeInMillis
                binding.timeText.text = Utils.getDateFromTimeMillis3(time!!)
            }
        })
        dateDialog = WeakReference(dialog)
        dateDialog?.get()?.show(requireActivity.supportFragmentManager)
    }

    /**
     * The base class inflates the layout binding through this function reference.
     */
    override fun getInflate(): (LayoutInflater) -> LayoutEditBillBinding {
        return LayoutEditBillBinding::inflate
    }


    /**
     * onSure receives the list built by resetBillList, which can hold more entries than the bills
     * passed in. close is called from the close icon only.
     */
    interface ConfirmListener {
        fun onSure(billList: ArrayList<Bill>)
        fun close()
    }
}
