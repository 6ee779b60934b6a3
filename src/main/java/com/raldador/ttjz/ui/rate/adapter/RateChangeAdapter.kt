/*
 * Shows the currencies chosen in LocalExchangeRateCache, each row holding the last entered amount
 * converted into that row's currency. A tap makes that row the single edit row: indexEdit moves to
 * it, the old and new rows rebind, and binding the edit row swaps its text for an EditText and
 * opens a KeyboardDialog. Each equation from the dialog is stored with
 * LocalExchangeRateCache.setEditAmount, and every other row is rebound through the payload path so
 * its amount text follows. When the dialog closes, indexEdit goes back to -1 and the row returns
 * to display mode.
 */
package com.raldador.ttjz.ui.rate.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.ExchangeRate
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.bean.LocalExchangeRateCache
import com.raldador.ttjz.databinding.ItemCurrencyDetailBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.CalUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.KeyboardDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal

class RateChangeAdapter(
    private val activity: FragmentActivity
) : BaseAdapter<RateChangeAdapter.MyHolder>(activity) {
    /**
     * Stays null until refreshDataList finds a non-empty list, so getItemCount reports 0 and no
     * row binds before then.
     */
    var dataList: List<ExchangeRate?>? = null
    /**
     * Held weakly, so this reference alone does not keep a closed dialog alive; it is checked to
     * avoid stacking a second dialog and is used to dismiss the dialog on complete.
     */
    private var keyboardDialog: WeakReference<KeyboardDialog>? = null
    /**
     * Adapter position of the row in edit mode, or -1 when no row is in edit mode; only one row
     * edits at a time.
     */
    var indexEdit = -1

    inner class MyHolder(
        val binding: ItemCurrencyDetailBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    fun refreshDataList() {
        val list = LocalCurrencyList.getExchangeRateList()
        /**
         * An empty source list leaves dataList as it was, but the adapter still reloads; e.g. 5
         * currencies with 3 in the cache give 3 rows, and null entries are dropped.
         */
        if (list.isNotEmpty()) {
            dataList = list.filter { exchangeRate ->
                exchangeRate != null
                        && LocalExchangeRateCache.isContain(exchangeRate.id)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val binding = ItemCurrencyDetailBinding.inflate(activity.layoutInflater)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: MyHolder, pos: Int) {
        // The position is captured now and is later used by the click handler and by the dialog
        // callbacks that notify this row.
        val indexTmp = holder.adapterPosition
        if (dataList!!.size <= indexTmp) return
        val item = dataList!![pos]
        holderSetupCurrencyText(holder, item!!)
        holder.binding.ivCurrency.setImageResource(RateUtil.getMoneyIconRes(item.id) ?: 0)
        holder.binding.tvCurrencyName.text = "${item.cn} ${item.en}"
        holder.binding.tvCountry.text = item.en
        if (indexEdit == indexTmp) {
            holder.binding.tvCurrency.visibility = View.INVISIBLE
            holder.binding.etCurrency.visibility = View.VISIBLE
            holder.binding.ivCurrencyEdit.visibility = View.GONE
            // The amount text was just filled by holderSetupCurrencyText, so the keyboard starts
            // from the shown amount and the cursor sits at its end.
            val equation = holder.binding.tvCurrency.text.toString()
            holder.binding.etCurrency.requestFocus()
            holder.binding.etCurrency.setSelection(equation.length)
            showKeyboardDialog(
                holder.binding.etCurrency,
                equation,
                item.id,
                indexTmp
            )
        } else {
            holder.binding.tvCurrency.visibility = View.VISIBLE
            holder.binding.etCurrency.visibility = View.GONE
            holder.binding.ivCurrencyEdit.visibility = View.VISIBLE
        }
        // Rebinding the previous edit row takes it out of edit mode, and rebinding the tapped row
        // opens the keyboard for it.
        holder.binding.llContainer.setOnClickListener {
            val idxLast = indexEdit
            indexEdit = indexTmp
            notifyItemChanged(idxLast)
            notifyItemChanged(indexTmp)
        }
    }

    override fun onBindViewHolder(
        holder: MyHolder, position: Int, payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Partial rebinds requested by the keyboard listener end here, and the amount text is then
        // rewritten from the cache.
        holderSetupCurrencyText(holder, dataList!![position]!!)
    }

    private fun holderSetupCurrencyText(holder: MyHolder, item: ExchangeRate) {
        val lastAmount = LocalExchangeRateCache.getLastAmount()
        val lastAmountType = LocalExchangeRateCache.getLastAmountType()
        // The currency the amount was typed in shows that string as typed; e.g. "100" entered for
        // id 3 shows "100" on row 3, while other rows show it converted from id 3 and formatted by
        // CalUtil.text.
        var amount = if (item.id == LocalExchangeRateCache.getLastAmountType()) {
            LocalExchangeRateCache.getLastAmount()
        } else {
            CalUtil.text(num = Utils.convertCurrencyBetween(lastAmount, lastAmountType, item.id))
        }
        holder.binding.tvCurrency.text = amount
        // Both views get the same value, so switching between display and edit mode shows no jump.
        holder.binding.etCurrency.setText(amount)
    }

    private fun showKeyboardDialog(
        editText: EditText,
        amount: String,
        amountType: Int,
        index: Int
    ) {
        // Rebinding the edit row while its dialog is open would otherwise open a second dialog.
        if (keyboardDialog?.get()?.isShowing == true) return
        val dialog = KeyboardDialog()
        val info = Bundle()
        info.putString("amount", amount)
        info.putBoolean("isAllowMinus", false)
        dialog.setArguments(info)
        dialog.setListener(object : KeyboardDialog.ChooserListener {
            // Mirrors the typed equation into the EditText and stores it under this row's
            // currency, then rebinds every other row so each converts the new amount; the edited
            // row is skipped so its EditText and cursor are not reset.
            override fun setEquation(equation: String) {
                editText.setText(equation)
                editText.setSelection(equation.length)
                LocalExchangeRateCache.setEditAmount(equation, amountType)
                // 修改金额刷新列表
                dataList?.size?.let {
                    for (i in 0 until it) {
                        if (i != index)
                            notifyItemChanged(i, null)
                    }
                }
            }

            override fun setAmount(amount: BigDecimal) {
                // Stores the amount's string form without touching any views.
                LocalExchangeRateCache.setEditAmount(amount.toString(), amountType)
            }

            override fun complete() {
                keyboardDialog?.get()?.dismiss()
            }

            // Uses the index captured when the dialog opened to put that row back into display
            // mode.
            override fun onDismiss() {
                hideSoftKeyboard(editText)
                indexEdit = -1
                notifyItemChanged(index)
            }
        })
        keyboardDialog = WeakReference(dialog)
        keyboardDialog?.get()?.show(activity.supportFragmentManager)
    }

    //隐藏键盘
    private fun hideSoftKeyboard(editText: EditText) {
        // The EditText supplies the window token that the input method needs to hide the soft
        // keyboard.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }
}
