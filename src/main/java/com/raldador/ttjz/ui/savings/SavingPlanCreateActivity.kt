/*
 * Shows a form for creating one of four fixed saving plans, picked by the "title" extra, and
 * submits it to CreateSavingVM. initViews reads the title, cover URL and name from the intent,
 * fills in the plan's description and a worked example, and wires taps to dialogs for the start
 * amount, start date, wish text and cover image. Each amount edit goes through cacleText, which
 * rebuilds the example from the plan's formula, and each date pick goes through
 * updateStartTvAndEndTv, which stores the start and end in the view model. The create button
 * checks the amount and then passes those stored dates to vm.create. Each dialog is kept in a
 * WeakReference that guards against opening a second copy while one is showing.
 */
package com.raldador.ttjz.ui.savings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.raldador.ttjz.base.BaseVMActivity
import com.raldador.ttjz.bean.DateBean
import com.raldador.ttjz.databinding.ActivityCreateSavingPlanBinding
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.ui.chatsetting.fragments.VirtualSettingAIStep2Fragment
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.ui.savings.dialog.NumberBtnDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsCoverImgDialog
import com.raldador.ttjz.ui.savings.dialog.SelectSavingsWishTextDialog
import com.raldador.ttjz.ui.savings.viewmodel.CreateSavingVM
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.PicturePage
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.utils.Utils
import com.raldador.ttjz.widget.DatePickerDialog
import com.raldador.ttjz.widget.PermissionDialog
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * title, url and savingsName are lateinit and throw if read before initViews assigns them. url and
 * savingsName change after start-up: the cover picker replaces url, and the name field's
 * TextWatcher rewrites savingsName. Both are what vm.create receives.
 */
class SavingPlanCreateActivity : BaseVMActivity<ActivityCreateSavingPlanBinding, CreateSavingVM>() {

    private lateinit var title: String
    private lateinit var url: String
    /**
     * Kept equal to the name field's text by the TextWatcher in initViews. It is not private,
     * unlike the other intent fields.
     */
    lateinit var savingsName: String
    /**
     * Holds the date picker weakly so the reference can be cleared once the dialog is gone. A
     * live, showing instance blocks showDateDialog from opening another one.
     */
    private var datePickerDialog: WeakReference<DatePickerDialog>? = null

    private var numberBtnDialog: WeakReference<NumberBtnDialog>? = null

    /**
     * Height of binding.container before the number pad first resized it. Zero means it has not
     * been captured yet, so showNumberBtnDialog records it only on the first call.
     */
    private var mContainerHeight = 0
    override fun initViews() {
        // A missing extra becomes an empty string, which matches none of the title branches below.
        // In that case the description stays empty and the start amount defaults to "0".
        title = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""
        savingsName = intent.getStringExtra("savingsName") ?: ""


        binding.titleText.text = title


        // Cover URLs containing "tuantuan_savings/" go through Utils.glideLoadImage. Any other URL
        // is loaded directly with Glide and a 200 ms cross-fade, the same split updateLoadImg
        // makes through its isPhoneAlbum flag.
        if (url.contains("tuantuan_savings/")) {
            Utils.glideLoadImage(
                binding.coverImg.context,
                url,
                binding.coverImg,
                0
            )
        } else {
            Glide.with(this).load(url)
                .transition((DrawableTransitionOptions.withCrossFade(200)))
                .into(binding.coverImg)
        }

        binding.nameText.setText(savingsName)
        // desc holds the plan's explanation and endDesc holds the worked example for the default
        // amount. Each branch appends text pieces with their own colour span, so numbers are
        // coloured apart from the words around them.
        val desc: SpannableStringBuilder = SpannableStringBuilder("")
        val endDesc: SpannableStringBuilder = SpannableStringBuilder("")
        // Stays "0" if the title matches no branch, so cacleText then runs with 0f.
        var defaultStartAmount: String = "0"
        // The four exact title strings checked here are the same ones checked by the create
        // button, onResume and vm.typeSelect. Renaming a plan means changing all of them.
        when (title) {
            "12月存钱计划" -> {
                binding.nameTitle.text = "12月存钱"
                desc.append(
                    "将一年分为12个月，每月存一笔钱，坚持12个月。",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                desc.append(
                    "\n例如:第一个月存500元，第二个月存500元，第三个月存500元……以此类推，第12个月存500元。这样一年下来可以存6000元。",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Applied after every append so that desc.length covers the whole text. The span
                // raises each line to at least 25 dp.
                desc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)), 0, desc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Together with the example text below, this matches cacleText(500f): 500 a month
                // and 12 × 500 = 6000 a year.
                defaultStartAmount = "500"


                // The hard-coded pieces here equal what cacleText builds for the default amount.
                // Changing defaultStartAmount without changing these strings makes the first
                // screen differ from the text shown after an edit.
                endDesc.append(
                    "第一月存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "500",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第二月存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "500",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第三月存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "500",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元……以此类推，第12月存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "500",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。这样一年下来可以存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "6000",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)),
                    0,
                    endDesc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


            }
            "52周存钱计划" -> {
                binding.nameTitle.text = "52周存钱"
                desc.append(
                    "将一年分为52周，每周存一笔钱，在",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.append(
                    "起始金额",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                desc.append(
                    "的基础上每周递增，第",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                desc.append(
                    "n",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.append(
                    "周需要存入的金额为",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.append(
                    "起始金额*n",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                desc.append(
                    "\n例如:第一周存10元，第二周存20元，第三周存30元……以此类推，第52周存520元。这样一年下来可以存13780元。",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)), 0, desc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Default start for the 52-week plan. Week n saves 10 × n, so week 52 saves 520
                // and the total is 1378 × 10 = 13780.
                defaultStartAmount = "10"
                endDesc.append(
                    "第一周存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "10",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第二周存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "20",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第三周存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "30",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元……以此类推，第52周存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "520",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。这样一年下来可以存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "13780",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)),
                    0,
                    endDesc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
            "365天存钱计划" -> {
                binding.nameTitle.text = "365天存钱"

                desc.append(
                    "将一年分为365天，每天存一笔钱，在",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.append(
                    "起始金额",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                desc.append(
                    "的基础上每日递增，第",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                desc.append(
                    "n",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.append(
                    "天需要存入的金额为",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.append(
                    "起始金额*n",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                desc.append(
                    "\n例如:第一天存1元，第二天存2元，第三天存3元……以此类推，第365天存365元。这样一年下来可以存66795元。",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)), 0, desc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                // Default start for the 365-day plan. Day n saves n, so the total is 366 × 365 / 2
                // = 66795.
                defaultStartAmount = "1"

                endDesc.append(
                    "第一天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "1",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第二天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "2",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第三天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "3",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元……以此类推，第365天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "365",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。这样一年下来可以存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "66795",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)),
                    0,
                    endDesc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


            }
            "30天倒数存钱" -> {
                binding.nameTitle.text = "30天倒数存钱"
                // In this plan the amount falls by 1 each day, from n on day 1 to n − 29 on day
                // 30. The create button therefore insists on at least 30.
                desc.append(
                    "第一天存n元，第二天存n-1元，依次递减，到第30天存n-29元。",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                desc.append(
                    "\n例如:第一天存30元，第二天存29元，依次递减到30号存1元。一个月可存下465。适用于青少年、学生党，逐步培养存钱意识。",
                    ForegroundColorSpan(Color.parseColor("#666666")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                desc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)), 0, desc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Default of 30 gives 30 down to 1 over the month, summing to 465.
                defaultStartAmount = "30"

                endDesc.append(
                    "第一天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "30",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第二天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "29",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元，第三天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "28",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元……以此类推，第30天存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "1",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。这样一个月可以存",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "465",
                    ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.append(
                    "元。",
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                endDesc.setSpan(
                    CustomLineHeightSpan(Utils.dp2px(25f)),
                    0,
                    endDesc.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )


            }
        }
        // The default goes into the field before cacleText runs, so the field and the example
        // start out equal.
        binding.startAmountEditTv.setText(defaultStartAmount)
        // cacleText writes its own text into endDescTv, which the next line but one replaces with
        // the static endDesc. For the four known titles the two texts are identical.
        cacleText(defaultStartAmount.toFloat())
        binding.desc.text = desc
        binding.endDescTv.text = endDesc



        // The date row and the start-time text both open the same guarded date dialog.
        binding.selectDate.setOnClickListener {
            showDateDialog()
        }
        binding.layoutTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.startTimeTv.setOnClickListener {
            showDateDialog()
        }
        // Amount changes arrive through the number pad's callbacks, which also refresh the example
        // via cacleText.
        binding.startAmountEditTv.setOnClickListener {
            showNumberBtnDialog()
        }
        /**
         * 心愿文本
         */
        binding.imageView8.setOnClickListener {
            // Skips the tap while a wish-text dialog from an earlier tap still exists and reports
            // showing.
            if (selectSavingsWishTextDialog != null && selectSavingsWishTextDialog?.get() != null && selectSavingsWishTextDialog?.get()!!.isShowing) {
                return@setOnClickListener
            }
            val dialog = SelectSavingsWishTextDialog()
            val args = Bundle()
            // The plan title is passed to the wish-text dialog under "title".
            args.putString("title", title)

            dialog.arguments = args

            // Setting nameText fires the TextWatcher, so a picked wish text also updates
            // savingsName and is cut to 15 characters.
            dialog.onClick = {
                binding.nameText.setText(it)
            }

            selectSavingsWishTextDialog = WeakReference(dialog)
            selectSavingsWishTextDialog?.get()?.show(supportFragmentManager)
        }
        /**
         * 选择封面图片
         */
        binding.coverImg.setOnClickListener {
            // Same duplicate guard as the wish-text dialog, applied to the cover picker.
            if (selectSavingsCoverImgDialog != null && selectSavingsCoverImgDialog?.get() != null && selectSavingsCoverImgDialog?.get()!!.isShowing) {
                return@setOnClickListener
            }
            val dialog = SelectSavingsCoverImgDialog()
            val args = Bundle()
            // The current cover is passed so the dialog can start from it.
            args.putString("imgUrl", url)
            dialog.arguments = args
            // Preset covers load through the default branch of updateLoadImg, which is
            // Utils.glideLoadImage.
            dialog.onClick = {
                updateLoadImg(it)
            }
            // Choosing the phone album starts the permission check. The cover dialog stays open
            // until openAlbum dismisses it after a photo is picked.
            dialog.onOpenAlbum = {
                checkPermission()
            }
            selectSavingsCoverImgDialog = WeakReference(dialog)
            // This tag is the one openAlbum uses to find and close the dialog.
            selectSavingsCoverImgDialog?.get()
                ?.show(supportFragmentManager, SelectSavingsCoverImgDialog::class.java.name)
        }
        binding.createSavingsPlanVipBtn.setOnClickListener {
            // Opens the member benefits page. This button is only made visible by onResume, and
            // only for the 30-day plan.
            MemberBenefitActivity.start(this, null, 5, false, "心愿存钱")
        }
        binding.createSavingsPlanBtn.setOnClickListener {
            // The amount is checked in three steps, each with its own toast: empty or ≤ 0 first,
            // then the 30-day minimum, then the 99999 ceiling. For example, "20" on the 30-day
            // plan passes the first check and stops at the second.
            if (binding.startAmountEditTv.text.toString()
                    .isEmpty() || binding.startAmountEditTv.text.toString().toFloat() <= 0f
            ) {
                Toast.makeText(this, "初始金额不能为空或0", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A start of 30 or more keeps the last day's amount, start − 29, at 1 or above.
            if ((title == "30天倒数存钱") && binding.startAmountEditTv.text.toString()
                    .toFloat() < 30f
            ) {
                Toast.makeText(this, "初始金额最小30元", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (binding.startAmountEditTv.text.toString()
                    .toFloat() > 99999f
            ) {
                Toast.makeText(this, "超过最大金额", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Sends an event with a different integer per plan title. An unknown title sends
            // nothing but still reaches vm.create.
            when(title) {
                "30天倒数存钱" -> {
                    BizEvent.sendCunqianDoneClick(3)
                }
                "52周存钱计划" -> {
                    BizEvent.sendCunqianDoneClick(1)
                }
                "365天存钱计划" -> {
                    BizEvent.sendCunqianDoneClick(0)
                }
                "12月存钱计划" -> {
                    BizEvent.sendCunqianDoneClick(2)
                }
            }
            // The amount is passed as the raw field text. Start and end come from the view model's
            // stored dates, which updateStartTvAndEndTv has set at least once by the time any tap
            // can happen.
            vm.create(
                url,
                savingsName,
                binding.startAmountEditTv.text.toString(),
                Utils.getDateFromTimeMillis11(vm.cacleStartDateBean()),
                Utils.getDateFromTimeMillis11(vm.cacleEndDateBean()),
                title
            )
        }
        // Seeds the start date with today so that the end date and both labels are set before the
        // user picks a date.
        updateStartTvAndEndTv(DateBean.today())
        // Shows or hides the loading dialog as the view model's loading flag changes.
        vm.loadingLD.observe(this) {
            if (it) {
                showLoadingDlg2()
            } else {
                dismissLoadingDlg2()
            }
        }
        // Closes the screen when the view model posts true on finishLD.
        vm.finishLD.observe(this) {
            if (it) {
                finish()
            }
        }
        // Keeps savingsName in step with the field and enforces a 15-character limit.
        binding.nameText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs before afterTextChanged, so savingsName can briefly hold the over-long
                // text.
                savingsName = binding.nameText.text.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                val str = binding.nameText.text.toString()
                val mMaxNumber = 15
                val number = str.length
                // Length counts UTF-16 chars. For a 17-char string, delete(15, 17) drops the last
                // two. That edit fires the watcher again, and the second pass leaves savingsName
                // at 15 chars without another toast.
                if (number > mMaxNumber) {
                    ToastUtils.show("字太多记不住啦~")
                    s?.delete(mMaxNumber, number)
                }
            }
        })
    }
    /**
     * Permission dialog
     */
    private var permissionDialog: WeakReference<PermissionDialog>? = null

    /**
     * Weak references to the wish-text and cover dialogs, used only as duplicate-open guards in
     * initViews.
     */
    private var selectSavingsWishTextDialog: WeakReference<SelectSavingsWishTextDialog>? = null
    private var selectSavingsCoverImgDialog: WeakReference<SelectSavingsCoverImgDialog>? = null
    /**
     * Re-checked on every resume, so returning from the benefits page reflects any membership
     * change. Plans other than the 30-day one keep the layout's default button visibility.
     */
    override fun onResume() {
        super.onResume()
        if (title == "30天倒数存钱") {

            // Exactly one of the two buttons is visible: create if the check passes, the VIP
            // button otherwise.
            if (LoginCache.isVipCheckOr(true, false, true)) {
                binding.createSavingsPlanBtn.visibility = View.VISIBLE
                binding.createSavingsPlanVipBtn.visibility = View.GONE
            } else {
                binding.createSavingsPlanBtn.visibility = View.GONE
                binding.createSavingsPlanVipBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 修改封面图片
     */
    fun updateLoadImg(imgUrl: String, isPhoneAlbum: Boolean = false) {
        // Saving the new URL here makes it what vm.create sends and what the cover dialog next
        // receives as "imgUrl".
        url = imgUrl
        if (isPhoneAlbum) {
            Glide.with(this).load(url)
                .transition((DrawableTransitionOptions.withCrossFade(200)))
                .into(binding.coverImg)
        } else {
            Utils.glideLoadImage(
                binding.coverImg.context,
                url,
                binding.coverImg,
                0
            )
        }
    }


    private fun showNumberBtnDialog() {
        // Returns early while a number pad from an earlier tap still exists and reports showing.
        if (numberBtnDialog != null && numberBtnDialog?.get() != null && numberBtnDialog?.get()!!.isShowing) {
            return
        }
        // Captured before any onTransfrom call changes the height, so the dismiss handler can
        // restore the original value.
        if (mContainerHeight == 0) {
            mContainerHeight = binding.container.height
        }
        val dialog = NumberBtnDialog(false)

        // Appends the tapped input to the current text. If the result exceeds 99999 it is replaced
        // by "99999", so "99999" followed by "0" gives 99999, not 999990. The example is then
        // rebuilt.
        dialog.onClick = {
            var tvin = binding.startAmountEditTv.text.toString() + it

            if (tvin.toFloat() > 99999f) {
                ToastUtils.show("起始金额不能超过99999元")
                tvin = "99999"
            }
            binding.startAmountEditTv.setText(tvin)
            cacleText(binding.startAmountEditTv.text.toString().let { if(it.isEmpty()) 0f else it.toFloat() })
        }

        // Removes the last character, or leaves the field empty. An empty field refreshes the
        // example with 0f.
        dialog.onDelete = {
            val str = binding.startAmountEditTv.text.toString()
            val substring =
                if (str.isNotEmpty()) str.substring(0, str.length - 1) else ""
            binding.startAmountEditTv.setText(substring)
            cacleText(binding.startAmountEditTv.text.toString().let { if(it.isEmpty()) 0f else it.toFloat() })
        }

        // Sets the container to the height the dialog reports. The scroll is posted so that it
        // runs after the new layout, when child.bottom reflects the change.
        dialog.onTransfrom = { transfrom ->
            binding.container.apply {
                layoutParams.height = transfrom
                requestLayout()

                post {
                    val child =
                        binding.nestedScrollView.getChildAt(binding.nestedScrollView.childCount - 1)
                    binding.nestedScrollView.smoothScrollTo(0, child.bottom)
                }
            }
        }

        // Restores the height recorded on the first open and scrolls again after layout.
        dialog.setOnDismiss {
            binding.container.apply {
                layoutParams.height = mContainerHeight
                requestLayout()

                post {
                    val child =
                        binding.nestedScrollView.getChildAt(binding.nestedScrollView.childCount - 1)
                    binding.nestedScrollView.smoothScrollTo(0, child.bottom)
                }
            }
        }
        // The weak reference is stored before show so that the guard above sees this instance on
        // the next tap.
        numberBtnDialog = WeakReference(dialog)
        numberBtnDialog?.get()?.show(supportFragmentManager)
    }


    /**
     * 显示日期选择对话框
     */
    private fun showDateDialog() {
        // Prevents a second date picker while one is showing.
        if (datePickerDialog != null && datePickerDialog?.get() != null && datePickerDialog?.get()!!.isShowing) {
            return
        }

        val dateType = 0
        val dialog = DatePickerDialog()
        val args = Bundle()
        args.putInt("dateType", dateType)
        // Opens the picker on the start date currently held by the view model.
        args.putParcelable("date", vm.startDateBean)
        dialog.arguments = args

        // A picked date rewrites both the start and end dates, then closes the picker.
        dialog.setListener(object : DatePickerDialog.DatePickerListener {
            override fun onSelectDate(dateBean: DateBean) {
                updateStartTvAndEndTv(dateBean)
                dialog.dismiss()
            }
        })
        datePickerDialog = WeakReference(dialog)
        datePickerDialog?.get()?.show(supportFragmentManager)
    }

    /**
     * Stores the chosen start in the view model and shows its computed time. It then derives the
     * end time from the plan's length. endTime stays 0L if none of the lambdas passed to
     * typeSelect sets it.
     */
    fun updateStartTvAndEndTv(bean: DateBean) {
        vm.startDateBean = bean
        var startTime = 0L
        var endTime = 0L


        // The start time comes from vm.cacleStartDateBean(), which reads the startDateBean just
        // assigned. The assignment must therefore come first.
        startTime = vm.cacleStartDateBean()
        binding.startTimeTv.text = Utils.getDateFromTimeMillis9(startTime)
        // The lambdas are passed by name, as in cacleText, so each runs for its own plan.
        vm.typeSelect(title, day30 = {
            val endDay = 30 * 24 * 60 * 60 * 1000L + 1 * 24 * 60 * 60 * 1000L
            endTime = startTime + endDay //结束时间加1天
        }, week52 = {
            val endDay = 52 * 7 * 24 * 60 * 60 * 1000L
            endTime = startTime + endDay - 1 * 24 * 60 * 60 * 1000L
        }, month12 = {
            val endDay = 12 * 30 * 24 * 60 * 60 * 1000L
            endTime = startTime + endDay - 1 * 24 * 60 * 60 * 1000L
        }, day365 = {
            val endDay = 365 * 24 * 60 * 60 * 1000L
            endTime = startTime + endDay - 1 * 24 * 60 * 60 * 1000L
        })
        // Splits the end time into year, month and day in the default time zone.
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = endTime
        val selectedYear2 = calendar2.get(Calendar.YEAR)
        val selectedMonth2 = calendar2.get(Calendar.MONTH)
        val selectedDay2 = calendar2.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so a January end date is stored with month 0.
        vm.endDateBean = DateBean(selectedYear2, selectedMonth2, selectedDay2)
        binding.endTimeTv.text = Utils.getDateFromTimeMillis9(endTime)
    }


    /**
     * Rebuilds the worked example for a start amount of number, using the formula for the current
     * plan. Each figure is truncated with toInt, so 10.5 on the 52-week plan shows 10, 21, 31, 546
     * and a total of 1378 × 10.5 = 14469.
     */
    fun cacleText(number: Float) {
        val endDesc: SpannableStringBuilder = SpannableStringBuilder("")
        // 30-day total is 15 × (n − 29) + 15 × n = 30n − 435, so 30 gives 465. 52-week total is
        // 1378 × n, since 53 × 52 / 2 = 1378 in exact integer math. 12-month total is 12 × n.
        // 365-day total is 66795 × n.
        vm.typeSelect(title, day30 = {


            endDesc.append(
                "第一天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${number.toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元，第二天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(number - 1).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元，第三天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(number - 2).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元……以此类推，第30天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(number - 29).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            endDesc.append(
                "元。这样一个月可以存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            endDesc.append(
                "${((15 * (number - 29)) + (number * 15)).toInt()}", //465
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元。",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.setSpan(
                CustomLineHeightSpan(Utils.dp2px(25f)),
                0,
                endDesc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }, week52 = {

            endDesc.append(
                "第一周存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(1 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元，第二周存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(2 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            endDesc.append(
                "元，第三周存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(3 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元……以此类推，第52周存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(52 * number).toInt()}", //520
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            endDesc.append(
                "元。这样一年下来可以存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(((1 + 52) * 52 / 2) * number).toInt()}", //13780
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元。",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.setSpan(
                CustomLineHeightSpan(Utils.dp2px(25f)),
                0,
                endDesc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }, month12 = {
            endDesc.append(
                "第一月存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(1 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元，第二月存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(1 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            endDesc.append(
                "元，第三月存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(1 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元……以此类推，第12月存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(1 * number).toInt()}", //500
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            endDesc.append(
                "元。这样一年下来可以存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(12 * number).toInt()}", //6000
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元。",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.setSpan(
                CustomLineHeightSpan(Utils.dp2px(25f)),
                0,
                endDesc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }, day365 = {
            endDesc.append(
                "第一天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(1 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元，第二天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(2 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元，第三天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(3 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元……以此类推，第365天存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(365 * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元。这样一年下来可以存",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "${(((1 + 365) * 365 / 2) * number).toInt()}",
                ForegroundColorSpan(Color.parseColor("#FF5D5D")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.append(
                "元。",
                ForegroundColorSpan(Color.parseColor("#999999")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            endDesc.setSpan(
                CustomLineHeightSpan(Utils.dp2px(25f)),
                0,
                endDesc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        })
        // Replaces whatever example the field showed before. If typeSelect runs no lambda, the
        // text becomes empty.
        binding.endDescTv.text = endDesc
    }

    /**
     * On API 33 and above the permission list comes from permissionsHighLevel, below that from
     * permissions. The album opens at once only when every listed permission is already granted.
     */
    fun checkPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            VirtualSettingAIStep2Fragment.permissionsHighLevel
        } else {
            VirtualSettingAIStep2Fragment.permissions
        }
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            openAlbum()
        } else {
            // The explanation dialog is shown at the same moment the system request is launched,
            // so both can be on screen together.
            showPermissionDialog()
            requestPermissionsLauncher.launch(permissions)
        }
    }

    /**
     * Request permission result listener
     */
    private val requestPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.all { it }) {
                // Permission granted, open the album
                openAlbum()
            } else {
                // A denial of any permission shows the explanation dialog again, and its own guard
                // stops it from stacking. The launcher is registered as a property initializer,
                // which runs while the activity is constructed and before it starts, as
                // registerForActivityResult requires. An empty result map counts as all granted,
                // because all on an empty collection is true, and the album then opens.
                showPermissionDialog()
            }
        }

    /**
     * Show permission dialog
     */
    fun showPermissionDialog() {
        // Skips creating a new dialog while the previous one still exists and reports showing.
        if (permissionDialog != null && permissionDialog?.get() != null && permissionDialog?.get()!!.isShowing) {
            return
        }
        val dialog = PermissionDialog()
        val args = Bundle()
        args.putString("title", "允许访问你的相册")
        // The body text comes from getPermissionDesc, which returns a fixed string.
        args.putString("content", getPermissionDesc())
        dialog.arguments = args
        permissionDialog = WeakReference(dialog)
        permissionDialog?.get()?.show(supportFragmentManager, PermissionDialog::class.java.name)
    }

    /**
     * Get permission description text
     */
    protected fun getPermissionDesc(): String {
        val permissionDesc = ("读写外部存储及相机权限使用说明：\n"
                + "用于拍照、设置头像、设置背景图片、上传图片备注、保存图片等场景")
        return permissionDesc
    }

    /**
     * Open the album
     */
    private fun openAlbum() {
        // Only the first selected image is used. If the selection is empty, nothing changes and
        // the cover dialog stays open.
        PicturePage().createSelectMaxNum(this, { images ->
                val imagePath = images.firstOrNull()
                if (imagePath != null) {
                    // Finds the cover dialog by the tag it was shown with and closes it before the
                    // cover changes.
                    supportFragmentManager.findFragmentByTag(SelectSavingsCoverImgDialog::class.java.name)?.let { fragment ->
                        (fragment as DialogFragment).dismiss()
                    }
                    // isPhoneAlbum = true loads the local path with plain Glide instead of
                    // Utils.glideLoadImage.
                    updateLoadImg(imagePath, true)
                }
            })
    }


    companion object {
        /**
         * Does nothing when context is null. The three extra keys must match the ones initViews
         * reads.
         */
        fun start(context: Context?, title: String, url: String, savingsName: String) {
            context?.let {
                val intent = Intent(context, SavingPlanCreateActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("url", url)
                    putExtra("savingsName", savingsName)
                }
                context.startActivity(intent)
            }
        }


    }


    /**
     * Raises short lines to lineHeight pixels and leaves taller lines as they are.
     */
    class CustomLineHeightSpan(private val lineHeight: Int) : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence,
            start: Int, end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt
        ) {
            // Line height is measured from top to bottom of the font metrics.
            val currentLineHeight: Int = fm.bottom - fm.top
            if (currentLineHeight < lineHeight) {
                // Only top moves, upward, so the extra space goes above the text. For example,
                // with bottom 10, top −40 and lineHeight 75, top becomes −65 and the line becomes
                // 75 px tall.
                fm.top = fm.bottom - lineHeight
                fm.ascent = fm.top
            }
        }
    }
}
