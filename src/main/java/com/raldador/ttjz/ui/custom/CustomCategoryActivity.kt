/*
 * Screen for creating a custom expense or income category in a ledger, or for editing an existing
 * one. The ledger, the starting side and the optional category come from intent extras, and the
 * two tabs switch type between 0 (expense) and 1 (income). The presenter first receives the
 * ledger's categories from the application and then returns the icon choices to setCustomList,
 * which preselects the edited category's icon. Tapping save passes the name, type, selected icon
 * and edited category to the presenter, and addSuccess returns the final type to the caller with
 * RESULT_OK.
 */
package com.raldador.ttjz.ui.custom

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.AppDatabase
import com.raldador.ttjz.bean.Category
import com.raldador.ttjz.bean.Custom
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.databinding.ActivityCustomCategoryBinding
import com.raldador.ttjz.event.BizEvent

class CustomCategoryActivity : BasePresenterActivity<CustomCategoryContract.MyPresenter, CustomCategoryContract.MyView>()
    , CustomCategoryContract.MyView {

    private lateinit var binding: ActivityCustomCategoryBinding

    //类型 1收入 0支出
    private var type=0

    //账本
    private var mLedger: Ledger?=null

    /**
     * Category being edited; null means a new one is created. Its icon picks the preselected grid
     * item.
     */
    private var mEditCategory: Category?=null

    private lateinit var adapter:CustomCategoryAdapter

    override fun getContentView(): View {
        binding= ActivityCustomCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): CustomCategoryContract.MyPresenter {
        return CustomCategoryPresenter()
    }

    override fun initView() {
        BizEvent.sendAddSortView()
        mLedger=intent.getParcelableExtra("ledger")
        binding.layoutTitle.titleText.visibility=View.VISIBLE
        binding.layoutTitle.titleText.text="自定义"
        binding.layoutTitle.subtitleText.visibility=View.VISIBLE
        binding.layoutTitle.subtitleText.text="保存"
        binding.layoutTitle.backImg.setOnClickListener{
            clickOperate()
            finish()
        }
        // Each tab only restyles when the other side is active, so tapping the current tab does
        // nothing.
        binding.expenditureWay.setOnClickListener{
            clickOperate()
            if (type==1)
                showExpenditure()
        }
        binding.incomeWay.setOnClickListener{
            clickOperate()
            if (type==0)
                showIncome()
        }
        // Four columns, with scrolling turned off in both directions, so the grid never scrolls on
        // its own.
        binding.categoryRecycler.layoutManager=object : GridLayoutManager(this,4,RecyclerView.VERTICAL,false){
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.nameEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0 : CharSequence?, p1 : Int, p2 : Int, p3 : Int) {

            }

            override fun onTextChanged(p0 : CharSequence?, p1 : Int, p2 : Int, p3 : Int) {

            }

            // Caps the name at four characters. For example, typing a sixth character gives length
            // 6, so the warning shows and characters 4 to 5 are deleted. That edit fires this
            // method again with length 4, which passes the check.
            override fun afterTextChanged(p0 : Editable?) {
                val length=binding.nameEdit.text.toString().length
                if (length>4){
                    showSnackBar(0,"字太多记不住啦~")
                    p0?.delete(4,length)
                }
            }

        })
        adapter= CustomCategoryAdapter(this)
        binding.categoryRecycler.adapter=adapter
        // Defaults to expense. When a category is being edited, setupByCategory below replaces
        // this with the category's own side.
        type= intent.getIntExtra("type",0)
        mEditCategory= intent.getParcelableExtra("category")
        if (mEditCategory==null){
            if(type==0)
                showExpenditure()
            else
                showIncome()
        }else{
            setupByCategory(mEditCategory)
        }
        // Without a ledger extra, the icons are never requested and save gets no click listener.
        mLedger?.let{
            (application as MyApplication).getCategoryList(it){list->
                mPresenter.dealData(list)
                mPresenter.getCustomCategory()
                // Save is only wired once the category list exists. It reads the name, type and
                // selected icon when tapped, not when the listener is attached.
                binding.layoutTitle.subtitleText.setOnClickListener{
                    clickOperate()
                    mPresenter.save(
                        AppDatabase.getDatabase(), list, binding.nameEdit.text, type,
                        adapter.getSelectedCategory(),mEditCategory,mLedger!!
                    )
                }
            }
        }
    }

    private fun setupByCategory(category: Category?){
        category?:return
        // Null and empty names both leave the field blank.
        binding.nameEdit.setText(if (category.name.isNullOrEmpty()) "" else category.name)
        // Only an explicit true isExpense chooses expense; false or null falls back to income.
        if (mEditCategory?.isExpense==true)
             showExpenditure()
        else
            showIncome()
    }

    /**
     * 显示收入
     */
    private fun showIncome() {
        // Income uses the right-rounded highlight and clears the expense tab's background.
        // showExpenditure mirrors this on the left.
        type = 1
        binding.expenditureWay.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
        binding.incomeWay.setTextColor(ContextCompat.getColor(this, R.color.color_orange12))
        binding.expenditureWay.setBackground(null)
        binding.incomeWay.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_orange11_only_right
            )
        )
    }

    /**
     * 显示支出
     */
    private fun showExpenditure() {
        type = 0
        binding.expenditureWay.setTextColor(ContextCompat.getColor(this, R.color.color_orange12))
        binding.incomeWay.setTextColor(ContextCompat.getColor(this, R.color.color_grey5))
        binding.expenditureWay.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_orange11_only_left
            )
        )
        binding.incomeWay.setBackground(null)
    }

    override fun setCustomList(customList: ArrayList<Custom>) {
        adapter.customList = customList
        val image=mEditCategory?.icon
        // Selects the first icon whose image equals the edited category's icon. For example, a
        // match at index 2 sets selectedNum to 2. With no match, the selection stays as it was.
        if (mEditCategory!=null&&!image.isNullOrEmpty()){
            for (i in customList.indices){
                if (customList[i].image==image){
                    adapter.selectedNum = i
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun addSuccess() {
        val intent= Intent()
        // Tells the caller which side the saved category belongs to.
        intent.putExtra("type",type)
        setResult(RESULT_OK,intent)
        finish()
    }
}
