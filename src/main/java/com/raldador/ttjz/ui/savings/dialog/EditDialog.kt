/*
 * A full-height dialog anchored to the bottom edits a short piece of text. It is prefilled from
 * content and passes the final text to onDone when the keyboard's Done action fires. In onStart
 * the field is filled and, after a delay, focused with the soft keyboard requested. The soft input
 * mode is set to adjust nothing, so the window does not resize; instead an insets-animation
 * callback moves tranView up by the keyboard height on each animation frame. Input is capped at 15
 * characters.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.raldador.ttjz.R
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.databinding.DialogEditDialogBinding
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.widget.BaseDialogFragment

class EditDialog : BaseDialogFragment<DialogEditDialogBinding>() {

    override fun getInflate(): (LayoutInflater) -> DialogEditDialogBinding {
         return DialogEditDialogBinding::inflate
    }

    /**
     * Receives the field's text on Done only; a dismiss by tapping the root never calls it.
     */
    var onDone: ((String) -> Unit)? = null
    /**
     * Set this before showing, because onStart copies it into the field and puts the cursor after
     * its last character.
     */
    var content: String = ""

    override fun init() {
         setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_fade)

        // Forces the Done action so the editor-action listener below receives IME_ACTION_DONE.
        binding.edit.imeOptions = EditorInfo.IME_ACTION_DONE

        binding.root.setOnClickListener { dismiss() }

        // Returning true consumes Done; any other action returns false and keeps its default
        // handling.
        binding.edit.setOnEditorActionListener { _, actionId, _ ->
             if (actionId == EditorInfo.IME_ACTION_DONE) {
                onDone?.invoke(binding.edit.text.toString())
                dismiss()
                true
            } else {
                 false
            }
        }

        binding.edit.addTextChangedListener(object : TextWatcher {
             override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                 val content = binding.edit.text.toString()
                // Pasting 20 characters runs delete(15, 20), which keeps the first 15. That edit
                // fires this watcher again with length 15, so the loop stops.
                if (content.length > 15) {
                    ToastUtils.show("字太多记不住啦~")
                    s?.delete(15, content.length)
                }
            }

        })

        // 使用 WindowInsets 监听键盘高度变化
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.root,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                // Called on every frame of the keyboard animation, so the view follows the
                // keyboard smoothly; the insets are passed on unchanged.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    val keyboardInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                    val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

                    // 调整 dialog 位置的逻辑
                    adjustDialogPosition(keyboardInsets.bottom)

                    return insets
                }
            }
        )
    }

    override fun onClick(v: View) {
     }

    override fun setListeners() {
    }

    override fun onStart() {
         super.onStart()
        // onStart runs each time the dialog becomes visible, so any earlier edits are replaced by
        // content.
        binding.edit.setText(content)
        binding.edit.setSelection(content.length)

        // 设置键盘行为
        setupKeyboardBehavior()

    }

    /**
     * The 300 ms delay gives the dialog window time to appear before focus and the keyboard are
     * requested.
     */
    private fun setupKeyboardBehavior() {
        // 延迟获取焦点并弹出键盘
        binding.edit.postDelayed({
            // 请求获取焦点
            binding.edit.requestFocus()

            // 显示键盘
            showKeyboard(binding.edit)
        }, 300)
    }

    private fun showKeyboard(view: View) {
        // This runs from a delayed post, so it checks that the fragment is still attached.
        if (context != null) {
            val imm =
                MyApplication.app!!.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)

            // 确保键盘显示在正确位置
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
    }

    /**
     * A negative translation lifts the view: a keyboard 800 px high gives translationY -800, and a
     * closed keyboard (bottom 0) puts it back at 0.
     */
    private fun adjustDialogPosition(keyboardHeight: Int) {
        Log.d("yumi", "keyboardHeight = $keyboardHeight")

        binding.tranView.translationY = -keyboardHeight.toFloat()
    }

    private fun resetDialogPosition() {
        dialog?.window?.let { window ->
            val params = window.attributes
            params.y = 0
            dismiss()
        }
    }


    override fun onDestroyView() {
        dialog?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener { }
        super.onDestroyView()
    }

}
