/*
 * Shows the bills of one day as a receipt inside a ViewPager2, either for one chosen ledger or for
 * all ledgers. The list itself is built by the presenter: each reload passes the application's
 * billList, the current ledger and a time to dealList, and the view reads the result back from
 * mPresenter.list in setBillList, showDefault and setInfo. Picking a ledger, picking a date,
 * returning from a launched screen, or any Bill event on RxBus all trigger that reload. A hidden
 * share layout holds the selected receipt, and share() captures it as a bitmap for ShareActivity.
 * initShareView must run before setInfo or showDefault, because both write into the share layout's
 * lateinit views.
 */
package com.raldador.ttjz.ui.receipt_box

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.bean.PetInfo
import com.raldador.ttjz.databinding.ActivityReceiptBoxBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.ui.receipt.ReceiptAdapter
import com.raldador.ttjz.ui.share.ShareActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.SimpleUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.DatePickerDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Calendar
import rx.Subscription

/**
 * Acts as the contract's view. The presenter is created through setPresenter and is reached as
 * mPresenter.
 */
class ReceiptBoxActivity : BasePresenterActivity<ReceiptBoxContract.MyPresenter, ReceiptBoxContract.MyView>(),
    ReceiptBoxContract.MyView {

    private lateinit var binding: ActivityReceiptBoxBinding

    private lateinit var adapter: ReceiptBoxAdapter
    /**
     * Created in initView and handed to ReceiptBoxAdapter. Only screens started through this
     * launcher can change the ledger through their result.
     */
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Null means all ledgers. In that case the title shows the all-ledgers label and ledgerId 0
     * goes to the chooser.
     */
    var ledger: Ledger? = null

    /**
     * Epoch milliseconds of the receipt day. It comes from the "time" extra, defaults to now, and
     * is overwritten by setInfo on every page change.
     */
    private var time: Long = 0
    /**
     * The weak references are used only to check isShowing. This keeps the ledger chooser and the
     * date picker from opening on top of each other or twice.
     */
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    var datePickerDialog: WeakReference<DatePickerDialog>? = null

    /**
     * The currency prefix for the current ledger, falling back to the system currency when ledger
     * is null. The share layout does not use it: createShareBitmap computes its own symbol from
     * the receipt's ledger.
     */
    private var symbol = RateUtil.getSystemCurrencySymbol()

    /**
     * These views belong to the off-screen share layout inflated in initShareView, not to binding.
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
    private var mSubscription: Subscription? = null
    /**
     * Root of the share layout. share() casts it to ScrollView, so the layout's root must stay a
     * ScrollView.
     */
    private var view: View? = null
    /**
     * True until the first setInfo. That first page jump happens without smooth scrolling; later
     * jumps animate.
     */
    private var isFirst = true

    override fun getContentView(): View {
        binding = ActivityReceiptBoxBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // The one-shot animation plays first. When it ends it is hidden and the looping animation
        // is shown in its place.
        binding.onceLottie.playAnimation()
        binding.onceLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.repeatLottie.visibility = View.VISIBLE
                binding.onceLottie.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        time = intent.getLongExtra("time", System.currentTimeMillis())
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        // A result with a ledger whose id differs from the current one switches to that ledger. A
        // result with no ledger while one is selected switches back to all ledgers. Any other
        // result, such as the same ledger again, causes no reload.
        intentActivityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(it: ActivityResult?) {
                        if (it?.resultCode == Activity.RESULT_OK && it.data != null) {
                            val data = it.data
                            val newLedger = data!!.getParcelableExtra<Ledger>("ledger")
                            if (newLedger != null && newLedger.id != ledger?.id) {
                                ledger = newLedger
                                symbol = LocalCurrencyList.getSymbol(ledger!!.amountType)
                                binding.ledgerName.text = ledger!!.name
                                mPresenter.dealList(
                                    (this@ReceiptBoxActivity.application as MyApplication).billList,
                                    ledger,
                                    time
                                )
                            } else {
                                // This branch only fires when a ledger was selected. If both are
                                // null, nothing is reloaded.
                                if (newLedger == null && ledger != null) {
                                    ledger = null
                                    symbol = RateUtil.getSystemCurrencySymbol()
                                    binding.ledgerName.text = "所有账本"
                                    mPresenter.dealList(
                                        (this@ReceiptBoxActivity.application as MyApplication).billList,
                                        ledger,
                                        time
                                    )
                                }
                            }
                        }
                    }
                })
        adapter = ReceiptBoxAdapter(this, intentActivityResultLauncher)
        binding.viewPager.adapter = adapter
        // Outgoing pages stay untouched. An incoming page is pinned in place and pushed below the
        // others. For example, at position 0.5 with width 1080, translationX is -540, which
        // cancels the pager's own 540 offset. The current page therefore slides away over a
        // stationary next page.
        binding.viewPager.setPageTransformer { page, position ->
            if (position <= 0f) {
                // 将动画作用在上一个页面
                // 使之保持状态不变
                page.translationX = 0f
                page.translationZ = 0f
            } else {
                // 对当前页面作用动画
                // 控制作用在前一个页面的动画为水平移动
                page.translationX = -page.width * position
                // 控制Z轴，处于底层
                page.translationZ = -position
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Guards against a callback arriving after the list has shrunk.
                if (position < mPresenter.list.size) {
                    setInfo(mPresenter.list[position].time, position)
                }
            }
        })
        initShareView()
        binding.ledgerBg.setOnClickListener {
            clickOperate()
            clickChooseLedger()
        }
        binding.timeText.setOnClickListener {
            clickOperate()
            showDatePickerDialog()
        }
        binding.defaultButton.setOnClickListener {
            clickOperate()
            startAccountActivity()
        }
        binding.shareText.setOnClickListener {
            clickOperate()
            share()
        }
        // The initial load runs before the subscription exists. From then on, every Bill posted on
        // RxBus reloads using the current ledger and time.
        mPresenter.dealList((this.application as MyApplication).billList, ledger, time)
        mSubscription = RxBus.getDefault().onSubscribe<Bill>(RxBus.getDefault().toObservable(Bill::class.java)) {
            mPresenter.dealList((this.application as MyApplication).billList, ledger, time)
        }
    }

    private fun initShareView() {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent and then added to binding.parent. It is kept GONE so it takes
        // no space, while its child views can still be filled for sharing.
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

    /**
     * Only fills the share layout's views from the receipt. The bitmap itself is taken later, in
     * share().
     */
    private fun createShareBitmap(receipt: Receipt) {
        val receiptLedger = receipt.ledger
        val symbol = LocalCurrencyList.getSymbol(receiptLedger?.amountType)
        // The printed time is the moment of sharing, not the receipt's date.
        timeText.text = Utils.getDateFromTimeMillis9(System.currentTimeMillis())+
                " "+Utils.getDateFromTimeMillis6(System.currentTimeMillis())
        // The order text is the receipt's date in the format of getDateFromTimeMillis7, followed
        // by a fixed "888".
        orderText.text = Utils.getDateFromTimeMillis7(receipt.time)+"888"
        // A pet stored under "pet" wins. Otherwise the pet from the stored login info is used, and
        // if both are missing the text becomes null.
        var pet = Configs.getInstance().decodeParcelable("pet", PetInfo::class.java)
        if (pet == null) {
            val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
            pet = loginInfo?.pet
        }
        petText.text = pet?.nickname
        // The prefix is empty for a zero or positive total; a negative total gets
        // "-".
        var totalStr = if (receipt.total.compareTo(BigDecimal(0)) >= 0) "" else "-"
        totalStr += "$symbol${Utils.formatNumber(receipt.total)}"
        totalText.text = totalStr
        sizeText.text = "${receipt.size}"
        expenseText.text = "$symbol${Utils.formatNumber(receipt.expense)}"
        incomeText.text = "$symbol${Utils.formatNumber(receipt.income)}"
        remarkText.text = receipt.bottomHind
        // The adapter receives the activity's current ledger, not receipt.ledger.
        val receiptAdapter = ReceiptAdapter(this)
        receiptAdapter.receiptList = receipt.receiptList
        receiptAdapter.ledger = ledger
        recycler.adapter = receiptAdapter
        // Vertical scrolling is turned off, so the list cannot be scrolled on its own inside the
        // share layout.
        recycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //禁止竖直方向滑动
                return false
            }
        }
    }

    /**
     * The layout is made visible and the capture is posted, so it runs after a layout pass has
     * measured the view. It is hidden again right after starting ShareActivity.
     */
    private fun share() {
        view?.visibility = View.VISIBLE
        view?.post {
            val bitmap = SimpleUtils.shotScrollView(view as ScrollView)
            // The bitmap is handed over through MyApplication rather than the intent. shareType 1
            // is the only hint ShareActivity receives.
            MyApplication.setShareBitmap(bitmap)
            val shareIntent = Intent(this, ShareActivity::class.java)
            shareIntent.putExtra("shareType", 1)
            startActivity(shareIntent)
            view?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the subscription created in initView is released here.
        if (mSubscription == null || !mSubscription!!.isUnsubscribed) {
            mSubscription?.unsubscribe()
        }
    }

    //小票界面点击“开始记账”,有已经切换好的账本就带上该账本的id
    private fun startAccountActivity() {
        val c = Calendar.getInstance()
        c.setTimeInMillis(time)
        val intent = Intent(this, AccountActivity::class.java)
        // Calendar.MONTH is zero-based, so DateBean receives January as 0. The same convention is
        // used in showDatePickerDialog and showDefault.
        intent.putExtra("date", DateBean(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]))
        intent.putExtra("ledgerId", ledger?.id)
        startActivity(intent)
        BizEvent.sendAddAccountClick("小票机")
    }

    private fun showDatePickerDialog() {
        val c = Calendar.getInstance()
        // A time of 0 or less falls back to today.
        if (time > 0) c.setTimeInMillis(time)
        val dateBean = DateBean(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (datePickerDialog?.get()?.isShowing == true) return
        val temp = DatePickerDialog()
        val args = Bundle()
        args.putInt("dateType", DatePickerDialog.TYPE_DAY)
        args.putParcelable("date", dateBean)
        // A ledger without its own setting, or no ledger at all, uses 1 as the month start day.
        args.putInt("startMonthDay", ledger?.monthStartTime ?: 1)
        temp.setArguments(args)
        temp.setListener(object : DatePickerDialog.DatePickerListener {
            // Reloads for the start of the picked day. time itself is not changed here; setInfo
            // updates it when a page is selected.
            override fun onSelectDate(dateBean: DateBean) {
                temp.dialog?.dismiss()
                mPresenter.dealList(
                    (this@ReceiptBoxActivity.application as MyApplication).billList,
                    ledger,
                    Utils.getDayFirstTime(dateBean).timeInMillis
                )
            }
        })
        datePickerDialog = WeakReference(temp)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }

    private fun clickChooseLedger() {
        if (chooseLedgerDialog?.get()?.isShowing == true) return
        if (datePickerDialog?.get()?.isShowing == true) return
        val temp = ChooseLedgerDialog()
        val args = Bundle()
        // Sends 0 when all ledgers are shown, together with the application's full ledger list.
        args.putInt("ledgerId", ledger?.id ?: 0)
        args.putInt("type", 1)
        args.putParcelableArrayList("ledgerList", (this.application as MyApplication).ledgerList)
        temp.setArguments(args)
        temp.setListener(object : ChooseLedgerDialog.ChooserListener {
            override fun onSelected(newLedger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                // Unlike the "all ledgers" path in lookAll, this also switches the currency symbol
                // to the chosen ledger's.
                ledger = newLedger
                symbol = LocalCurrencyList.getSymbol(newLedger.amountType)
                binding.ledgerName.text = ledger!!.name
                mPresenter.dealList((this@ReceiptBoxActivity.application as MyApplication).billList, ledger, time)
            }

            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
                loginInfo?.user
                // Started from the dialog fragment, so LedgerManagerActivity's result does not
                // come through intentActivityResultLauncher.
                temp.startActivity(Intent(temp.requireContext(), LedgerManagerActivity::class.java))
            }

            override fun lookAll() {
                chooseLedgerDialog?.get()?.dismiss()
                ledger = null
                binding.ledgerName.text = "所有账本"
                mPresenter.dealList((this@ReceiptBoxActivity.application as MyApplication).billList, ledger, time)
            }
        })
        chooseLedgerDialog = WeakReference(temp)
        chooseLedgerDialog?.get()?.show(supportFragmentManager)
    }

    override fun setPresenter(): ReceiptBoxContract.MyPresenter {
        return ReceiptBoxPresenter()
    }

    /**
     * Out-of-range indexes are ignored. Otherwise it stores the page's time, relabels the date,
     * moves the pager and refills the share layout for that receipt.
     */
    override fun setInfo(date: Long, index: Int) {
        if (index < 0 || index >= mPresenter.list.size) return
        time = date
        binding.timeText.text = "#" + Utils.getDateFromTimeMillis8(time)
        // Assigning flags replaces every paint flag with the underline flag alone.
        binding.timeText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.viewPager.setCurrentItem(index, !isFirst)
        createShareBitmap(mPresenter.list[index])
        isFirst = false
    }

    /**
     * Shows the empty state, but still fills the share layout. It uses a receipt with no entries,
     * zero totals and a count of 0, so sharing works without bills. The bottom text falls back to
     * a fixed line when the presenter has no hint.
     */
    override fun showDefault() {
        binding.defaultGroup.visibility = View.VISIBLE
        binding.viewPager.visibility = View.GONE
        val c = Calendar.getInstance()
        c.setTimeInMillis(time)
        val receipt = Receipt(
            DateBean(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]),
            time,
            ledger,
            ArrayList(),
            BigDecimal(0),
            BigDecimal(0),
            BigDecimal(0),
            0,
            mPresenter.bottomHint ?: "大口吃肉精神抖擞~"
        )
        createShareBitmap(receipt)
    }

    /**
     * Pushes the ledger, a copy of the currency list and the presenter's list to the adapter, then
     * redraws every page.
     */
    override fun setBillList() {
        binding.defaultGroup.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        adapter.ledger = ledger
        adapter.currencyList = ArrayList(LocalCurrencyList.getCurrencyList())
        adapter.list = mPresenter.list
        adapter.notifyDataSetChanged()
    }


}
