/*
 * Provides a reusable settings row that shows a title and description from XML attributes, with an
 * optional switch, right arrow and dashed divider. The three-argument constructor reads the
 * attributes first, then inflates the binding attached to this layout, then applies the values, so
 * the public setters can rely on the binding existing. Callers change the description, switch
 * state and listeners after creation.
 */
package com.raldador.ttjz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.ItemAutoAccountPermissionBinding

class ItemAutoAccountPermission : ConstraintLayout {

    private lateinit var binding: ItemAutoAccountPermissionBinding

    private var topName: String = ""
    private var bottomDesc: String = ""

    private var hasSwitch = false //是否含有switch
    private var hasArrow = false //是否含有右箭头
    private var hasDashLine = false //是否下面含有虚线

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttr(context, attrs)
        binding = ItemAutoAccountPermissionBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    /**
     * Reads styleable entries by index: 4 into topName, 0 into bottomDesc, and 3, 1 and 2 into the
     * switch, arrow and dash-line flags. The dash line defaults to shown, while the switch and
     * arrow default to hidden.
     */
    private fun initAttr(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ItemAutoAccountPermission).apply {
            topName = getString(4) ?: ""
            bottomDesc = getString(0) ?: ""
            hasSwitch = getBoolean(3, false)
            hasArrow = getBoolean(1, false)
            hasDashLine = getBoolean(2, true)
            recycle()
        }
    }

    private fun initViews() {
        binding.apply {
            tvName.text = topName
            tvDesc.text = bottomDesc
            switchBtn.visibility = if (hasSwitch) View.VISIBLE else View.GONE
            ivArrow.visibility = if (hasArrow) View.VISIBLE else View.GONE
            // INVISIBLE keeps the divider's space, so rows stay the same height whether or not the
            // line is drawn.
            dashLine.visibility = if (hasDashLine) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setDescStr(str: String) {
        binding.tvDesc.text = str
    }

    fun setSwitchCheckState(isCheck: Boolean) {
        // Changing the checked state here also triggers any listener already set through
        // setSwitchListener.
        binding.switchBtn.isChecked = isCheck
    }

    fun setSwitchListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchBtn.setOnCheckedChangeListener(listener)
    }

    fun setItemClickListener(listener: View.OnClickListener) {
        binding.root.setOnClickListener(listener)
    }

}
