/*
 * Binds savings plans to rows that show progress figures and status flags. Each row can be dragged
 * left to reveal a button that ends or deletes the plan, depending on the flag passed to setData.
 * Drag state lives in adapter fields shared by all rows, so beginX records the resting x of the
 * first row touched and is reused for every row bound later. Taps and the reveal button are
 * reported through the nullable callbacks.
 */
package com.raldador.ttjz.ui.savings.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewHolder
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Deposit
import com.raldador.ttjz.databinding.ItemSavingsPlanBinding
import com.raldador.ttjz.ui.savings.viewmodel.DepositShowInfo
import com.raldador.ttjz.utils.Utils
import kotlin.math.abs

/**
 * 存钱计划列表适配器
 */
class SavingPlanListAdapter(private val activity: Activity) :
    RecyclerView.Adapter<BaseViewHolder<ItemSavingsPlanBinding>>() {
    var onClick: ((firstCoinGuideInfo: Deposit) -> Unit)? = null
    var onDeleteClick: ((firstCoinGuideInfo: Deposit) -> Unit)? = null
    var onEndClick: ((firstCoinGuideInfo: Deposit) -> Unit)? = null
    private var mDepositList: ArrayList<DepositShowInfo> = ArrayList()
    /**
     * Set by setData. It picks both the button label and which callback the reveal button fires.
     */
    private var mIsCanEnd = false
    /**
     * Raw screen x of the previous touch point, used to compute each move step.
     */
    private var lastX = 0F
    private var beginX = 0F
    /**
     * Set on the first ACTION_DOWN. From then on, every bind moves the row back to beginX, so
     * recycled views do not keep a slid offset.
     */
    private var isInitViewPos = false
    private var isMove = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemSavingsPlanBinding> {
        return BaseViewHolder(
            ItemSavingsPlanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemSavingsPlanBinding>,
        position: Int
    ) {
        val item = mDepositList[position]
        val depositInfo = item.deposit
        Utils.glideLoadImage(
            activity,
            depositInfo.icon,
            holder.binding.icon,
            R.drawable.icon_default,
            "icon_default"
        )
        val amount = depositInfo.sumAmount.toFloat()
        val saveAmount = depositInfo.saveAmount.toFloat()
        val leftAmount = amount - saveAmount
        // Percentage saved, capped at 100. For example, 300 saved of a 1200 target gives 25. A
        // zero target gives a float infinity or NaN rather than an exception.
        var per = saveAmount / amount * 100
        if (per > 100) {
            per = 100f
        }

        //设置进度、完成、未完成离线打卡的状态
        if (item.isFinish) {
            holder.binding.finishFlag.visibility = View.VISIBLE
            holder.binding.signFlag.visibility = View.GONE
        } else {
            holder.binding.finishFlag.visibility = View.GONE
            // The sign flag shows only for plans that are unfinished and marked ready.
            if (item.isReady) {
                holder.binding.signFlag.visibility = View.VISIBLE
            } else {
                holder.binding.signFlag.visibility = View.GONE
            }
        }

        //设置数据
        holder.binding.nameTxt.text = depositInfo.name
        holder.binding.sumAmount.text = "¥${depositInfo.sumAmount}"
        holder.binding.saveTxt.text = "已存入：￥${depositInfo.saveAmount}"
        holder.binding.progressBar.progress = per.toInt()
        holder.binding.leftTxt.text = "剩余：￥${String.format("%.2f", leftAmount)}"
        holder.binding.savePercent.text = "${String.format("%.2f", per)}%"
        holder.binding.content.setOnClickListener {
            onClick?.invoke(depositInfo)
        }

        if (isInitViewPos) {
            // Runs in a posted runnable, so it happens after this bind call returns.
            holder.binding.content.post {
                holder.binding.content.x = beginX
            }
        }
        holder.binding.endBtn.text = if (mIsCanEnd) "结束计划" else "删除计划"

        // Width of the revealed button area. A row may slide left by at most this much, and
        // releasing past half of it snaps the row fully open.
        val endBtnContainerWidth = MyApplication.app!!.resources.getDimension(R.dimen.dp_60)
        holder.binding.content.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!isInitViewPos) {
                        beginX = view.x
                        isInitViewPos = true
                    }
                    lastX = motionEvent.rawX
                }

                MotionEvent.ACTION_MOVE -> {
                    val vX = motionEvent.rawX - lastX
                    // A move counts as a drag only after more than 10 px of horizontal travel from
                    // the down point. The parent is then told not to intercept, so the list does
                    // not scroll while the row slides.
                    if (!isMove && abs(vX) > 10) {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                        isMove = true
                    }
                    if (isMove) {
                        view.x += vX
                        // Clamped to the range from beginX minus the button width up to beginX.
                        // For example, with beginX 0 and a 60 px button, a drag to -80 stops at
                        // -60.
                        if (view.x > beginX) {
                            view.x = beginX
                        } else if (view.x < beginX - endBtnContainerWidth) {
                            view.x = beginX - endBtnContainerWidth
                        }
                        lastX = motionEvent.rawX
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (!isMove) {
                        // Without a drag, a release inside the tap timeout counts as a click.
                        // Because the listener returns true for every handled action, this check
                        // takes the place of the content click listener.
                        if (motionEvent.eventTime - motionEvent.downTime < ViewConfiguration.getTapTimeout()) {
                            onClick?.invoke(depositInfo)
                        }
                    } else {
                        view.animate().cancel()
                        // With a 60 px button, stopping 25 px from beginX closes the row, while
                        // stopping 35 px away opens it.
                        if (abs(view.x - beginX) <= endBtnContainerWidth / 2) {
                            view.animate().x(beginX).setDuration(100).start()
                        } else {
                            view.animate().x(beginX - endBtnContainerWidth).setDuration(100)
                                .start()
                        }
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        isMove = false
                    }
                }

                // Cancel snaps the row the same way as a dragged release, but skips the tap check.
                MotionEvent.ACTION_CANCEL -> {
                    view.animate().cancel()
                    if (abs(view.x - beginX) <= endBtnContainerWidth / 2) {
                        view.animate().x(beginX).setDuration(100).start()
                    } else {
                        view.animate().x(beginX - endBtnContainerWidth).setDuration(100)
                            .start()
                    }
                    view.parent.requestDisallowInterceptTouchEvent(false)
                    isMove = false
                }

                else -> return@setOnTouchListener false
            }
            return@setOnTouchListener true
        }
        holder.binding.endBtnContainer.setOnClickListener {
            if (mIsCanEnd) {
                onEndClick?.invoke(depositInfo)
            } else {
                onDeleteClick?.invoke(depositInfo)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDepositList.size
    }

    fun setData(depositList: ArrayList<DepositShowInfo>, isCanEnd: Boolean) {
        mIsCanEnd = isCanEnd
        // The list is kept by reference, so later changes by the caller show up on the next bind.
        this.mDepositList = depositList
        notifyDataSetChanged()
    }
}
