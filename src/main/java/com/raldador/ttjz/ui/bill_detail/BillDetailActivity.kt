/*
 * Shows one bill's details. The bill and chat come from the launching intent, the presenter
 * reloads the bill by uuid, and setBillInfo, the view method that receives the loaded bill, fills
 * the screen. Edit and delete are allowed only when the stored userId owns the bill or the bill's
 * userId is 0. Delete goes through a confirm dialog to the presenter; edit first checks the bill's
 * category before opening AccountActivity. Any Bill posted on RxBus triggers another reload until
 * onDestroy unsubscribes, and each render animates the note panel to a height derived from the
 * image count.
 */
package com.raldador.ttjz.ui.bill_detail

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Chat
import com.raldador.ttjz.bean.DatabaseHelper
import com.raldador.ttjz.bean.DatabaseListener
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ActivityBillDetailBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.account.AccountActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.DebugHelper
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ConfirmDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal
import rx.Subscription
import rx.functions.Action1

class BillDetailActivity : BasePresenterActivity<BillDetailContract.MyPresenter, BillDetailContract.MyView>(),
    BillDetailContract.MyView {
    private lateinit var binding: ActivityBillDetailBinding
    /**
     * Replaced on every setBillInfo call, even with null, so later edit, delete and reload actions
     * use whatever the last load produced.
     */
    var myBill: Bill? = null
    /**
     * Read only from the intent and used only when deleting.
     */
    var mChat: Chat? = null
    /**
     * Kept so onDestroy can end the RxBus reload subscription.
     */
    private var mSubscription: Subscription? = null
    private lateinit var adapter: BillImgAdapter
    override fun getContentView(): View {
        binding = ActivityBillDetailBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setPresenter(): BillDetailContract.MyPresenter {
        return BillDetailPresenter()
    }

    override fun initView() {
        BizEvent.sendAccountDetailView()
        adapter = BillImgAdapter(this)
        binding!!.recycler.setAdapter(adapter)
        // Three columns with scrolling turned off in both directions, so every row of the image
        // grid must fit inside the note panel height set in setBillInfo.
        binding!!.recycler.setLayoutManager(object : GridLayoutManager(this@BillDetailActivity, 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        binding!!.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // The bill uses the untyped getParcelableExtra on every SDK level, while the chat uses the
        // typed overload on API 33 and above.
        myBill = intent.getParcelableExtra("bill")
        mChat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("chat", Chat::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("chat")
        }
        binding!!.deleteText.setOnClickListener {
            val userId = Configs.getInstance().decodeInt("userId", 0)
            // && binds tighter than ||, so this passes when a bill exists and either the stored
            // userId equals its userId or its userId is 0. For example, stored userId 0 (the
            // default when none is saved) and bill userId 5 is refused.
            if (myBill != null && userId == myBill!!.userId || myBill != null && myBill!!.userId == 0) {
                clickOperate()
                showConfirmDialog()
            } else {
                showSnackBar(0, "只有创建者才能删除账单", null)
            }
        }
        binding!!.editText.setOnClickListener {
            val userId = Configs.getInstance().decodeInt("userId", 0)
            if (myBill != null && userId == myBill!!.userId || myBill != null && myBill!!.userId == 0) {
                clickOperate()
                BizEvent.sendAccountDetailClick(true)
                startPageBeforeCheck(myBill)
            } else {
                showSnackBar(0, "只有创建者才能编辑账单", null)
            }
        }
        // The posted Bill is ignored. Each event reloads by the uuid of myBill at that moment,
        // which is null if the last load returned null.
        mSubscription = RxBus.getDefault().onSubscribe(
            RxBus.getDefault()
                .toObservable(
                    Bill::class.java
                ), Action1<Bill> { bill: Bill? ->
            mPresenter.getBill(
                AppDatabase.getDatabase(),
                myBill?.uuid
            )
        } as Action1<Bill>
        )
        // The first load; the screen stays empty until setBillInfo receives the result.
        mPresenter.getBill(AppDatabase.getDatabase(), myBill?.uuid)
    }

    /**
     * A null bill opens the editor directly. Otherwise the category lookup runs through
     * DatabaseHelper and onComplete decides. A null categoryId makes startTask return null, which
     * also opens the editor.
     */
    private fun startPageBeforeCheck(myBill: Bill?) {
        if (myBill != null) {
            DatabaseHelper<Category?>().doDatabaseTask(
                AppDatabase.getDatabase(),
                object : DatabaseListener<Category?> {
                    override fun startTask(database: AppDatabase): Category? {
                        return myBill.categoryId?.let { database.categoryDao().getCategory(it) }
                    }

                    override fun onComplete(data: Category?) {
                        // Editing is blocked only for a category that exists, is not a system
                        // category and has isShow false; a missing category still lets the editor
                        // open.
                        if (data == null || data.isSystem || data.isShow) {
                            startAccountActivity()
                        } else {
                            showSnackBar(0, "分类已删除，不能编辑")
                        }
                    }
                })
        } else {
            startAccountActivity()
        }
    }

    /**
     * Held weakly and used only to tell whether a confirm dialog is already showing.
     */
    var confirmDialog: WeakReference<ConfirmDialog>? = null

    private fun showConfirmDialog() {
        // Repeated taps while a dialog is visible return here, so at most one confirm dialog is
        // shown at a time.
        val isShow = confirmDialog != null && confirmDialog!!.get() != null && confirmDialog!!
            .get()!!.isShowing
        if (isShow) {
            return
        }
        val dialog = ConfirmDialog()
        dialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onSure() {
                // The dialog is closed before deleteBill is called with the current bill and the
                // chat from the intent.
                dialog.dialog?.dismiss()
                BizEvent.sendAccountDetailClick(false)
                mPresenter.deleteBill(AppDatabase.getDatabase(), myBill, mChat)
            }
        })
        confirmDialog = WeakReference(dialog)
        confirmDialog?.get()?.show(supportFragmentManager)
    }

    override fun setBillInfo(bill: Bill?) {
        myBill = bill
        if (bill == null) {
            showSnackBar(0, "出问题啦，请稍后再试~")
            return
        }
        // The adapter gets the bill before any image list, so grid items have it when
        // notifyDataSetChanged runs.
        adapter.bill = bill
        binding!!.layoutTitle.titleText.setVisibility(View.VISIBLE)
        val symbol = LocalCurrencyList.getSymbol(bill.amountType)
        if (bill.isExpense) {
            binding!!.layoutTitle.titleText.setText("支出详情")
            binding!!.typeText.setText("支出")
            binding!!.typeText.setTextColor(ContextCompat.getColor(this, R.color.color_red6))
            // bill.search is parsed with BigDecimal(String), which throws NumberFormatException
            // for non-numeric text. The shown amount is a minus sign, the currency symbol from
            // amountType, then Utils.formatNumber of that value.
            binding!!.amountText.setText("-" + symbol + Utils.formatNumber(BigDecimal(bill.search)))
        } else {
            binding!!.layoutTitle.titleText.setText("收入详情")
            binding!!.typeText.setText("收入")
            binding!!.typeText.setTextColor(ContextCompat.getColor(this, R.color.color_blue1))
            binding!!.amountText.setText("+" + symbol + Utils.formatNumber(BigDecimal(bill.search)))
        }
        Utils.glideLoadImage(this, bill.categoryIcon, binding!!.categoryImg)
        binding!!.categoryText.setText(bill.categoryName)
        binding!!.timeText.setText(Utils.getDateFromTimeMillis3(bill.fDate))
        val userId = Configs.getInstance().decodeInt("userId", 0)
        // The asset name is shown only for the user's own or ownerless bills; other users' bills
        // show an empty field. A null assetsName shows the "not counted in an account" text.
        if (bill.userId == 0 || bill.userId == userId) {
            binding!!.assetText.setText(bill.assetsName ?: "不计入账户")
        } else {
            binding!!.assetText.setText("")
        }
        binding!!.accountNameText.setText(bill.ledgerName)
        if (bill.remark.isNullOrEmpty()) {
            binding!!.remarkText.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
            binding!!.remarkText.setText("暂无备注内容呦~")
        } else {
            binding!!.remarkText.setTextColor(ContextCompat.getColor(this, R.color.color_black1))
            binding!!.remarkText.setText(bill.remark.toString())
        }
        // Copied into one ArrayList so the same list and indices reach both the adapter and the
        // preview screen.
        val imgList = ArrayList<String>()
        bill.remarkImages?.let { remarkImages ->
            for (single in remarkImages) {
                imgList.add(single)
            }
        }
        // The base panel height is 560dp, plus extra by image count: 0 → 560, 1 → 770, 2 → 730, 3
        // → 680, 4 to 6 → 785, 7 or more → 910 (dp before conversion).
        var height = Utils.dp2px(560f)
        if (imgList.isEmpty()) {
            binding!!.oneImg.setVisibility(View.GONE)
            binding!!.twoImg1.setVisibility(View.GONE)
            binding!!.twoImg2.setVisibility(View.GONE)
            binding!!.recycler.setVisibility(View.GONE)
        } else if (imgList.size == 1) {
            height += Utils.dp2px(210f)
            binding!!.oneImg.setVisibility(View.VISIBLE)
            showImg(binding!!.oneImg, imgList[0])
            binding!!.oneImg.setOnClickListener {
                clickOperate()
                // Index 0 tells the preview which image to open first; the second image of the
                // two-image layout passes 1.
                PreviewPhotoNewActivity.start(this, bill, imgList, 0)
            }
            binding!!.twoImg1.setVisibility(View.GONE)
            binding!!.twoImg2.setVisibility(View.GONE)
            binding!!.recycler.setVisibility(View.GONE)
        } else if (imgList.size == 2) {
            height += Utils.dp2px(170f)
            binding!!.oneImg.setVisibility(View.GONE)
            binding!!.twoImg1.setVisibility(View.VISIBLE)
            showImg(binding!!.twoImg1, imgList[0])
            binding!!.twoImg1.setOnClickListener {
                clickOperate()
                PreviewPhotoNewActivity.start(this, bill, imgList, 0)
            }
            binding!!.twoImg2.setVisibility(View.VISIBLE)
            showImg(binding!!.twoImg2, imgList[1])
            binding!!.twoImg2.setOnClickListener {
                clickOperate()
                PreviewPhotoNewActivity.start(this, bill, imgList, 1)
            }
            binding!!.recycler.setVisibility(View.GONE)
        } else {
            height += Utils.dp2px(
                if (imgList.size == 3) 120f else if (imgList.size <= 6) 225f else 350f
            )
            binding!!.oneImg.setVisibility(View.GONE)
            binding!!.twoImg1.setVisibility(View.GONE)
            binding!!.twoImg2.setVisibility(View.GONE)
            binding!!.recycler.setVisibility(View.VISIBLE)
            // Three or more images are shown only through the adapter; the single and pair image
            // views are hidden.
            adapter.imgList = imgList
            adapter.notifyDataSetChanged()
        }
        val mAnimator =
            ValueAnimator.ofInt(0, height)
        mAnimator.duration = 1000
        mAnimator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val mLayoutParams = binding!!.noteLayout.getLayoutParams()
            mLayoutParams.height = animatedValue
            binding!!.noteLayout.setLayoutParams(mLayoutParams)
        }
        mAnimator.start()
    }

    private fun showImg(img: ImageView, url: String) {
        // For local files, the text after the first "file:" is the path, e.g. "file:/sdcard/a.jpg"
        // loads "/sdcard/a.jpg".
        if (url.startsWith("file:")) {
            val local = url.split("file:")[1]
            Glide.with(this).load(local).placeholder(R.mipmap.bg_select_img_holder)
                .into(img)
        } else {
            // Remote entries are relative paths appended to Configs.serverUrl(), or, when that is
            // null, to a fixed base chosen by DebugHelper.isDebug().
            val endpoint = Configs.serverUrl() ?: if (DebugHelper.isDebug()) "http://test-gateway.example/file/"
            else "https://cdn.example/"
            Glide.with(this).load(endpoint + url).placeholder(R.mipmap.bg_select_img_holder)
                .into(img)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops bus events from triggering reloads after the screen is destroyed.
        if (mSubscription != null && !mSubscription!!.isUnsubscribed()) {
            mSubscription!!.unsubscribe()
        }
    }

    fun startAccountActivity() {
        val intent = Intent(this, AccountActivity::class.java)
        // Passes the current myBill, which is the reloaded bill once setBillInfo has run rather
        // than the one from the intent.
        intent.putExtra("bill", myBill)
        startActivity(intent)
        BizEvent.sendAddAccountClick("账单详情")
    }
}
