/*
 * A numeric keypad sheet sits at the bottom of the screen. It reports each key as a one-character
 * string through onClick and the delete key through onDelete, and reports its laid-out height once
 * through onTransfrom. isShowDecimal swaps the dot key for a blank placeholder. Callbacks must be
 * set before the keys are pressed; while a callback is null, its presses do nothing.
 */
package com.raldador.ttjz.ui.savings.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.DialogNumberBtnLayoutBinding
import com.raldador.ttjz.widget.BaseDialogFragment

class NumberBtnDialog(private var isShowDecimal: Boolean = false) : BaseDialogFragment<DialogNumberBtnLayoutBinding>() {
    override fun getInflate(): (LayoutInflater) -> DialogNumberBtnLayoutBinding {
         return DialogNumberBtnLayoutBinding::inflate
    }

    /**
     * Receives "0" to "9", or "." when the dot key is shown; building the number is left to the
     * caller.
     */
    var onClick: ((String) -> Unit)? = null

    var onDelete: (() -> Unit)? = null

    var onTransfrom: ((Int) -> Unit)? = null

    override fun init() {
         setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        // Exactly one of the dot key and the placeholder is visible, so that cell of the grid is
        // always filled.
        if (isShowDecimal) {
            // 显示小数点，隐藏空位
            binding.numDot.visibility = View.VISIBLE
            binding.numNull.visibility = View.GONE
        } else {
            // 隐藏小数点，显示空位
            binding.numDot.visibility = View.GONE
            binding.numNull.visibility = View.VISIBLE
        }


        binding.num0.setOnClickListener { onClick?.invoke("0") }
        binding.num1.setOnClickListener { onClick?.invoke("1") }
        binding.num2.setOnClickListener { onClick?.invoke("2") }
        binding.num3.setOnClickListener { onClick?.invoke("3") }
        binding.num4.setOnClickListener { onClick?.invoke("4") }
        binding.num5.setOnClickListener { onClick?.invoke("5") }
        binding.num6.setOnClickListener { onClick?.invoke("6") }
        binding.num7.setOnClickListener { onClick?.invoke("7") }
        binding.num8.setOnClickListener { onClick?.invoke("8") }
        binding.num9.setOnClickListener { onClick?.invoke("9") }
        binding.numDot.setOnClickListener { onClick?.invoke(".") }

        binding.deleteImg.setOnClickListener { onDelete?.invoke() }

        // post defers the read until after layout, so the reported height is the measured value
        // rather than 0.
        binding.root.post { onTransfrom?.invoke(binding.root.height) }

    }

    override fun onClick(v: View) {
     }

    override fun setListeners() {
     }
}
