/*
 * Shows a yearly statistics screen with three tabs: net assets, assets and liabilities. Each tab
 * draws a 14-point line chart and a pie chart, and the assets and liabilities tabs also show a
 * ranking list. updateData hands the application's asset list and the chosen year to the
 * presenter. showAssetList, the view callback from the contract, then reads the presenter's
 * prepared lists and totals for the current tab. The type field is shared state: each tab click
 * sets it before showAssetList runs, and setRankInfo uses it together with isExpand to decide what
 * the rank list shows.
 */
package com.raldador.ttjz.ui.asset_statics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BasePresenterActivity
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Assets
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.ActivityAssetStatisticsBinding
import com.raldador.ttjz.ui.rate.RateUtil
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.ChooseYearDialog
import com.raldador.ttjz.widget.Item
import com.raldador.ttjz.widget.LineItem
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

/**
 * The view side of the asset statistics contract. The data it renders comes from fields on
 * mPresenter, so those fields must be filled before showAssetList runs.
 */
class AssetStaticsActivity : BasePresenterActivity<AssetStaticsContract.MyPresenter, AssetStaticsContract.MyView>(),
    AssetStaticsContract.MyView {

    private lateinit var binding: ActivityAssetStatisticsBinding

    private lateinit var rankAdapter: RankAdapter
    /**
     * Controls whether the rank list shows every group or only the first three. showAssetList
     * resets it to false on every switch to the assets or liabilities tab.
     */
    private var isExpand = false

    /**
     * Tab identifiers compared against type. The screen opens on the net assets tab.
     */
    var TYPE_ASSETS = 0
        private set
    val TYPE_INCOME = 1
    val TYPE_EXPENDITURE = 2
    private var type = TYPE_ASSETS

    private var mCurrentYear = 0
    /**
     * Held only so that showSelectYear can skip opening a second dialog while one is still
     * showing.
     */
    private var chooseYearDialog: WeakReference<ChooseYearDialog>? = null
    /**
     * Read once when the activity is built, so every amount label on this screen uses the same
     * prefix.
     */
    private var symbol = RateUtil.getSystemCurrencySymbol()

    override fun getContentView(): View {
        binding = ActivityAssetStatisticsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPresenter(): AssetStaticsContract.MyPresenter {
        return AssetStaticsPresenter()
    }

    override fun initView() {
        rankAdapter = RankAdapter(this)
        binding.rankRecycler.adapter = rankAdapter
        // Vertical scrolling is turned off, so the rank list never scrolls on its own.
        binding.rankRecycler.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.backImg.setOnClickListener {
            clickOperate()
            finish()
        }

        binding.assetsTitle.setOnClickListener {
            clickOperate()
            type = TYPE_ASSETS
            showAssetList()
        }

        binding.incomeTitle.setOnClickListener {
            clickOperate()
            type = TYPE_INCOME
            showAssetList()
        }

        binding.expenditureTitle.setOnClickListener {
            clickOperate()
            type = TYPE_EXPENDITURE
            showAssetList()
        }

        // The text and the arrow icon flip the same flag, so tapping either one toggles the list.
        binding.expandText.setOnClickListener {
            clickOperate()
            isExpand = !isExpand
            setRankInfo()
        }

        binding.expandImg.setOnClickListener {
            clickOperate()
            isExpand = !isExpand
            setRankInfo()
        }

        binding.selectYear.setOnClickListener {
            clickOperate()
            showSelectYear()
        }

        // The screen starts on the current calendar year, and updateData loads it at once.
        mCurrentYear = Calendar.getInstance().get(Calendar.YEAR)
        updateData()
    }

    private fun updateData() {
        binding.currentYear.text = mCurrentYear.toString()
        // Results are not returned here; they are read later from the presenter's fields.
        mPresenter.dealData((application as MyApplication).assetsList, mCurrentYear)
    }

    // 显示选择年份弹窗
    private fun showSelectYear() {
        val dialog = chooseYearDialog?.get()
        // Returns early while the previous dialog is still visible, so double taps open only one
        // dialog.
        if (dialog?.isShowing == true) {
            return
        }

        val newDialog = ChooseYearDialog()
        val bundle = Bundle()
        // The current year is passed under the "year" key, so the dialog can start on it.
        bundle.putInt("year", mCurrentYear)
        newDialog.setArguments(bundle)
        newDialog.setListener(object : ChooseYearDialog.ConfirmListener {
            override fun onSure(year: Int) {
                // A confirmed year replaces the current one and reloads every chart.
                mCurrentYear = year
                updateData()
            }
        })
        chooseYearDialog = WeakReference(newDialog)
        chooseYearDialog?.get()?.show(supportFragmentManager)
    }

    override fun showAssetList() {
        if (type == TYPE_EXPENDITURE) {
            binding.rankLayout.visibility = View.VISIBLE
            isExpand = false
            setRankInfo()

            // 负债走势图
            binding.lineStatistics.setItemList(getYearItemList(mPresenter.expenditureList, R.string.text_statistics_title2, R.string.text_statistics_content6, false))
            binding.lineStatistics.startAnimator()

            // 负债占比
            setPieStatistics(mPresenter.currentRankExpenditureList, mPresenter.expenditure, "总负债",
                symbol + Utils.formatNumber(mPresenter.expenditure))

            setExpenditureInfo()
        } else if (type == TYPE_INCOME) {
            binding.rankLayout.visibility = View.VISIBLE
            isExpand = false
            setRankInfo()

            // 资产走势图
            binding.lineStatistics.setItemList(getYearItemList(mPresenter.incomeList, R.string.text_statistics_title2, R.string.text_statistics_content5, false))
            binding.lineStatistics.startAnimator()

            setPieStatistics(mPresenter.currentRankIncomeList, mPresenter.income, "总资产",
                symbol + Utils.formatNumber(mPresenter.income))

            setIncomeInfo()
        } else {
            // The net assets tab has no ranking, so the rank section is hidden and setRankInfo is
            // not called.
            binding.rankLayout.visibility = View.GONE

            // 净资产走势图
            binding.lineStatistics.setItemList(getYearItemList(mPresenter.list, R.string.text_statistics_title2, R.string.text_statistics_content4, true))
            binding.lineStatistics.startAnimator()

            // The pie slices are scaled by allAmount, while the centre text shows total, with a
            // prefix chosen by its sign.
            setPieStatistics(mPresenter.currentRankList, mPresenter.allAmount, "净资产", if (mPresenter.total >= BigDecimal(0)) {
                symbol + Utils.formatNumber(mPresenter.total)
            } else {
                "-" + symbol + Utils.formatNumber(mPresenter.total)
            }, true)

            setAssetsInfo()
        }
    }

    private fun setRankInfo() {
        // On the net assets tab the function returns without touching the list, because the rank
        // section is hidden there.
        val rankList: ArrayList<ArrayList<Assets>> = if (type == TYPE_EXPENDITURE) {
            mPresenter.currentRankExpenditureList
        } else if (type == TYPE_INCOME) {
            mPresenter.currentRankIncomeList
        } else {
            return
        }

        // With three or fewer groups, the whole list is shown and the expand controls are hidden.
        if (rankList.size <= 3) {
            binding.expandText.visibility = View.GONE
            binding.expandImg.visibility = View.GONE

            // The liabilities total is taken as an absolute value, so the adapter always gets a
            // non-negative scale.
            rankAdapter.maxAmount = (if (type == TYPE_EXPENDITURE) {
                mPresenter.expenditure.abs()
            } else {
                mPresenter.income
            })
            rankAdapter.rankList = rankList
            rankAdapter.notifyDataSetChanged()
        } else {
            if (isExpand) {
                binding.expandText.text = "收起"
                // The expand icon is rotated 180 degrees to turn it into a collapse arrow. The
                // bitmap is decoded and copied again on every toggle.
                val matrix = Matrix()
                matrix.postRotate(180f)
                val bmp: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_expand)
                val bmp1 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true)
                binding.expandImg.setImageBitmap(bmp1)
                binding.expandText.visibility = View.VISIBLE
                binding.expandImg.visibility = View.VISIBLE

                rankAdapter.maxAmount = (if (type == TYPE_EXPENDITURE) {
                    mPresenter.expenditure.abs()
                } else {
                    mPresenter.income
                })
                rankAdapter.rankList = rankList
                rankAdapter.notifyDataSetChanged()
            } else {
                binding.expandText.text = "展开"
                binding.expandImg.setImageResource(R.mipmap.icon_expand)
                binding.expandText.visibility = View.VISIBLE
                binding.expandImg.visibility = View.VISIBLE

                val tempList: ArrayList<ArrayList<Assets>> = ArrayList()
                // Only the first three groups are copied. This is in range because this branch
                // runs only when the list has more than three.
                for (i in 0..2) {
                    tempList.add(rankList[i])
                }

                rankAdapter.maxAmount = (if (type == TYPE_EXPENDITURE) {
                    mPresenter.expenditure.abs()
                } else {
                    mPresenter.income
                })
                rankAdapter.rankList = tempList
                rankAdapter.notifyDataSetChanged()
            }
        }
    }

    // 生成 14 个走势点：首尾为空白占位，中间 12 个为各月份
    private fun getYearItemList(assetList: ArrayList<ArrayList<Assets>>,
                                resources1: Int, resources2: Int, isTotal: Boolean): ArrayList<LineItem> {
        val list = ArrayList<LineItem>()
        val maxNum = BigDecimal.ZERO

        // Builds 14 points. j from 1 to 12 is labelled "01" to "12", and j = 0 and j = 13 get
        // blank labels.
        for (j in 0..13) {
            val time = if (j == 0 || j == 13) {
                ""
            } else {
                if (j < 10) {
                    "0$j"
                } else {
                    "$j"
                }
            }

            var totalAmount = "0"
            val date = DateBean()

            // Maps each point to a month list. j = 0 reuses index 0, and j = 1 to 12 map to month
            // j-1, capped at the last list. With 12 lists, j = 13 gives month 12, which is capped
            // to 11, so it repeats December. With an empty list the index becomes -1 and the total
            // stays "0".
            val index = if (j == 0) {
                0
            } else {
                // 第几月
                val month = j - 1
                if (month >= assetList.size) {
                    assetList.size - 1
                } else {
                    month
                }
            }

            if (index >= 0 && index < assetList.size) {
                for (asset in assetList[index]) {
                    // Each asset is converted to an RMB string first, so assets in different
                    // currencies can be summed.
                    totalAmount = Utils.addSameCurrency(totalAmount, Utils.toRMBString(asset.amount, asset.amountType))
                }
            }

            val amount = if (!isTotal) {
                // The RMB sum is converted back into the system currency for plotting.
                Utils.toCurrencyBig(totalAmount, RateUtil.getSystemCurrencyAmountId())
            } else {
                Utils.toCurrencyBig(totalAmount, RateUtil.getSystemCurrencyAmountId())
            }

            val xDesc = String.format(resources.getString(resources1), time)
            // The y label rounds half up to two decimals, while the point keeps the unrounded
            // amount.
            val yDesc = String.format(resources.getString(resources2), amount.setScale(2, RoundingMode.HALF_UP).toString())
            list.add(LineItem(time, amount, date, xDesc, yDesc))
        }

        // 设置最高最低数据
        var max = BigDecimal(0)
        var min = BigDecimal(0)
        var currentIndex = -1
        for (i in 0 until list.size) {
            if (max < list[i].amount) {
                max = list[i].amount
                currentIndex = i
            }

            if (min > list[i].amount) {
                min = list[i].amount
                currentIndex = i
            }
        }

        binding.lineStatistics.currentIndex = currentIndex
        // 上下限按 10/9 放大
        binding.lineStatistics.maxNum = max.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        binding.lineStatistics.minNum = min.divide(BigDecimal(9), 2, RoundingMode.HALF_DOWN).multiply(BigDecimal(10))
        return list
    }

    /**
     * Any slice that would be at or below this many degrees is drawn at exactly this size, so it
     * stays visible.
     */
    private val minAngle = 2f // 最小角
    /**
     * Gap left after each slice. It is why the usable angle shrinks by one degree per group.
     */
    private val emptyAngle = 1f // 空白部分角度

    // 设置饼状图
    private fun setPieStatistics(value: ArrayList<ArrayList<Assets>>, allAmount: BigDecimal,
                                 text1: String, text2: String, isTotal: Boolean = false) {
        binding.pieStatistics.setText1(text1)
        binding.pieStatistics.setText2(text2)

        // The absolute total is passed, so a negative net or liability total still gives
        // non-negative shares.
        binding.pieStatistics.setItems(getItemList(value, allAmount.abs()))
    }

    private fun getItemList(value: ArrayList<ArrayList<Assets>>, allAmount: BigDecimal): ArrayList<Item> {
        val itemList = ArrayList<Item>()
        // Zero or one group fills the full circle. Otherwise one gap per group is taken away; for
        // example, 3 groups leave 357 degrees.
        val angle = if (value.size <= 1) {
            360f
        } else {
            360f - emptyAngle * value.size
        }
        var tempAngle = 0f
        var start = -90f
        // A zero total returns no slices, which also keeps divide from being called with zero.
        if (allAmount.compareTo(BigDecimal(0)) == 0) return itemList
        var tempMinCount = 0
        for (list in value) {
            var amount = BigDecimal(0)
            var name = ""
            for (assets in list) {
                val currentAmount = BigDecimal(assets.amount)
                // The slice name comes from the group's last asset, and a null name falls back to
                // "不计入账户".
                name = assets.accountName ?: "不计入账户"
                amount = amount.add(currentAmount.abs())
            }
            val percent = try {
                // Each share is kept to four decimals, for example 0.4950.
                amount.divide(allAmount, 4, RoundingMode.HALF_DOWN)

            } catch (e: Exception) {
                BigDecimal(0)
            }
            // Small slices are fixed at minAngle and counted. Larger slices add their raw angle to
            // tempAngle.
            val sweepAngle = if (angle * percent.toFloat() <= minAngle) {
                tempMinCount++
                //按最小角度处理
                minAngle
            } else {
                tempAngle += angle * percent.toFloat()
                angle * percent.toFloat()
            }
            itemList.add(Item(-90f, sweepAngle, name, percent))
        }

        //工整后的偏移角度
        val lastAngle = angle - tempMinCount * minAngle

        for (i in itemList.indices) {
            //处理角度
            if (itemList[i].sweepAngle > minAngle) {
                // Larger slices are rescaled to fill exactly lastAngle. For example, with 3 groups
                // (angle 357) and shares 0.5, 0.495 and 0.005, the raw sweeps are 178.5, 176.715
                // and 1.785, and the last becomes 2. That gives tempAngle 355.215 and lastAngle
                // 355, so the first two become about 178.39 and 176.61. Together with the 2-degree
                // slice and three gaps, the total is 360.
                itemList[i].sweepAngle = itemList[i].sweepAngle / tempAngle * lastAngle
            }
            //处理起始位置
            itemList[i].startAngle = start
            //重置start
            start += itemList[i].sweepAngle + emptyAngle
        }
        // Slices start at -90 degrees, and each following slice begins after the previous sweep
        // plus one gap.
        return itemList
    }

    /**
     * Highlights the net assets tab and hides the separator next to it. rankTitle is left alone
     * because the rank section is hidden on this tab.
     */
    private fun setAssetsInfo() {
        binding.assetsTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.assetsTitle.typeface = Typeface.DEFAULT_BOLD
        binding.assetsTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
        binding.line1.visibility = View.GONE
        binding.incomeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.incomeTitle.typeface = Typeface.DEFAULT
        binding.incomeTitle.background = null
        binding.line2.visibility = View.VISIBLE
        binding.expenditureTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.expenditureTitle.typeface = Typeface.DEFAULT
        binding.expenditureTitle.background = null
        binding.trendTitle.text = "净资产走势图"
        binding.distributeTitle.text = "净资产分布情况"
    }

    /**
     * Highlights the assets tab and hides both separators beside it. It also renames the chart and
     * rank headers.
     */
    private fun setIncomeInfo() {
        binding.assetsTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.assetsTitle.typeface = Typeface.DEFAULT
        binding.assetsTitle.background = null
        binding.line1.visibility = View.GONE
        binding.incomeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.incomeTitle.typeface = Typeface.DEFAULT_BOLD
        binding.incomeTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
        binding.line2.visibility = View.GONE
        binding.expenditureTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.expenditureTitle.typeface = Typeface.DEFAULT
        binding.expenditureTitle.background = null
        binding.trendTitle.text = "资产走势图"
        binding.distributeTitle.text = "资产分布情况"
        binding.rankTitle.text = "资产排行榜"
    }

    /**
     * Highlights the liabilities tab, shows line1 and hides line2. It also renames the chart and
     * rank headers.
     */
    private fun setExpenditureInfo() {
        binding.assetsTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.assetsTitle.typeface = Typeface.DEFAULT
        binding.assetsTitle.background = null
        binding.line1.visibility = View.VISIBLE
        binding.incomeTitle.setTextColor(ContextCompat.getColor(this, R.color.color_green20))
        binding.incomeTitle.typeface = Typeface.DEFAULT
        binding.incomeTitle.background = null
        binding.line2.visibility = View.GONE
        binding.expenditureTitle.setTextColor(ContextCompat.getColor(this, R.color.color_white1))
        binding.expenditureTitle.typeface = Typeface.DEFAULT_BOLD
        binding.expenditureTitle.setBackgroundResource(R.drawable.shape_corner_top_green18)
        binding.trendTitle.text = "负债走势图"
        binding.distributeTitle.text = "负债分布情况"
        binding.rankTitle.text = "负债排行榜"
    }
}
