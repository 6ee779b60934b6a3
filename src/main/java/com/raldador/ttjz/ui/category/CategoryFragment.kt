/*
 * Builds a grid of categories from the fragment arguments. Those arguments carry a type, an
 * optional preselected id, a ledger and the full category list. initView keeps the visible
 * categories whose expense flag matches the type and preselects the one with the stored id. It
 * then hands that list to the adapter. Taps and the preselection both pass through
 * setSelectedCategory to the host's CategoryListener, which is captured in onAttach. An edit
 * button, shown only for private ledgers or to the first user of a public one, opens the category
 * manager for this type and ledger.
 */
package com.raldador.ttjz.ui.category

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.raldador.ttjz.base.BaseFragment
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.FragmentCategoryBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.manage_category.ManagerCategoryActivity
import com.raldador.ttjz.utils.Configs

/**
 * These keys are shared by newInstance and onCreate and must stay identical in both.
 */
private const val TYPE_PARAM = "categoryType"
private const val CATEGORY_PARAM = "category"
private const val LIST_PARAM = "categoryLIST"
private const val LEDGER_PARAM = "ledger"

class CategoryFragment : BaseFragment<CategoryContract.MyPresenter, CategoryContract.MyView>(), CategoryContract.MyView {
    private var type: Int = 0
    private var mListener: CategoryListener? = null
    private var mDefaultCategoryList = ArrayList<Category>()
    /**
     * Stays null when no id was passed, which means nothing is preselected.
     */
    private var categoryId: Int? = null
    private var adapter: CategoryAdapter? = null
    private var mLedger : Ledger? = null
    private lateinit var binding: FragmentCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(TYPE_PARAM)
            // getInt returns 0 for a missing key, so the containsKey check keeps an absent id from
            // being read as id 0.
            if (it.containsKey(CATEGORY_PARAM)) {
                categoryId = it.getInt(CATEGORY_PARAM)
            }
            mLedger = it.getParcelable(LEDGER_PARAM)
            // A missing list becomes empty, which later hides the recycler.
            mDefaultCategoryList = it.getParcelableArrayList(LIST_PARAM) ?: ArrayList()
        }
    }

    override fun setPresenter(): CategoryContract.MyPresenter {
        return CategoryPresenter()
    }

    override fun getContentView(container: ViewGroup?): View {
        binding = FragmentCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View) {
        val userId = Configs.instance.decodeInt("userId", 0)
        // Editing is allowed for private ledgers, or for public ledgers whose first user is the current one
        val isOwner = mLedger?.let {
            if (!it.isPublic) {
                true
            }else {
                it.userList?.getOrNull(0)?.userId == userId
            }
        } ?: false

        // A null ledger gives false, and so does a public ledger with an empty userList, since
        // getOrNull(0) is null; in both cases the edit button is GONE.
        binding.editCategory.visibility = if (isOwner) View.VISIBLE else View.GONE

        //初始化类目adapter
        adapter = CategoryAdapter(requireActivity(), object : CategoryAdapter.CategoryListener {
            override fun onSelected(category: Category) {
                setSelectedCategory(category)
            }
        })
        binding.categoryRecycler.adapter = adapter
        //初始化layoutManager
        binding.categoryRecycler.layoutManager = object : StaggeredGridLayoutManager(4, VERTICAL) {
            override fun canScrollVertically(): Boolean = false
        }

        binding.editCategory.setOnClickListener {
            clickOperate()
            BizEvent.sendEditSortClick()
            startManagerCategoryActivity()
        }

        val categoryLIST = ArrayList<Category>()
        for (category in mDefaultCategoryList) {
            // Type 0 keeps expense categories and type 1 keeps the others; any other type yields
            // an empty list and a hidden recycler. Categories with isShow false are always
            // dropped.
            if (type == 0 && category.isExpense && category.isShow) {
                categoryLIST.add(category)
            }else if (type == 1 && !category.isExpense && category.isShow) {
                categoryLIST.add(category)
            }

        }

        // The index comes from the filtered list, which the adapter will hold. For example, if
        // categoryId 7 is at filtered index 2, selectedNum becomes 2. If the id appears twice, the
        // last match wins; with no match, selectedNum stays -1.
        for (i in 0 until categoryLIST.size) {
            val ct = categoryLIST[i]
            if (categoryId != null && ct.id == categoryId) {
                adapter?.selectedNum = i
            }
        }

        adapter?.let{
            // Reports the preselected category to the host at setup, without a tap; the bounds
            // check skips -1.
            if (it.selectedNum < categoryLIST.size && it.selectedNum >= 0) {
                setSelectedCategory(categoryLIST[it.selectedNum])
            }
        }

        // Assigned after selectedNum is set, so the notifyDataSetChanged below draws the highlight
        // on the first pass.
        adapter?.defaultCategoryList = categoryLIST
        binding.categoryRecycler.visibility = if (categoryLIST.size > 0) View.VISIBLE else View.GONE

        adapter?.notifyDataSetChanged()
    }

    private fun startManagerCategoryActivity() {
        ManagerCategoryActivity.start(requireContext(), type, mLedger)
    }

    /**
     * A null category stores 0 and is still forwarded as null to the host.
     */
    fun setSelectedCategory(category: Category?) {
        categoryId = category?.id ?: 0
        // The type lets a host that holds several of these fragments tell which one reported.
        mListener?.onSelected(type, category)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Selections are forwarded only when the host context implements CategoryListener;
        // otherwise mListener stays null and onSelected calls are skipped.
        if (context is CategoryListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks after detach are not delivered.
        mListener = null
    }

    interface CategoryListener {
        fun onSelected(type:Int, category: Category?)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, categoryId: Int?, list: ArrayList<Category>?, ledger: Ledger): CategoryFragment =
                CategoryFragment().apply {
                    arguments = Bundle().apply {
                        putInt(TYPE_PARAM, type)
                        // A null categoryId omits the key, which onCreate reads as no
                        // preselection.
                        categoryId?.let { putInt(CATEGORY_PARAM, it) }
                        putParcelableArrayList(LIST_PARAM, list)
                        putParcelable(LEDGER_PARAM, ledger)
                    }
                }
    }

}
