/*
 * Shows one row per group key of a map of bills and lets the user move a whole group to another
 * category. Assigning hashMap rebuilds categoryNameList, which sets both the item count and the
 * row order. A row tap opens a ChooseCategoryDialog seeded from the group's first bill and from
 * expenditureList and incomeList, so those lists should be set before any tap. Picking a category
 * rewrites that group's bills in place, removes the key and rebuilds the name list. The add action
 * instead starts ManagerCategoryActivity with the matching list as JSON.
 */
package com.raldador.ttjz.widget

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.base.BaseAdapter
import com.raldador.ttjz.bean.Bill
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.databinding.ItemCategoryDialogBinding
import com.raldador.ttjz.ui.manage_category.ManagerCategoryActivity
import com.google.gson.Gson
import java.lang.ref.WeakReference

class CategoryDialogAdapter(private val activity: FragmentActivity) : BaseAdapter<RecyclerView.ViewHolder>(activity) {

    val categoryNameList = arrayListOf<String>()
    /**
     * The setter rebuilds the row names from the new map's keys, in HashMap iteration order rather
     * than insertion order; changing the map's contents later does not update the list.
     */
    var hashMap: HashMap<String, ArrayList<Bill>> = hashMapOf()
        set(value) {
            categoryNameList.clear()
            for (key in value.keys) {
                categoryNameList.add(key)
            }
            field = value
        }

    /**
     * Held weakly, so a released dialog reads as null; it is checked before opening another one
     * and used by the listener callbacks to dismiss it.
     */
    private var chooseCategoryDialog: WeakReference<ChooseCategoryDialog>? = null

    var expenditureList: ArrayList<Category> = arrayListOf()
    var incomeList: ArrayList<Category> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyHolder(ItemCategoryDialogBinding.inflate(activity.layoutInflater))
    }

    override fun getItemCount(): Int {
        return categoryNameList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            val key = categoryNameList[position]
            holder.binding.categoryName.text = key
            holder.itemView.setOnClickListener {
                clickOperate()
                // A missing or empty group makes the tap do nothing beyond clickOperate.
                hashMap[key]?.let {
                    if (it.isNotEmpty()) {
                        clickChooseCategory(it[0], position)
                    }
                }
            }
        }
    }

    private fun clickChooseCategory(bill: Bill, index: Int) {
        // The group is later looked up by this bill's category name rather than by the row key.
        val name = bill.categoryName
        if (chooseCategoryDialog?.get()?.isShowing == true) return
        // A null categoryId becomes -1.
        val category = Category(
            bill.categoryId ?: -1,
            bill.categoryName,
            bill.categoryIcon,
            bill.isExpense
        )
        val dialog = ChooseCategoryDialog()
        val bundle = Bundle()
        // Sends 0 for expense bills and 1 otherwise, matching CategoryViewPager, where position 0
        // shows expenditureList.
        bundle.putInt("index", if (bill.isExpense) 0 else 1)
        bundle.putParcelableArrayList("expenditureList", expenditureList)
        bundle.putParcelableArrayList("incomeList", incomeList)
        bundle.putParcelable("category", category)
        dialog.arguments = bundle
        dialog.setListener(object : ChooseCategoryDialog.ChooserListener {
            override fun onSelected(type: Int, category: Category?) {
                chooseCategoryDialog?.get()?.dismiss()
                hashMap[name]?.let {
                    if (it.isNotEmpty() && category != null) {
                        // Move every bill of this group to the chosen category and drop the group
                        for (b in it) {
                            b.categoryId = category.id
                            b.categoryName = category.name
                            b.categoryIcon = category.icon
                        }
                        // The moved group is removed, so its row disappears once
                        // notifyDataSetChanged runs.
                        hashMap.remove(name)
                        categoryNameList.clear()
                        for (key in hashMap.keys) {
                            categoryNameList.add(key)
                        }
                    }
                }
                // Runs even when category is null or the group is missing, which only redraws the
                // current rows.
                notifyDataSetChanged()
            }
            override fun onClickAdd(type: Int) {
                startManagerCategoryActivity(type)
                chooseCategoryDialog?.get()?.dismiss()
            }
        })
        // Stored before show() so the callbacks above can reach and dismiss this dialog.
        chooseCategoryDialog = WeakReference(dialog)
        chooseCategoryDialog?.get()?.show(activity.supportFragmentManager)
    }

    private fun startManagerCategoryActivity(type: Int) {
        val intent = Intent(activity, ManagerCategoryActivity::class.java)
        // Only type 0 sends expenditureList; any other value sends incomeList.
        val categoryJson = Gson().toJson(if (type == 0) expenditureList else incomeList)
        intent.putExtra("categoryJson", categoryJson)
        intent.putExtra("type", type)
        activity.startActivity(intent)
    }



    /**
     * The secondary constructor uses the binding's root as the item view.
     */
    inner class MyHolder(val binding: ItemCategoryDialogBinding, view: View) : RecyclerView.ViewHolder(view) {
        constructor(binding: ItemCategoryDialogBinding) : this(binding, binding.root)
    }
}
