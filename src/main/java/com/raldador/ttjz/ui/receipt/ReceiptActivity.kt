/*
 * Shows a receipt-style summary of bills for one ledger, or for all ledgers when none is chosen,
 * and for an optional date, and lets the user share it as an image. initView reads the date and
 * ledger extras, slides the panel into view, builds a hidden copy of the share layout and asks the
 * presenter to process the application's bill list. The presenter answers through setInfo, which
 * fills the on-screen views and then the hidden share copy through createShareBitmap. Choosing
 * another ledger updates ledger and symbol and runs dealList again, so both copies stay in step.
 * Closing or pressing back returns the current ledger to the caller.
 */
package com.raldador.ttjz.ui.receipt

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.PetInfo
import com.raldador.ttjz.databinding.ActivityReceiptBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.share.ShareActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.SimpleUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseLedgerDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * 账单
 */
class ReceiptActivity : BasePresenterActivity<ReceiptContract.MyPresenter, ReceiptContract.MyView>(), ReceiptContract.MyView {

    /**
     * Set in getContentView; every other method reads views through it, so the layout must be
     * inflated before initView runs.
     */
    private lateinit var binding: ActivityReceiptBinding

    /**
     * Null means no date came in the intent; setInfo then stamps the receipt with the current time
     * instead of the chosen day.
     */
    private var dateBean: DateBean? = null
    /**
     * On-screen adapter created in initView; setInfo replaces its list and ledger and refreshes
     * it.
     */
    private lateinit var adapter: ReceiptAdapter
    /**
     * Null stands for all ledgers; the ledger dialog changes it, and setFinishResult returns it.
     */
    private var ledger: Ledger? = null
    /**
     * These lateinit views belong to the hidden share layout bound in initShareView, not to the
     * same-named views in binding.
     */
    private lateinit var orderText: TextView
    private lateinit var timeText: TextView
    private lateinit var petText: TextView
    private lateinit var totalText: TextView
    private lateinit var sizeText: TextView
    private lateinit var expenseText: TextView
    private lateinit var incomeText: TextView
    private lateinit var remarkText: TextView
    private lateinit var recycler: RecyclerView
    /**
     * Root of the share layout; it stays GONE except for the moment share captures it.
     */
    private var view: View? = null
    /**
     * Starts as the system currency symbol; initView and the dialog callbacks replace it with the
     * symbol for the ledger's amount type.
     */
    private var symbol = RateUtil.getSystemCurrencySymbol()

    /**
     * Kept weakly so the activity does not hold the dialog; also used to avoid opening a second
     * dialog while one is showing.
     */
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null

    override fun getContentView(): View {
        binding = ActivityReceiptBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        dateBean = intent.getParcelableExtra("date")
        ledger = intent.getParcelableExtra("ledger")
        symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
        // Animates the panel's top margin from screen height minus 120dp down to 0 over 300 ms;
        // with a 2000 px screen and 120dp = 360 px, the margin runs from 1640 to 0.
        val animator = ValueAnimator.ofInt(resources.displayMetrics.heightPixels - Utils.dp2px(120f), 0)
        animator.duration = 300L
        animator.addUpdateListener {
            val layoutParams = binding.layout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = it.animatedValue as Int
            binding.layout.layoutParams = layoutParams
        }
        animator.start()
        // A null ledger shows the all-ledgers label.
        binding.ledgerName.text = ledger?.name ?: "所有账本"
        // Must run before dealList, because setInfo writes the share layout's lateinit views and
        // would throw if they were unbound.
        initShareView()
        binding.closeImg.setOnClickListener {
            clickOperate()
            setFinishResult()
        }
        binding.shareText.setOnClickListener {
            BizEvent.sendTicketShare()
            clickOperate()
            share()
        }
        adapter = ReceiptAdapter(this)
        binding.recycler.adapter = adapter
        // Turns off the list's own vertical scrolling.
        binding.recycler.layoutManager = object : LinearLayoutManager(this@ReceiptActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The presenter works on the application-wide bill list and reports back through setInfo.
        mPresenter.dealList((application as MyApplication).billList, ledger, dateBean)
        binding.ledgerBg.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }

    }

    /**
     * Does not call super, so back always goes through setFinishResult and returns the chosen
     * ledger.
     */
    override fun onBackPressed() {
        setFinishResult()
    }

    /**
     * The result carries the current ledger, which is null after the all-ledgers option.
     */
    private fun setFinishResult() {
        val intent = Intent()
        intent.putExtra("ledger", ledger)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun initShareView() {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, then added to binding.parent and hidden, so it sits in the
        // hierarchy ready to be laid out for capture.
        view = inflater.inflate(R.layout.layout_receipt_share, null)
        orderText = view!!.findViewById(R.id.orderText)
        timeText = view!!.findViewById(R.id.timeText)
        petText = view!!.findViewById(R.id.petText)
        totalText = view!!.findViewById(R.id.totalText)
        sizeText = view!!.findViewById(R.id.sizeText)
        expenseText = view!!.findViewById(R.id.expenseText)
        incomeText = view!!.findViewById(R.id.incomeText)
        remarkText = view!!.findViewById(R.id.remarkText)
        recycler = view!!.findViewById(R.id.recycler)

        binding.parent.addView(view)
        view?.visibility = View.GONE
    }

    private fun share() {

        // Made visible first and the capture posted, so a layout pass runs before shotScrollView;
        // the cast requires the layout root to be a ScrollView.
        view?.visibility = View.VISIBLE
        view?.post {
            val bitmap = SimpleUtils.shotScrollView(view as ScrollView)
            view?.visibility = View.GONE
            // The bitmap goes to ShareActivity through a static field on MyApplication, not
            // through the intent.
            MyApplication.shareBitmap = bitmap
            val intent = Intent(this, ShareActivity::class.java)
            intent.putExtra("shareType", 1)
            startActivity(intent)
        }

    }

    private fun clickChooseLedger() {
        // A second tap while the dialog is showing does nothing.
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        val chooseDialog = ChooseLedgerDialog()
        val bundle = Bundle()
        // Sends 0 when no ledger is selected.
        bundle.putInt("ledgerId", ledger?.id ?: 0)
        bundle.putInt("type", 1)
        bundle.putParcelableArrayList("ledgerList", (application as MyApplication).ledgerList)
        chooseDialog.arguments = bundle
        chooseDialog.setListener(object : ChooseLedgerDialog.ChooserListener {
            override fun onSelected(businessLedger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                ledger = businessLedger
                symbol = LocalCurrencyList.getSymbol(businessLedger.amountType)
                binding.ledgerName.text = businessLedger.name
                // Reruns the presenter so both the screen and the share copy show the new ledger's
                // bills and currency.
                mPresenter.dealList((application as MyApplication).billList, businessLedger, dateBean)
            }

            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
                loginInfo?.user
                // Opened from the dialog's context after the dialog has been dismissed.
                val intent = Intent(chooseDialog.requireContext(), LedgerManagerActivity::class.java)
                chooseDialog.startActivity(intent)
            }

            override fun lookAll() {
                chooseLedgerDialog?.get()?.dismiss()
                // Going back to all ledgers also resets the symbol to whatever getSymbol gives for
                // a null amount type.
                ledger = null
                symbol = LocalCurrencyList.getSymbol(ledger?.amountType)
                binding.ledgerName.text = "所有账本"
                mPresenter.dealList((application as MyApplication).billList, ledger, dateBean)
            }

        })
        chooseLedgerDialog = WeakReference(chooseDialog)
        chooseLedgerDialog?.get()?.show(supportFragmentManager)
    }

    override fun setPresenter(): ReceiptContract.MyPresenter {
        return ReceiptPresenter()
    }


    @SuppressLint("SetTextI18n")
    override fun setInfo(receiptList: ArrayList<ArrayList<Bill>>, total: BigDecimal, expense: BigDecimal, income: BigDecimal, size: Int, bottomHind: String) {
        // With no date, both the time and the order number come from the current time.
        if (dateBean == null) {
            binding.timeText.text = Utils.getDateFromTimeMillis(System.currentTimeMillis())
            binding.orderText.text = Utils.getDateFromTimeMillis7(System.currentTimeMillis()) + "888"
        } else {
            val year = dateBean!!.year
            // The month is treated as zero-based; month 2 and day 5 become "-03-05" in the time
            // and "…0305" followed by the fixed "888" in the order number.
            val month = dateBean!!.month + 1
            val day = dateBean!!.day

            binding.timeText.text = "$year-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day} ${Utils.getDateFromTimeMillis6(System.currentTimeMillis())}"
            binding.orderText.text = "$year${if (month < 10) "0$month" else month}${if (day < 10) "0$day" else day}888"
        }
        // Uses the saved pet first and falls back to the pet inside the stored login info; if both
        // are missing, the nickname text is empty.
        var pet = Configs.getInstance().decodeParcelable("pet", PetInfo::class.java) ?: Configs.getInstance().decodeParcelable(
            "loginInfo",
            LoginInfo::class.java
        )?.pet

        binding.petText.text = pet?.nickname
        // compareTo ignores BigDecimal scale, unlike equals. The prefix is empty for a zero or
        // positive total; a negative total gets "-".
        binding.totalText.text = (if (total.compareTo(BigDecimal(0)) >= 0) "" else "-") + "${symbol}${Utils.formatNumber(total)}"
        // Shows the bill count that the presenter passed in.
        binding.sizeText.text = size.toString()
        binding.expenseText.text = "$symbol${Utils.formatNumber(expense)}"
        binding.incomeText.text = "$symbol${Utils.formatNumber(income)}"
        remarkText.text = bottomHind
        // Swaps the data in the existing adapter rather than creating a new one, then refreshes
        // the whole list.
        adapter.run {
            this.receiptList = receiptList
            this.ledger = this@ReceiptActivity.ledger
            notifyDataSetChanged()
        }
        // Mirrors the same values into the hidden share layout so a later share captures the
        // current state.
        createShareBitmap(receiptList, total, expense, income, size, bottomHind)
    }

    @SuppressLint("SetTextI18n")
    private fun createShareBitmap(receiptList: ArrayList<ArrayList<Bill>>, total: BigDecimal, expense: BigDecimal, income: BigDecimal, size: Int, bottomHind: String) {
        if (dateBean == null) {
            timeText.text = Utils.getDateFromTimeMillis(System.currentTimeMillis())
            orderText.text = Utils.getDateFromTimeMillis7(System.currentTimeMillis()) + "888"
        } else {
            val year = dateBean!!.year
            val month = dateBean!!.month + 1
            val day = dateBean!!.day

            timeText.text = "$year-${if (month < 10) "0$month" else month}-${if (day < 10) "0$day" else day} ${Utils.getDateFromTimeMillis6(System.currentTimeMillis())}"
            orderText.text = "$year${if (month < 10) "0$month" else month}${if (day < 10) "0$day" else day}888"
        }
        var pet = Configs.getInstance().decodeParcelable("pet", PetInfo::class.java) ?: Configs.getInstance().decodeParcelable(
            "loginInfo",
            LoginInfo::class.java
        )?.pet
        petText.text = pet?.nickname
        totalText.text = (if (total.compareTo(BigDecimal(0)) >= 0) "" else "-") + "${symbol}${Utils.formatNumber(total)}"
        sizeText.text = size.toString()
        expenseText.text = "$symbol${Utils.formatNumber(expense)}"
        incomeText.text = "$symbol${Utils.formatNumber(income)}"
        remarkText.text = bottomHind
        // A separate adapter is built on each call, so the share list does not share state with
        // the on-screen one.
        val adapter = ReceiptAdapter(this)
        adapter.run {
            this.receiptList = receiptList
            this.ledger = this@ReceiptActivity.ledger
        }
        recycler.adapter = adapter
        // Scrolling is turned off here as well, matching the on-screen list.
        recycler.layoutManager = object : LinearLayoutManager(this@ReceiptActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }
}
