/*
 * Backs a list where imported bills are reviewed before saving. Day title rows sit between rows
 * for single bills, and a bill can be selected or edited. The caller fills the lookup lists and
 * `list`, then assigns `billList`; its setter sorts the bills, groups them by day, adds a title
 * row with each day's total and records every bill uuid in `allPosition`. Tapping a bill opens the
 * edit dialog. A confirmed edit goes through `onChangeBill` and then a chain of ledger, category
 * and assets prompts. The chain ends by reassigning `billList = list` and refreshing the whole
 * list.
 */
package com.raldador.ttjz.ui.input_bill

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.LocalCurrencyList
import com.raldador.ttjz.databinding.ItemInputDetailBinding
import com.raldador.ttjz.databinding.ItemInputDetailTitleBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.EditInputBillDialog
import com.raldador.ttjz.widget.InputNoticeDialog
import java.lang.ref.WeakReference
import java.math.BigDecimal

class InputDetailAdapter(private val activity: InputBillActivity) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

	/**
	 * Holds bill uuids, not adapter positions, so a selection stays valid when `billList` rebuilds
	 * and moves rows.
	 */
	var selectedPosition = arrayListOf<String>()
	/**
	 * Rebuilt by the `billList` setter with the uuid of every non-title bill, in display order.
	 */
	val allPosition = arrayListOf<String>()
	/**
	 * These four lists only feed the edit dialog's choices; the adapter never changes them.
	 */
	var ledgerList = arrayListOf<Ledger>()
	var assetsList = arrayListOf<Assets>()
	var expenditureList = arrayListOf<Category>()
	var incomeList = arrayListOf<Category>()
	/**
	 * The editable source bills. Edits and batch changes write here first, and the result reaches
	 * the screen only when it is reassigned to `billList`.
	 */
	var list = arrayListOf<Bill>()
	/**
	 * Held weakly so a dismissed dialog is not kept alive. The reference is still read to tell
	 * whether one is showing.
	 */
	private var inputNoticeDialog: WeakReference<InputNoticeDialog>? = null
	private var editInputBillDialog: WeakReference<EditInputBillDialog>? = null
	val TYPE_NORMAL = 1
	val TYPE_TITLE = 0

	/**
	 * Title rows are the synthetic bills with `isTitle` set by the `billList` setter.
	 */
	override fun getItemViewType(position: Int) = if (billList[position].isTitle) TYPE_TITLE else TYPE_NORMAL

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == TYPE_TITLE) TitleHolder(ItemInputDetailTitleBinding.inflate(activity.layoutInflater)) else MyHolder(ItemInputDetailBinding.inflate(activity.layoutInflater))

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (billList.size <= position) return
		val myBill = billList[position]
		if (holder is MyHolder) {
			Utils.glideLoadImage(activity, myBill.categoryIcon, holder.binding.categoryImg)
			if (myBill.remark.isNullOrEmpty()) {
				holder.binding.categoryText.text = myBill.categoryName
				holder.binding.remarkText.visibility = View.GONE
			} else {
				holder.binding.categoryText.text = myBill.categoryName
				holder.binding.remarkText.visibility = View.VISIBLE
				holder.binding.remarkText.text = myBill.remark
			}
			val symbol = LocalCurrencyList.getSymbol(myBill.amountType)
			// The amount is read from the `search` text, trimmed. Only the sign comes from
			// `isExpense`, and the currency symbol comes from the bill's own `amountType`.
			holder.binding.countText.text = if (myBill.isExpense) "-${symbol}${Utils.formatNumber(BigDecimal(myBill.search?.trim()))}" else "+${symbol}${Utils.formatNumber(BigDecimal(myBill.search?.trim()))}"

			// An `assetsId` of 0 means the bill is not tied to any account, so a fixed label
			// replaces the assets name.
			holder.binding.accountText.text = if (myBill.assetsId == 0) "不计入账户" else myBill.assetsName

			holder.binding.selectImg.isSelected = selectedPosition.contains(myBill.uuid)
			holder.binding.selectImg.setOnClickListener {
				clickOperate()
				// This toggles the uuid in or out of the selection. It redraws only the row at the
				// position captured at bind time, then tells the activity so it can update its own
				// state.
				if (selectedPosition.contains(myBill.uuid)) selectedPosition.remove(myBill.uuid) else selectedPosition.add(myBill.uuid)
				notifyItemChanged(position)
				activity.selectedChange()
			}
			holder.itemView.setOnClickListener {
				clickOperate()
				showEditDialog(myBill)
			}
		} else if (holder is TitleHolder) {
			holder.binding.dateText.text = "${Utils.getDateFromTimeMillis1(myBill.fDate)} ${Utils.getWeekOfDate(myBill.fDate)}"
			// The separator line is hidden above the first title so the list does not start with a
			// divider.
			holder.binding.lineView.visibility = if (position == 0) View.GONE else View.VISIBLE
		}
	}

	/**
	 * Edits one imported row; the changed bill comes back through onChangeBill.
	 */
	private fun showEditDialog(myBill: Bill) {
		// A second tap is ignored while an edit dialog is still on screen.
		if (editInputBillDialog?.get()?.isShowing == true) return
		val dialog = EditInputBillDialog()
		dialog.arguments = Bundle().apply {
			putParcelable("bill", myBill)
			putParcelableArrayList("ledgerList", ledgerList)
			putParcelableArrayList("assetsList", assetsList)
			putParcelableArrayList("expenditureList", expenditureList)
			putParcelableArrayList("incomeList", incomeList)
		}
		dialog.listener = object : EditInputBillDialog.ConfirmListener {
			override fun close() {
				dialog.dismiss()
			}

			override fun onSure(myBill: Bill) {
				dialog.dismiss()
				onChangeBill(myBill)
			}
		}
		editInputBillDialog = WeakReference(dialog)
		dialog.show(activity.supportFragmentManager)
	}

	/**
	 * An old name is recorded only when it differs from the edited value. A null therefore means
	 * unchanged, and the matching batch prompt is skipped. The edited row is replaced before
	 * counting. Example: five rows in ledger A, one is changed to B, so the prompt reports the 4
	 * rows still in A.
	 */
	private fun onChangeBill(myBill: Bill) {
		val size = list.size
		var oldCategoryName: String? = null
		var oldLedgerName: String? = null
		var oldAssetsName: String? = null
		for (index in 0 until size) {
			if (list[index].uuid == myBill.uuid) {
				if (list[index].categoryName != myBill.categoryName) oldCategoryName = list[index].categoryName
				if (list[index].ledgerName != myBill.ledgerName) oldLedgerName = list[index].ledgerName
				if (list[index].assetsName != myBill.assetsName) oldAssetsName = list[index].assetsName
				list[index] = myBill
				break
			}
		}
		// The prompts always run in this order: ledger, then category, then assets. Each answer
		// moves on to the next step.
		showLedgerDialog(myBill, oldCategoryName, oldLedgerName, oldAssetsName)
	}

	private fun showLedgerDialog(myBill: Bill, oldCategoryName: String?, oldLedgerName: String?, oldAssetsName: String?) {
		if (oldLedgerName == null) {
			showCategoryDialog(myBill, oldCategoryName, oldAssetsName)
		} else {
			var count = 0
			list.forEach { if (it.ledgerName == oldLedgerName) count++ }
			if (count <= 0) {
				showCategoryDialog(myBill, oldCategoryName, oldAssetsName)
			} else {
				showDialog(0, "报告！发现在导入的数据中有${count}笔记录的关联账本是${oldLedgerName}，是否要将这些账单的关联账本批量改为${myBill.ledgerName}。", object : InputNoticeDialog.NoticeListener {

					override fun onSelectOne() {
						inputNoticeDialog?.get()?.dismiss()
						showCategoryDialog(myBill, oldCategoryName, oldAssetsName)
					}

					// Every other row with the old ledger name gets the new ledger id and name,
					// changed in place in `list`.
					override fun onSelectAll() {
						inputNoticeDialog?.get()?.dismiss()
						val size = list.size
						for (index in 0 until size) {
							if (list[index].ledgerName == oldLedgerName) {
								list[index].ledgerId = myBill.ledgerId
								list[index].ledgerName = myBill.ledgerName
							}
						}
						showCategoryDialog(myBill, oldCategoryName, oldAssetsName)
					}

				})
			}
		}
	}

	/**
	 * This is the second step of the chain and follows the same pattern for categories.
	 */
	private fun showCategoryDialog(myBill: Bill, oldCategoryName: String?, oldAssetsName: String?) {
		if (oldCategoryName == null) {
			showAssetsDialog(myBill, oldAssetsName)
		} else {
			var count = 0
			list.forEach { if (it.categoryName == oldCategoryName) count++ }
			if (count <= 0) {
				showAssetsDialog(myBill, oldAssetsName)
			} else {
				showDialog(1, "报告！发现在导入的数据中有${count}笔记录的关联分类是${oldCategoryName}，是否要将这些账单的关联分类批量改为${myBill.categoryName}。", object : InputNoticeDialog.NoticeListener {

					override fun onSelectOne() {
						inputNoticeDialog?.get()?.dismiss()
						showAssetsDialog(myBill, oldAssetsName)
					}

					override fun onSelectAll() {
						inputNoticeDialog?.get()?.dismiss()
						val size = list.size
						for (index in 0 until size) {
							if (list[index].categoryName == oldCategoryName) {
								// A category decides whether a bill is expense or income, so the
								// batch change also copies `isExpense` and the icon.
								list[index].isExpense = myBill.isExpense
								list[index].categoryId = myBill.categoryId
								list[index].categoryName = myBill.categoryName
								list[index].categoryIcon = myBill.categoryIcon
							}
						}
						showAssetsDialog(myBill, oldAssetsName)
					}

				})
			}
		}
	}

	/**
	 * This is the last step. Every path ends by reassigning `billList`, which re-sorts, regroups,
	 * recomputes the day totals and redraws the list.
	 */
	private fun showAssetsDialog(myBill: Bill, oldAssetsName: String?) {
		if (oldAssetsName == null) {
			billList = list
			notifyDataSetChanged()
		} else {
			var count = 0
			list.forEach { if (it.assetsName == oldAssetsName) count++ }
			if (count <= 0) {
				billList = list
				notifyDataSetChanged()
			} else {
				showDialog(2, "报告！发现在导入的数据中有${count}笔记录的关联资产是${oldAssetsName}，是否要将这些账单的关联资产批量改为${myBill.assetsName}。", object : InputNoticeDialog.NoticeListener {

					override fun onSelectOne() {
						inputNoticeDialog?.get()?.dismiss()
						billList = list
						notifyDataSetChanged()
					}

					override fun onSelectAll() {
						inputNoticeDialog?.get()?.dismiss()
						val size = list.size
						for (index in 0 until size) {
							if (list[index].assetsName == oldAssetsName) {
								list[index].assetsId = myBill.assetsId
								list[index].assetsName = myBill.assetsName
							}
						}
						billList = list
						notifyDataSetChanged()
					}

				})
			}
		}
	}

	private fun showDialog(type: Int, text: String, noticeListener: InputNoticeDialog.NoticeListener) {
		// While another notice dialog is showing, a snackbar appears instead and the new prompt is
		// not opened.
		if (inputNoticeDialog != null && inputNoticeDialog?.get() != null && inputNoticeDialog?.get()!!.isShowing) {
			activity.showSnackBar(0, "你点太快啦！")
		} else {
			val dialog = InputNoticeDialog()
			val bundle = Bundle()
			bundle.putInt("type", type)
			bundle.putString("text", text)
			dialog.arguments = bundle
			dialog.setListener(noticeListener)
			inputNoticeDialog = WeakReference(dialog)
			inputNoticeDialog?.get()?.show(activity.supportFragmentManager)
		}
	}

	// Sorted bills grouped by day, each group preceded by a title item carrying the day's total
	var billList = arrayListOf<Bill>()
		set(value) {
			// A fresh list is built and stored in the field only at the end. `value` is sorted in
			// place, so the caller's list is reordered as well. Grouping depends on that sort
			// placing same-day bills next to each other.
			val mList = arrayListOf<Bill>()
			value.sort()
			allPosition.clear()
			if (value.isNotEmpty()) {
				var position = 0
				while (position < value.size) {
					val myBill = value[position]
					val date = myBill.fDate
					// The day total starts from the first bill's amount, made negative when it is
					// an expense.
					val count = if (myBill.isExpense) "-" + Utils.toRMBString(myBill.search, myBill.amountType) else Utils.toRMBString(myBill.search, myBill.amountType)
					val total = Utils.toCurrencyString(count, myBill.amountType)
					mList.add(Bill(search = total, fDate = date, isTitle = true))
					val titleIndex = mList.size - 1
					mList.add(myBill)
					allPosition.add(myBill.uuid)
					position++
					var next = position
					// This loop takes the following bills while they fall on the same day. Each
					// one is added to or subtracted from the running total. Every amount uses the
					// currency of the group's first bill. Example: expense 30 then income 100
					// gives "-30", then 70.
					for (i in position until value.size) {
						val currentBill = value[i]
						if (!Utils.isSameDay(date, currentBill.fDate)) break
						val symbolValue = Utils.toRMBString(currentBill.search, myBill.amountType)
						mList[titleIndex].search = if (currentBill.isExpense) Utils.subtractSameCurrency(mList[titleIndex].search, symbolValue) else Utils.addSameCurrency(mList[titleIndex].search, symbolValue)
						mList.add(currentBill)
						next++
						allPosition.add(currentBill.uuid)
					}
					// When the day ends, the finished total is formatted in the system currency
					// taken from `RateUtil`.
					mList[titleIndex].search = Utils.toCurrencyString(mList[titleIndex].search, RateUtil.systemCurrencyAmountId)
					// `position` jumps to the first bill of the next day, or past the end of the
					// list.
					position = next
				}
			}
			field = mList
		}

	override fun getItemCount() = billList.size

	/**
	 * Each holder keeps its view binding; the secondary constructor passes the binding's root view
	 * as the item view.
	 */
	inner class MyHolder(val binding: ItemInputDetailBinding, view: View) : RecyclerView.ViewHolder(view) {
		constructor(binding: ItemInputDetailBinding) : this(binding, binding.root)
	}

	inner class TitleHolder(val binding: ItemInputDetailTitleBinding, view: View) : RecyclerView.ViewHolder(view) {
		constructor(binding: ItemInputDetailTitleBinding) : this(binding, binding.root)
	}

}
