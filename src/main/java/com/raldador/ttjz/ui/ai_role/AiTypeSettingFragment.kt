/*
 * Lets the user pick a personality type for an AI role, either from preset chips or by typing into
 * a free-text field, and reports each choice through onInput. Arguments supply the starting type
 * and a guide flag, which switches the styling, the text size and the custom field's height. Chip
 * clicks and the custom field both end in selectType, which stores mCurrentType, repaints through
 * showInfo and calls onInput. A layout listener judges whether the keyboard is open from the
 * window's visible height. The isInput flag it sets blocks chip clicks while typing, and when the
 * keyboard closes the typed text is committed as the new type.
 */
package com.raldador.ttjz.ui.ai_role

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.iterator
import com.raldador.ttjz.R
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.base.livedata.BaseVMFragment
import com.raldador.ttjz.databinding.FragmentAiTypeSettingBinding
import com.raldador.ttjz.ui.member.EnumMember
import com.raldador.ttjz.ui.member.benefit.MemberBenefitActivity
import com.raldador.ttjz.utils.LoginCache
import com.raldador.ttjz.utils.ToastUtils

class AiTypeSettingFragment : BaseVMFragment<FragmentAiTypeSettingBinding,BaseViewModel>() {
    /**
     * Holds the current choice. showInfo highlights the chip whose text equals it exactly, or
     * shows it in the custom field when no chip matches.
     */
    private var mCurrentType: String? = null
    /**
     * True while the keyboard is judged open; only the global layout listener changes it.
     */
    private var isInput : Boolean = false
    private var isGuide : Boolean = false
    /**
     * Fires on each committed choice, and also on every text change while the keyboard is open.
     */
    var onInput: ((String) -> Unit)? = null
    // While the keyboard is open, the typed custom text is the type, not yet committed.
    fun getRoleType(): String = binding.customer.text.toString().trim().takeIf { isInput && it.isNotEmpty() } ?: mCurrentType?:""
    override fun initViews() {
        // Without arguments, mCurrentType stays null and isGuide stays false.
        arguments?.let {
            mCurrentType = it.getString("currentType") ?: ""
            isGuide = it.getBoolean("isGuide")
        }

        initLiveDate()

        // Detects the soft keyboard by comparing the window's visible frame height with the first
        // non-zero height seen, which serves as the keyboard-closed baseline.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var originalHeight = 0
            override fun onGlobalLayout() {
                // 获取视图的高度
                val viewHeight = binding.root.height

                // 获取屏幕的可见区域
                val rect = Rect()
                binding.root.getWindowVisibleDisplayFrame(rect)

                // 可见高度
                val visibleHeight = rect.height()

                // 避免 visibleHeight 为 0
                if (visibleHeight > 0) {
                    if (originalHeight == 0) {
                        originalHeight = visibleHeight
                    }

                    val keypadHeight = originalHeight - visibleHeight
                    // Example: a baseline of 2000 px and a visible height of 1400 px give a 600 px
                    // gap, which is over the 300 px threshold, so the keyboard counts as open; a
                    // 100 px drop stays under it.
                    val visiThreshold = originalHeight * 0.15
                    if (keypadHeight > visiThreshold) {
                        if (!isInput) {
                            // 键盘显示
                            isInput = true
                            Log.d("Keyboard", "Keyboard is visible")
                        }
                    } else if (isInput) {
                        // 键盘隐藏
                        isInput = false
                        Log.d("Keyboard", "Keyboard is hidden")
                        // isInput is already false here, so the setText inside showInfo does not
                        // reach onInput through the text watcher; selectType then reports the
                        // committed text once.
                        val text = binding.customer.text.toString().trim()
                        if (text.isNotEmpty()) {
                            selectType(text)
                        }else{
                            // Empty text keeps the previous mCurrentType unchanged and only shows
                            // a toast.
                            ToastUtils.show("自定义性格不能为空")
                        }
                        binding.customer.clearFocus()
                    }
                }
            }

        })

        binding.customer.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = binding.customer.text.toString()
                // Caps the input at 30 characters. Deleting the tail from the Editable re-enters
                // afterTextChanged with the shortened text, so onInput sees at most 30 characters.
                if(text.length>30){
                    ToastUtils.show("字太多记不住啦~")
                    s?.delete(30,text.length)
                }
                // Typed text reaches onInput at once, so a step that goes on while the keyboard is
                // still open takes it. An emptied field reports the earlier type.
                if (isInput) onInput?.invoke(binding.customer.text.toString().trim().ifEmpty { mCurrentType ?: "" })
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Both the highlighting and the lock icons are refreshed on every resume, so returning
        // from the membership screen picks up a new VIP state. The icons use INVISIBLE rather than
        // GONE, so they keep their layout space.
        showInfo()
        val visi = if (LoginCache.isVipCheckOr(true, false, true)) {
            View.INVISIBLE
        }else {
            View.VISIBLE
        }
        binding.lockVip3.visibility = visi
        binding.lockVip4.visibility = visi
        binding.lockVip5.visibility = visi
        binding.lockVip6.visibility = visi
        binding.lockVip7.visibility = visi
        binding.lockVipCustomer.visibility = visi
    }

    private fun initLiveDate(){
        // Items 1 and 2 are free, while items 3 to 7 go through the VIP check. Every click is
        // ignored while the keyboard is open, because closing the keyboard commits the typed text
        // instead.
        binding.item1.setOnClickListener {
            if(!isInput) selectType((it as TextView).text.toString())
        }
        binding.item2.setOnClickListener {
            if(!isInput) selectType((it as TextView).text.toString())
        }
        binding.item3.setOnClickListener {
            if(!isInput) checkVipAndSelect(it as TextView)
        }
        binding.item4.setOnClickListener {
            if(!isInput) checkVipAndSelect(it as TextView)
        }
        binding.item5.setOnClickListener {
            if(!isInput) checkVipAndSelect(it as TextView)
        }
        binding.item6.setOnClickListener {
            if(!isInput) checkVipAndSelect(it as TextView)
        }
        binding.item7.setOnClickListener {
            if(!isInput) checkVipAndSelect(it as TextView)
        }

        binding.customerView.setOnClickListener {
            // Non-VIP users are sent to the membership screen instead of being allowed to type a
            // custom type.
            val isOpenVip = LoginCache.isVipCheckOr(true, false, true)
            if(!isOpenVip){
                MemberBenefitActivity.start(requireContext(), EnumMember.VIP, 13, false, "虚拟人设")
            }else{
                EditRoleType()
            }
        }


    }

    private fun showInfo(){
        // Walks the items container, including TextViews nested one level inside
        // ConstraintLayouts, and styles each one by exact text match with mCurrentType.
        val selectColor = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rect_ai_type_selected1)
        val selectTextColor = Color.parseColor("#4B9B81")

        val unSelectColor = if (isGuide) ContextCompat.getDrawable(requireContext(), R.drawable.shape_rect_ai_type_unselected2)
        else ContextCompat.getDrawable(requireContext(), R.drawable.shape_rect_ai_type_unselected1)
        val unSelectTextColor = if (isGuide) Color.parseColor("#4B9B81")
        else Color.parseColor("#777777")

        // Set when any chip matches; it decides below whether the custom field is cleared or shows
        // mCurrentType.
        var isEnableSave = false
        for (view in binding.itemsAll) {
            if(view is TextView){
               if(view.text == mCurrentType){
                   view.background = selectColor
                   view.setTextColor(selectTextColor)
                   isEnableSave = true
               }else{
                   view.background = unSelectColor
                   view.setTextColor(unSelectTextColor)
               }
            }else if(view is ConstraintLayout){
                view.children.forEach {item->
                    if(item is TextView){
                        if(item.text == mCurrentType){
                            item.background = selectColor
                            item.setTextColor(selectTextColor)
                            isEnableSave = true
                        }else{
                            item.background = unSelectColor
                            item.setTextColor(unSelectTextColor)
                        }
                    }
                }
            }
        }

       // When a preset matched, the custom field is cleared. Otherwise mCurrentType is treated as
       // custom text and shown in the field on the selected drawable at alpha 51 (255 × 0.2).
       if(isEnableSave){
           binding.customer.setText("")
           binding.customer.background = if (isGuide) ContextCompat.getDrawable(requireContext(), R.drawable.shape_rect_ai_type_unselected2)
           else ContextCompat.getDrawable(requireContext(), R.drawable.shape_rect_ai_type_unselected1)
       }else{
           binding.customer.setText(mCurrentType)
           binding.customer.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_rect_ai_type_selected1)?.also {
               if (it is GradientDrawable) {
                   it.alpha = (255 * 0.2).toInt()
               }
           }
       }

        // Guide mode uses a smaller text size and a shorter custom field (dp_62 against dp_141).
        if(isGuide){
            binding.customer.textSize = 14f
            binding.customerView.layoutParams = binding.customerView.layoutParams.apply {
                height = MyApplication.app!!.resources.getDimension(R.dimen.dp_62).toInt()
            }
        }else{
            binding.customer.textSize = 15f
            binding.customerView.layoutParams = binding.customerView.layoutParams.apply {
                height = MyApplication.app!!.resources.getDimension(R.dimen.dp_141).toInt()
            }
        }
    }

    /**
     * Selects the chip only for VIP users; everyone else is sent to the membership screen.
     */
    private fun checkVipAndSelect(view: TextView){
        val isOpenVip = LoginCache.isVipCheckOr(true, false, true)
        if(isOpenVip){
            selectType(view.text.toString())
        }else{
            MemberBenefitActivity.start(requireContext(), EnumMember.VIP, 13, false, "虚拟人设")
        }
    }

    /**
     * The single path for committing a type; both the chips and the keyboard-close handler end
     * here.
     */
    private fun selectType(type: String){
        mCurrentType = type
        showInfo()
        onInput?.invoke(type)
    }

    /**
     * Opens the keyboard on the custom field and puts the cursor after any existing text; the
     * layout listener then sets isInput.
     */
    private fun EditRoleType() {
        binding.customer.apply {
            showSoftInput(this)
        }

        binding.customer.setSelection(binding.customer.text.length)
    }

    private fun showSoftInput(editText: EditText) {
        editText.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, 0)
    }
    override fun refreshUi() {

    }
}
