/*
 * Creates a ledger (type 0) or edits the ledger passed in the intent (type 1). initView reads the
 * intent extras, fills in the name, cover strip, currency and month start day, and keeps each
 * later choice in a field. Save and delete pass those fields, together with the app database, to
 * the presenter. When showDeleteDialog is called, its confirmation calls deleteLedger with the
 * given bills. The currency and date pickers are held through weak references, and neither one
 * opens while the other is showing.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Cover
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityEditLedgerBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.widget.ChooseCurrencyDialog
import com.raldador.ttjz.widget.DatePickerOneDialog
import com.raldador.ttjz.widget.DeleteAssetsDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.util.Locale

class EditLedgerActivity : BasePresenterActivity<EditLedgerContract.MyPresenter, EditLedgerContract.MyView>(), EditLedgerContract.MyView {

    private lateinit var binding: ActivityEditLedgerBinding

    private lateinit var adapter: EditLedgerAdapter

    /**
     * Taken from the passed ledger, or 1 if there is none. When creating, the "ledgerType" extra
     * replaces it, with a default of 1.
     */
    private var ledgerType = 0

    private var isPublic = false

    //0 创建账本；1编辑账本
    private var type = 0

    private val coverList = ArrayList<Cover>()

    //修改时使用的账本
    private var ledger: Ledger? = null

    /**
     * Read only when creating. With no ledger, setAdapterData preselects the cover whose image
     * equals this value.
     */
    private var ledgerCoverImg: String? = null

    /**
     * The isShowing checks read through this reference so that a second picker is never opened on
     * top of a showing one.
     */
    private var datePickerOneDialog: WeakReference<DatePickerOneDialog>? = null

    private var currency: Currency? = null

    //账本每月起始日
    private var startDay = 1

    private var deleteDialog: WeakReference<DeleteAssetsDialog>? = null
    private var chooseCurrencyDialog: WeakReference<ChooseCurrencyDialog>? = null
    override fun getContentView(): View {
        binding = ActivityEditLedgerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Starts as the system currency id. initView and the currency dialog then overwrite it, and it
     * is the currency id sent on save.
     */
    private var amountType = RateUtil.getSystemCurrencyAmountId()
    override fun initView() {
        val userId = Configs.instance.decodeInt("userId", 0)
        // Sets a flag stored per user, keyed by userId, every time this screen opens.
        Configs.instance.encode("isLedgerEdit_$userId", true)
        type = intent.getIntExtra("type", 0)
        ledger = intent.getParcelableExtra("ledger")
        // ledger is null when nothing was passed. In type 0 the extras below replace both values.
        ledgerType = ledger?.ledgerType ?: 1
        isPublic = ledger?.isPublic ?: false

        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = if (type == 0) "账本管理" else "编辑账本"

        if (type == 0) {
            ledgerType = intent.getIntExtra("ledgerType", 1)
            isPublic = intent.getBooleanExtra("isPublic", false)
            ledgerCoverImg = intent.getStringExtra("ledgerCoverImg")
            binding.layoutTitle.subtitleText.visibility = View.GONE
        } else {
            // Ledger id 1 gets the clear action instead of delete. The same id check picks dialog
            // type 2 in showDeleteDialog.
            if (ledger?.id == 1) {
                binding.layoutTitle.subtitleText.text = "清空账本"
                binding.layoutTitle.subtitleText.visibility = View.VISIBLE
            } else {
                binding.layoutTitle.subtitleText.text = "删除账本"
                binding.layoutTitle.subtitleText.visibility = View.VISIBLE
            }
        }
        // currency stays null if LocalCurrencyList has no entry for the id. refreshCurrency then
        // shows the system currency name.
        amountType = (ledger?.amountType ?: RateUtil.getSystemCurrencyAmountId())
        currency = LocalCurrencyList.getCurrency(amountType)
        refreshCurrency()
        (Glide.with(this)
            .load(resources.getIdentifier(currency?.image?.lowercase(Locale.getDefault()) ?: "", "mipmap", packageName))
            .error("https://cdn.ledger-assets.example/${currency?.image}")
            .into(binding.ivMoneyIcon))
        adapter = EditLedgerAdapter(this)
        // The default ledger id is stored per user and defaults to 1. The switch is checked only
        // when editing the ledger with that id, so a new ledger always starts unchecked.
        val defaultId = Configs.instance.decodeInt("defaultId_$userId", 1)
        binding.defaultSwitch.isChecked =
            ledger != null && ledger!!.id == defaultId
        binding.coverRecycler.adapter = adapter
        binding.coverRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // This must run after the adapter is created, because it assigns adapter.coverList and
        // selectedId.
        setAdapterData()

        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.nameEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Caps the name at 10 characters. For example, pasting 13 characters shows the
            // snackbar and deletes positions 10 to 13. The delete fires this callback again, which
            // now sees 10 and only updates the counter.
            override fun afterTextChanged(editable: Editable?) {
                val length: Int = binding.nameEdit.text.toString().length
                if (length > 10) {
                    showSnackBar(0,"字太多记不住啦~")
                    editable?.delete(10,length);
                }
                binding.numText.text = ""+binding.nameEdit.text.toString().length+"/10"
            }
        })
        // The text is set after the watcher is attached, so the counter is filled and a prefilled
        // name longer than 10 characters is trimmed.
        if (type == 0) {
            binding.nameEdit.setText(intent.getStringExtra("ledgerName"))
        } else {
            binding.nameEdit.setText(ledger?.name)
        }
        // The month start day comes from the ledger, or is 1 when creating.
        startDay = ledger?.monthStartTime ?: 1
        binding.dateText.text = "当月${startDay}日"
        binding.saveText.setOnClickListener {
            clickOperate()
            if (type == 0) {
                BizEvent.sendAccountBookDone(ledgerType)
            }
            // Picks the last cover whose id matches the adapter selection. It stays null when
            // nothing matches, for example when selectedId is -1.
            var cover: Cover? = null
            for (item in coverList) {
                if (item.id == adapter.selectedId) {
                    cover = item
                }
            }
            // The name is sent as the field's Editable, not as a String.
            mPresenter.saveLedger(
                ledgerType, isPublic, amountType,
                binding.nameEdit.text, startDay, cover, binding.defaultSwitch.isChecked, ledger, AppDatabase.getDatabase()
            )
        }
        binding.dateBg.setOnClickListener {
            clickOperate()
            clickDate()
        }
        binding.currencyBg.setOnClickListener {
            clickOperate()
            clickCurrency()
        }
        binding.layoutTitle.subtitleText.setOnClickListener {
            clickOperate()
            mPresenter.delete(ledger, AppDatabase.getDatabase())
        }
    }

    private fun clickCurrency() {
        // Either picker already showing blocks a new one.
        if (datePickerOneDialog?.get()?.isShowing == true)return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return
        val mDialog = ChooseCurrencyDialog()
        val bundle = Bundle()
        bundle.putInt("amountType", amountType)
        mDialog.arguments = bundle
        mDialog.setListener(object : ChooseCurrencyDialog.ChooserListener {
            override fun onSelected(currency: Currency) {
                chooseCurrencyDialog?.get()?.dismiss()
                // The id and the Currency object are updated together so the text and icon match
                // the id that is saved.
                amountType = currency.id
                this@EditLedgerActivity.currency = currency
                refreshCurrency()
            }
        })
        chooseCurrencyDialog = WeakReference(mDialog)
        chooseCurrencyDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * getIdentifier returns 0 when no mipmap has the lowercased image name. Glide then uses the
     * error fallback, which loads a remote image named by currency.image.
     */
    private fun refreshCurrency() {
        if (currency == null) {
            binding.currencyText.text = "${RateUtil.getSystemCurrencyName()} ${RateUtil.getSystemCurrencyENName()}"
        } else {
            binding.currencyText.text = "${currency?.name} ${currency?.enName}"
        }
        Glide.with(this)
            .load(resources.getIdentifier(currency?.image?.lowercase(Locale.getDefault()) ?: "", "mipmap", packageName))
            .error("https://cdn.ledger-assets.example/${currency?.image}")
            .into(binding.ivMoneyIcon)
    }

    override fun showDeleteDialog(billList: ArrayList<Bill>) {
        // Returns if an earlier delete dialog is still showing, so repeated taps open only one.
        if (null != deleteDialog && null != deleteDialog?.get()) {
            if (deleteDialog?.get()!!.isShowing) {
                return
            }
        }
        val mDialog = DeleteAssetsDialog()
        val bundle = Bundle()

        // Type 2 marks ledger id 1, the clear case, and type 1 is a normal delete. This matches
        // the subtitle chosen in initView.
        bundle.putInt("type", if (ledger != null && ledger!!.id == 1) 2 else 1)
        bundle.putString("name", ledger?.name)
        mDialog.arguments = bundle
        mDialog.setListener(object : DeleteAssetsDialog.DeleteListener {
            override fun onSure(isDelete: Boolean) {
                deleteDialog?.get()?.dismiss()
                // The dialog's isDelete choice and the bill list given to this method go to
                // deleteLedger unchanged.
                mPresenter.deleteLedger(ledger, isDelete, AppDatabase.getDatabase(), billList)
            }
        })
        deleteDialog = WeakReference(mDialog)
        deleteDialog?.get()?.show(supportFragmentManager)
    }

    private fun clickDate() {
        if (datePickerOneDialog?.get()?.isShowing == true)return
        if (chooseCurrencyDialog?.get()?.isShowing == true) return
        val mDialog = DatePickerOneDialog()
        val bundle = Bundle()
        bundle.putInt("startDay", startDay)
        mDialog.arguments = bundle
        mDialog.setListener(object : DatePickerOneDialog.DatePickerListener {
            override fun onSelectDate(day: Int) {
                startDay = day
                binding.dateText.text = "当月${startDay}日"
                // Dismisses through the captured dialog itself, not through the weak reference as
                // the currency picker does.
                mDialog.dialog?.dismiss()
            }
        })
        datePickerOneDialog = WeakReference(mDialog)
        datePickerOneDialog?.get()?.show(supportFragmentManager)
    }

    private fun setAdapterData() {
        // The list is rebuilt from the JSON stored under "coverList" and null entries are dropped.
        // If Gson returns null, for instance because nothing is stored, the list stays empty.
        coverList.clear()
        val coverJson = Configs.instance.decodeString("coverList")
        val list = Gson().fromJson<ArrayList<Cover?>>(coverJson, object : TypeToken<ArrayList<Cover?>?>() {}.type
        )
        if (list != null && list.isNotEmpty()) {
            for (item in list) {
                if (item != null)
                    coverList.add(item)
            }
        }

        adapter.coverList = coverList
        // A new ledger selects the cover whose image equals ledgerCoverImg, otherwise the first
        // cover, otherwise -1. An edit uses ledger.coverId, or -1. For example, with covers of ids
        // 3 and 7 and no image match, the new ledger selects 3.
        if (ledger == null) {
            val coverList = coverList.filter { it.image == ledgerCoverImg }
            if (coverList.isNotEmpty())
                adapter.selectedId = coverList[0].id
            else adapter.selectedId = if (this.coverList.isNotEmpty()) this.coverList[0].id else -1
        } else {
            adapter.selectedId = ledger?.coverId ?: -1
        }
        adapter.notifyDataSetChanged()
        // The loop below iterates the coverList field, because the filtered local declared above
        // is out of scope here. For example, with ids 3, 7, 9 and selectedId 9, position becomes
        // 2.
        var position = 0
        // This searches the filtered cover list shown by the adapter. When no cover matches, position stays
        // 0 and the list scrolls to the start.
        coverList.forEachIndexed { pos, cover ->
            run {
                if (cover != null)
                    if (cover.id == adapter.selectedId) {
                        position = pos
                    }
            }
        }
        binding.coverRecycler.scrollToPosition(position)
    }

    /**
     * The base class calls this to get the presenter behind mPresenter.
     */
    override fun setPresenter(): EditLedgerContract.MyPresenter {
        return EditLedgerPresenter()
    }
}
