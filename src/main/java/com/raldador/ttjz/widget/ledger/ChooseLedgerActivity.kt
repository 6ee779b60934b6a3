/*
 * Runs an activity styled as a bottom sheet that lists ledgers horizontally and lets the user pick
 * one, choose all ledgers, or open ledger management. The ledger id comes in as an intent extra
 * from start and the list comes from the application object; both feed ChooseLedgerAdapter. A pick
 * posts the chosen id, or 0 from the all button, on RxBus as a FlutterBizData. The activity then
 * closes with the sheet animation.
 */
package com.raldador.ttjz.widget.ledger

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.R
import com.raldador.ttjz.SimpleDataChange
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LoginInfo
import com.raldador.ttjz.databinding.LayoutChooseLedgerBinding
import com.raldador.ttjz.ui.ledger_manager.LedgerManagerActivity
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus
import com.raldador.ttjz.widget.ChooseLedgerAdapter
import com.raldador.ttjz.widget.ChooseLedgerContract
import com.raldador.ttjz.widget.ChooseLedgerDialog
import com.raldador.ttjz.widget.LedgerItemDecoration

import java.io.Serializable

class ChooseLedgerActivity : BasePresenterActivity<ChooseLedgerContract.MyPresenter, ChooseLedgerContract.MyView>(), ChooseLedgerContract.MyView {

    /**
     * Currently selected ledger; after initData it holds the extra, or 0 when none was passed.
     */
    private var ledgerId: Int? = null
    private var type: Int = 0
    private var isSelectedMore: Boolean = false
    private lateinit var binding: LayoutChooseLedgerBinding
    private lateinit var adapter: ChooseLedgerAdapter
    private var ledgerList: ArrayList<Ledger> = ArrayList()
    private var selectedLedgerList: ArrayList<Ledger> = ArrayList()

    private fun initData() {
        // start stores the id as a Serializable Integer, which reads back here as an int; a null
        // id reads back as the default 0.
        ledgerId = intent.getIntExtra("ledgerId", 0)
        ledgerList = (application as MyApplication).ledgerList
    }

    /**
     * Wraps the id in a SimpleDataChange inside a FlutterBizData and posts it on the default
     * RxBus; the all button sends 0 through here.
     */
    fun sendMessageToFlutter(ledgerId: Int) {
        val flutterBizData = FlutterBizData()
        flutterBizData.simpleDateChange = SimpleDataChange(ledgerId = ledgerId)
        RxBus.getDefault().post(flutterBizData)
    }

    override fun initView() {
        // Window setup runs first, then the intent data is read and the adapter is attached to
        // binding, which getContentView must already have inflated or the lateinit access throws.
        initDialogStyle()
        initData()
        adapter = ChooseLedgerAdapter(this, object : ChooseLedgerDialog.ChooserListener {

            override fun onSelected(ledger: Ledger) {
                sendMessageToFlutter(ledger.id)
                finish()
            }

            override fun lookAll() {

            }

            override fun onClickAdd() {

            }

        })
        adapter.ledgerList = ledgerList
        adapter.selectedId = ledgerId ?: 1
        adapter.selectedLedgerList = selectedLedgerList
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recycler.addItemDecoration(LedgerItemDecoration())
        // With ledgerId 0, for example when start got null, the all option is hidden, since
        // tapping it would only send 0 again.
        binding.allText.visibility = if (ledgerId == 0) View.GONE else View.VISIBLE
        if (isSelectedMore) {
            binding.addText.text = "确认"
        }
        // Opens LedgerManagerActivity and closes this sheet, so going back from there does not
        // show the sheet again.
        binding.addText.setOnClickListener {
            clickOperate()
            val loginInfo = Configs.getInstance().decodeParcelable("loginInfo", LoginInfo::class.java)
            loginInfo?.user
            startActivity(Intent(this, LedgerManagerActivity::class.java))
            finish()
        }
        binding.allText.setOnClickListener {
            clickOperate()
            sendMessageToFlutter(0)
            finish()
        }
    }

    /**
     * Makes the window full width and content height, pins it to the bottom with a 0.6 dim behind
     * it, and plays the sheet animation on entry.
     */
    private fun initDialogStyle() {
        val window = window
        val param = window.attributes
        param.width = WindowManager.LayoutParams.MATCH_PARENT
        param.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM) //可设置dialog的显示位置
        window.setDimAmount(0.6f)
        this.overridePendingTransition(R.anim.dialog_bottom_up, R.anim.dialog_bottom_down)
    }

    override fun getContentView(): View {
        binding = LayoutChooseLedgerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Applies the same animation pair after every finish, so each close, including a pick or the
     * all button, uses the sheet animation.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(R.anim.dialog_bottom_up, R.anim.dialog_bottom_down)
    }

    companion object {
        fun start(context: Context?, ledgerId: Int?) {
            if (context == null) return
            val it = Intent(context, ChooseLedgerActivity::class.java)
            it.putExtra("ledgerId", ledgerId as Serializable?)
            context.startActivity(it)
        }
    }

    override fun setPresenter(): ChooseLedgerContract.MyPresenter {
        return object : ChooseLedgerContract.MyPresenter() {}
    }
}
