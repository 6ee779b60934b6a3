/*
 * Lets the user pick an anchor currency and lists rate settings for it. The anchor id starts as
 * LocalManualRateCache's last saved id. It drives the header built by refreshAnchorViews and is
 * passed to RateSettingAdapter. Picking a currency in ChooseCurrencyDialog saves the new id and
 * clears manual rates through RateCacheHelper, then re-anchors the adapter and the header. Rows
 * edited on another screen come back through the activity result launcher, which redraws only the
 * row it reports.
 */
package com.raldador.ttjz.ui.rate.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.bean.Currency
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LocalManualRateCache
import com.raldador.ttjz.databinding.ActivityRateSettingBinding
import com.raldador.ttjz.ui.rate.RateCacheHelper
import com.raldador.ttjz.ui.rate.adapter.RateSettingAdapter
import com.raldador.ttjz.ui.rate.convertadd.ExchangeRateAddContract
import com.raldador.ttjz.widget.ChooseCurrencyDialog
import java.lang.ref.WeakReference
import java.util.Locale

class RateSettingActivity : BasePresenterActivity<RateSettingContract.MyPresenter, RateSettingContract.MyView>(),
    ExchangeRateAddContract.MyView {
    private lateinit var binding: ActivityRateSettingBinding
    private lateinit var adapter: RateSettingAdapter
    /**
     * Held weakly so the activity does not keep a dismissed dialog alive; a cleared reference
     * simply counts as not showing.
     */
    private var chooseCurrencyDialog: WeakReference<ChooseCurrencyDialog>? = null
    private var amountType: Int = LocalManualRateCache.getLastId()
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun getContentView(): View {
        binding = ActivityRateSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.layoutTitle.titleText.visibility = View.VISIBLE
        binding.layoutTitle.titleText.text = "汇率"
        binding.layoutTitle.backImg.setOnClickListener {
            clickOperate()
            finish()
        }
        // Registered before the adapter is built because the adapter receives it; a result without
        // adapterPos yields -1 and redraws nothing.
        intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val intent = result.data
                if (result.resultCode == androidx.appcompat.app.AppCompatActivity.RESULT_OK && intent != null) {
                    val adapterPos = intent.getIntExtra("adapterPos", -1)
                    if (adapterPos != -1) {
                        adapter.notifyItemChanged(adapterPos)
                    }
                }
            }
        adapter = RateSettingAdapter(this, intentActivityResultLauncher)
        adapter.setAnchorRateId(amountType)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.itemAnimator = null
        binding.recycler.adapter = adapter

        refreshAnchorViews()
        binding.currencyBg.setOnClickListener {
            clickChooseSymbol()
        }
    }

    private fun refreshAnchorViews() {
        val currency = LocalCurrencyList.getCurrency(amountType)
        val name = currency?.name ?: ""
        val enName = currency?.enName ?: ""
        // A missing currency leaves both parts empty, so the header shows a single space.
        binding.currencyText.text = "$name $enName"
        // Lowercased because it is used as a mipmap resource name, so an image value "USD" looks
        // up "usd"; getIdentifier returns 0 when no resource matches.
        val imgUrl = currency?.image?.lowercase(Locale.getDefault()) ?: ""
        // Prefer the bundled mipmap icon, fall back to the remote image
        Glide.with(this).load(resources.getIdentifier(imgUrl, "mipmap", packageName))
            .error("https://cdn.example/${currency?.image}")
            .into(binding.ivMoneyIcon)
    }

    private fun clickChooseSymbol() {
        var isShow = false
        // Returns early while an earlier dialog is still showing, so repeated taps open only one.
        if (chooseCurrencyDialog?.get() != null) {
            if (chooseCurrencyDialog?.get()!!.isShowing) {
                isShow = true
            }
        }

        if (isShow) {
            return
        }
        chooseCurrencyDialog =
            WeakReference(
                ChooseCurrencyDialog().apply {
                    // The current anchor id reaches the dialog as its argument under the key
                    // amountType.
                    arguments = Bundle().also { it.putInt("amountType", amountType) }
                    setListener(object : ChooseCurrencyDialog.ChooserListener {
                        override fun onSelected(currency: Currency) {
                            chooseCurrencyDialog?.get()?.dismiss()
                            // The new id is stored and persisted, and the manual cache is cleared,
                            // before the adapter and the header read the id again.
                            amountType = currency.id
                            LocalManualRateCache.setLastId(currency.id)
                            RateCacheHelper.clearAllManualR1()
                            adapter.setAnchorRateId(amountType)
                            refreshAnchorViews()
                        }
                    })
                })
        chooseCurrencyDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Supplies an empty RateSettingPresenter; this screen's logic lives in the activity.
     */
    override fun setPresenter(): RateSettingContract.MyPresenter {
        return RateSettingPresenter()
    }

}
