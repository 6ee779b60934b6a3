package com.raldador.ttjz.ui.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.base.BaseFragmentPagerAdapter
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.bean.GoodsInfo
import com.raldador.ttjz.bean.InitSDK
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityAccountBinding
import com.raldador.ttjz.ui.add_asset.AddAssetActivity
import com.raldador.ttjz.ui.category.CategoryFragment
import com.raldador.ttjz.ui.comment.CommentActivity
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.personal_setting.KeyboardNumStyle
import com.raldador.ttjz.ui.task_complete.TaskCompleteActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.AutoLimitDialog
import com.raldador.ttjz.widget.ChooseAssetsDialog
import com.raldador.ttjz.widget.ChooseImgDialog
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.PrivacyDialog
import rx.Subscription
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * 记账：新记一笔支出或收入（单笔或连续），或修改 bill 传入的账单。
 * Extras: date (DateBean), ledgerId, assetsId, isChangeAssets, bill, formAddChat, index (0 支出 1 收入),
 * isAuto, category.
 */
class AccountActivity : BasePresenterActivity<AccountContract.MyPresenter, AccountContract.MyView>(),
    AccountContract.MyView, CategoryFragment.CategoryListener {

    private lateinit var binding: ActivityAccountBinding
    private lateinit var historyMarkAdapter: HistoryMarkAdapter

    private var bill: Bill? = null //修改的账单
    private var isAuto = false
    private var date = DateBean.today()
    private var ledgerId = 1
    private var assetsId = 0
    private var isChangeAssets = false
    private var index = 0 //0支出 1收入
    private var categoryId: Int? = null

    private var currentLedger: Ledger? = null
    private var currentAssets: Assets? = null
    private val selectedCategory = arrayOfNulls<Category>(2) //0支出 1收入
    private var remarkImgList = arrayListOf<String>()
    private var mSubscription: Subscription? = null

    var autoLimitDialog: WeakReference<AutoLimitDialog>? = null
    private var chooseAssetsDialog: WeakReference<ChooseAssetsDialog>? = null
    private var chooseLedgerDialog: WeakReference<ChooseLedgerDialog>? = null
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null
    private var chooseImgDialog: WeakReference<ChooseImgDialog>? = null

    private val app get() = application as MyApplication
    private val accountUserId get() = Configs.getInstance().decodeInt("userId", 0)

    override fun getContentView(): View {
        binding = ActivityAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): AccountContract.MyPresenter = AccountPresenter()

    override fun initView() {
        bill = intent.getParcelableExtra("bill")
        isAuto = intent.getBooleanExtra("isAuto", false)
        val category = intent.getParcelableExtra<Category>("category")
        val bill = bill
        date = intent.getParcelableExtra("date") ?: bill?.let { dateOf(it.fDate) } ?: DateBean.today()
        index = if (bill != null) (if (bill.isExpense) 0 else 1) else intent.getIntExtra("index", if (category?.isExpense == false) 1 else 0)
        categoryId = category?.id ?: bill?.categoryId
        ledgerId = intent.getIntExtra("ledgerId", 0).takeIf { it != 0 } ?: bill?.ledgerId
            ?: Configs.getInstance().decodeInt("defaultId_$accountUserId", 1)
        assetsId = intent.getIntExtra("assetsId", -1).takeIf { it >= 0 } ?: bill?.assetsId
            ?: Configs.getInstance().decodeInt("assetsId_$accountUserId", 0)
        isChangeAssets = intent.getBooleanExtra("isChangeAssets", false)
        mPresenter.formAddChat = intent.getBooleanExtra("formAddChat", false)
        mPresenter.isSingleAccount = Configs.getInstance().decodeBool("Account_Is_Single_$accountUserId", true)
        setWayText(if (mPresenter.isSingleAccount) "单笔记账" else "连续记账")

        bill?.let {
            mPresenter.setNum(it.search)
            setRemarkText(it.remark)
            remarkImgList = ArrayList(it.remarkImages ?: arrayListOf())
        } ?: setText("0")
        setCountText()
        setDateText()

        historyMarkAdapter = HistoryMarkAdapter(this)
        binding.historyRemarkRecyclerView.adapter = historyMarkAdapter
        binding.historyRemarkRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        hideMarkList()
        binding.progressBarLayout.visibility = View.GONE

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setTab(position)
                onCategoryChanged(selectedCategory[position])
            }
        })
        setTab(index)
        initListeners()
        initData()

        // A Bill event means the data in MyApplication changed (a category, account or ledger was
        // added or edited elsewhere): reload them.
        mSubscription = RxBus.getDefault().onSubscribe(RxBus.getDefault().toObservable(Bill::class.java)) {
            initData(true)
        }
        if (isAuto) showAutoLimitDialog()
    }

    private fun initListeners() {
        binding.backImg.setOnClickListener { clickOperate(); finish() }
        binding.expenditureImg.setOnClickListener { clickOperate(); binding.viewPager.currentItem = 0 }
        binding.incomeImg.setOnClickListener { clickOperate(); binding.viewPager.currentItem = 1 }
        val nums = listOf(binding.num0, binding.num1, binding.num2, binding.num3, binding.num4,
            binding.num5, binding.num6, binding.num7, binding.num8, binding.num9)
        // The ascending order swaps the 1-2-3 and 7-8-9 rows, as the other keypads do.
        val keys = if (KeyboardNumStyle.isAsc()) listOf(0, 7, 8, 9, 4, 5, 6, 1, 2, 3) else (0..9).toList()
        nums.forEachIndexed { i, view -> view.text = "${keys[i]}"; view.setOnClickListener { clickOperate(); mPresenter.appendNum(keys[i]) } }
        binding.dotText.setOnClickListener { clickOperate(); mPresenter.appendDot() }
        binding.addText.setOnClickListener { clickOperate(); mPresenter.operate("+") }
        binding.reduceText.setOnClickListener { clickOperate(); mPresenter.operate("-") }
        binding.deleteImg.setOnClickListener { clickOperate(); mPresenter.delete() }
        binding.completeText.setOnClickListener { clickOperate(); complete() }
        binding.changeWayImg.setOnClickListener { clickOperate(); mPresenter.changeWay() }
        binding.changeAccountImg.setOnClickListener { clickOperate(); clickChooseAssets() }
        binding.accountImg.setOnClickListener { clickOperate(); clickChooseAssets() }
        binding.titleView.setOnClickListener { clickOperate(); clickChooseLedger() }
        binding.titleText.setOnClickListener { clickOperate(); clickChooseLedger() }
        binding.todayView.setOnClickListener { clickOperate(); showDatePickerDialog() }
        binding.todayText.setOnClickListener { clickOperate(); showDatePickerDialog() }
        binding.cameraImg.setOnClickListener { clickOperate(); showChooseImgDialog() }
    }

    /**
     * Accounts first, then the ledger, whose categories come back through setAllCategoryList.
     */
    private fun initData(isForceChange: Boolean = false) {
        mPresenter.dealAssets(isChangeAssets, currentAssets?.id ?: assetsId, currentCategory(), app.assetsList)
        val id = currentLedger?.id ?: app.getDefaultLedger(ledgerId)?.id ?: ledgerId
        mPresenter.dealLedger(id, app.ledgerList, isForceChange)
    }

    private fun currentCategory(): Category? = selectedCategory[binding.viewPager.currentItem]

    private fun complete() {
        if (!Configs.getInstance().decodeBool("isAgreePrivacy", false)) {
            mPresenter.complete()
            return
        }
        val assets = currentAssets ?: return
        // An over-the-limit automatic bill is recorded by hand, as a new bill.
        mPresenter.complete(
            filesDir, Editable.Factory.getInstance().newEditable(binding.remarkText.text), if (isAuto) null else bill, currentCategory(), assets,
            currentLedger, binding.viewPager.currentItem, date, AppDatabase.getDatabase(),
            app.getBudgetList(date), ArrayList(remarkImgList)
        )
    }

    private fun setTab(position: Int) {
        binding.expenditureImg.isSelected = position == 0
        binding.incomeImg.isSelected = position == 1
        if (binding.viewPager.adapter != null && binding.viewPager.currentItem != position) {
            binding.viewPager.currentItem = position
        }
    }

    private fun dateOf(time: Long): DateBean {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        return DateBean(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
    }

    private fun setDateText() {
        val today = DateBean.today()
        binding.todayText.text = when {
            date == today -> "今天"
            date.year == today.year -> "${date.month + 1}月${date.day}日"
            else -> "${date.year}年${date.month + 1}月${date.day}日"
        }
    }

    private fun setCountText() {
        binding.countText.text = remarkImgList.size.toString()
        binding.countLayout.visibility = if (remarkImgList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun isDialogShowing(): Boolean =
        chooseAssetsDialog?.get()?.isShowing == true || chooseLedgerDialog?.get()?.isShowing == true ||
            datePickerDialog?.get()?.isShowing == true || chooseImgDialog?.get()?.isShowing == true

    private fun clickChooseAssets() {
        if (isDialogShowing()) return
        val dialog = ChooseAssetsDialog()
        val arguments = Bundle()
        arguments.putInt("assetsId", currentAssets?.id ?: 0)
        arguments.putParcelableArrayList("list", mPresenter.list)
        dialog.arguments = arguments
        dialog.setListener(object : ChooseAssetsDialog.ChooserListener {
            override fun onSelected(assets: Assets) {
                chooseAssetsDialog?.get()?.dismiss()
                // A chosen account is kept, even when the category has an account of its own.
                isChangeAssets = true
                setAssets(assets)
            }

            override fun onClickAdd() {
                chooseAssetsDialog?.get()?.dismiss()
                val user = LoginCache.user
                // mPresenter.list holds the "不计入账户" entry besides the accounts.
                if (mPresenter.list.size >= 4 && user?.normalVipBoolean != true && user?.visitVipBoolean != true) {
                    MemberBenefitActivity.start(this@AccountActivity, EnumMember.VIP, 4, false, "资产账户", null, null)
                } else {
                    startActivity(Intent(this@AccountActivity, AddAssetActivity::class.java))
                }
            }
        })
        chooseAssetsDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    private fun clickChooseLedger() {
        if (isDialogShowing()) return
        val dialog = ChooseLedgerDialog()
        val arguments = Bundle()
        arguments.putInt("ledgerId", currentLedger?.id ?: 1)
        arguments.putInt("type", 0)
        arguments.putParcelableArrayList("ledgerList", mPresenter.ledgerList)
        dialog.arguments = arguments
        dialog.setListener(object : ChooseLedgerDialog.ChooserListener {
            override fun onSelected(ledger: Ledger) {
                chooseLedgerDialog?.get()?.dismiss()
                setLedger(ledger)
            }

            override fun onClickAdd() {
                chooseLedgerDialog?.get()?.dismiss()
                startActivity(Intent(this@AccountActivity, LedgerManagerActivity::class.java))
            }

            override fun lookAll() {
            }
        })
        chooseLedgerDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    private fun showDatePickerDialog() {
        if (isDialogShowing()) return
        val dialog = DatePickerDialog()
        val arguments = Bundle()
        arguments.putInt("dateType", 0)
        arguments.putParcelable("date", DateBean(date.year, date.month, date.day))
        dialog.arguments = arguments
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(date: DateBean) {
                dialog.dialog?.dismiss()
                this@AccountActivity.date = date
                setDateText()
            }
        })
        datePickerDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    private fun showChooseImgDialog() {
        if (isDialogShowing()) return
        val dialog = ChooseImgDialog()
        val arguments = Bundle()
        arguments.putStringArrayList("imgList", ArrayList(remarkImgList))
        arguments.putBoolean("isVip", LoginCache.isVipCheckOr(normal = true, visit = true))
        dialog.arguments = arguments
        dialog.listener = object : ChooseImgDialog.ChooserListener {
            override fun onAdd() {
                PicturePage().createSelectMaxNum(this@AccountActivity) { paths ->
                    val list = ArrayList(remarkImgList)
                    paths.forEach { list.add("filePath:$it") }
                    remarkImgList = list
                    setCountText()
                    chooseImgDialog?.get()?.updateList(ArrayList(list))
                }
            }

            override fun onSelectImg(imgList: ArrayList<String>) {
                remarkImgList = ArrayList(imgList)
                setCountText()
                chooseImgDialog?.get()?.dismiss()
            }
        }
        chooseImgDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    private fun showAutoLimitDialog() {
        if (autoLimitDialog?.get()?.isShowing == true) return
        val dialog = AutoLimitDialog()
        dialog.listener = object : AutoLimitDialog.ConfirmListener {
            override fun onCancel() {
                autoLimitDialog?.get()?.dismiss()
            }

            override fun onSure() {
                MemberBenefitActivity.start(this@AccountActivity, EnumMember.VIP, 1, false, "自动记账", AutoLimitDismissCallback(this@AccountActivity))
            }
        }
        autoLimitDialog = WeakReference(dialog)
        dialog.show(supportFragmentManager)
    }

    fun deleteRemarkText(text: String) {
        mPresenter.deleteMark(text, currentCategory())
    }

    override fun onSelected(type: Int, category: Category?) {
        selectedCategory[type] = category
        if (type == binding.viewPager.currentItem) onCategoryChanged(category)
    }

    /**
     * The category's remark history, and its own account unless one was chosen here.
     */
    private fun onCategoryChanged(category: Category?) {
        mPresenter.getHistoryList(category)
        mPresenter.dealAssets(isChangeAssets, currentAssets?.id ?: assetsId, category, app.assetsList)
    }

    override fun setWayText(text: String) {
        binding.subtitleText.text = text
    }

    override fun setAllCategoryList(list: ArrayList<Category>) {
        val ledger = currentLedger ?: return
        if (binding.viewPager.adapter != null) index = binding.viewPager.currentItem
        val ids = selectedCategory.map { it?.id ?: categoryId }
        // The pages report their selection again, from this ledger's categories.
        selectedCategory.fill(null)
        (binding.viewPager.adapter as? BaseFragmentPagerAdapter)?.clear(binding.viewPager)
        val fragments = arrayListOf<Fragment>(
            CategoryFragment.newInstance(0, ids[0], list, ledger),
            CategoryFragment.newInstance(1, ids[1], list, ledger)
        )
        binding.viewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.currentItem = index
        setTab(index)
    }

    override fun updateAssetsId() {
        // Continuous mode: the next bill starts from the account just used and without photos.
        assetsId = Configs.getInstance().decodeInt("assetsId_$accountUserId", assetsId)
        clearRemarkImg()
        mPresenter.dealAssets(true, assetsId, currentCategory(), app.assetsList)
    }

    override fun clearRemarkImg() {
        remarkImgList = arrayListOf()
        setCountText()
    }

    override fun showPrivacyDialog() {
        val dialog = PrivacyDialog()
        dialog.arguments = Bundle().apply { putInt("type", 0) }
        dialog.setListener(object : PrivacyDialog.ClickListener {
            override fun onClickAgree() {
                dialog.dismiss()
                Configs.getInstance().encode("isAgreePrivacy", true)
                val flutterBizData = FlutterBizData()
                flutterBizData.isChangePrivacyState = true
                RxBus.getDefault().post(InitSDK())
                RxBus.getDefault().post(flutterBizData)
                binding.progressBarLayout.visibility = View.VISIBLE
                mPresenter.getUpdateInfo()
            }

            override fun onClickDisagree() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager)
    }

    override fun loginSuccess() {
        mPresenter.getBaseInfo()
    }

    override fun loadFinish() {
        binding.progressBarLayout.visibility = View.GONE
        currentLedger = null
        initData(true)
    }

    override fun saveBillSuccess(id: String) {
        mPresenter.addManualChat(id)
    }

    override fun startCommentDialogActivity() {
        startActivity(Intent(this, CommentActivity::class.java))
    }

    override fun setLedger(ledger: Ledger, isForceChange: Boolean) {
        // The same ledger is loaded again only when forced (its data changed).
        if (currentLedger?.id == ledger.id && !isForceChange) return
        currentLedger = ledger
        binding.titleText.text = ledger.name ?: "默认账本"
        binding.symbolText.text = LocalCurrencyList.getSymbol(ledger.amountType)
        app.getCategoryList(ledger) { list ->
            mPresenter.dealCategoryList(AppDatabase.getDatabase(), list)
        }
    }

    override fun startTaskActivity(type: Int, goodsList: ArrayList<GoodsInfo>) {
        val intent = Intent(this, TaskCompleteActivity::class.java)
        intent.putExtra("type", type)
        intent.putParcelableArrayListExtra("goodsList", goodsList)
        startActivity(intent)
    }

    override fun close() {
        finish()
    }

    override fun setAssets(assets: Assets) {
        currentAssets = assets
        Utils.glideLoadImage(this, assets.icon, binding.accountImg)
    }

    override fun showMarkListIs(markList: ArrayList<String>) {
        historyMarkAdapter.historyMarkList = markList
        historyMarkAdapter.notifyDataSetChanged()
        binding.historyRemarkRecyclerView.visibility = View.VISIBLE
        binding.markBgView.visibility = View.VISIBLE
    }

    override fun hideMarkList() {
        binding.historyRemarkRecyclerView.visibility = View.GONE
        binding.markBgView.visibility = View.GONE
    }

    override fun setText(text: String) {
        binding.numText.text = text
    }

    override fun setRemarkText(text: String?) {
        binding.remarkText.setText(text)
        binding.remarkText.setSelection(binding.remarkText.text.length)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscription?.unsubscribe()
    }
}
