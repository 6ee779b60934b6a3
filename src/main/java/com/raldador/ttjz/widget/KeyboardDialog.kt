/*
 * Hosts a bottom-sheet numeric keypad that builds a simple "a+b" or "a-b" expression as text and
 * reports it through a callback interface. Each key press runs clickOperate and then one editing
 * step (appendNum, appendDot, delete, operate or equal), and each of these rewrites the shared
 * equation string and pushes it to the listener. Only equal, setAmountInfo and dismissal push a
 * parsed BigDecimal amount. Arguments must be read in init before the keys are wired, because the
 * starting amount, scale and sign rules come from them.
 */
package com.raldador.ttjz.widget

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutKeyboardBinding
import com.raldador.ttjz.ui.personal_setting.KeyboardNumStyle
import com.raldador.ttjz.utils.Utils
import java.math.BigDecimal

class KeyboardDialog : BaseDialogFragment<LayoutKeyboardBinding>(){
    /**
     * Receives every equation change, amount updates, the complete key and dismissal; setListener
     * returns the dialog itself so calls can be chained.
     */
    var listener: ChooserListener?=null
    fun setListener(listener: ChooserListener?) = apply { this.listener = listener }
    private var amountStr:String?=null
    private var isAllowMinus:Boolean=false
    /**
     * Maximum digits allowed after a decimal point, read from the "scale" argument with 2 as the
     * default.
     */
    private var scale=2
    /**
     * Stays 0 when the "amount" argument is missing, empty or not a valid number, because the
     * parse failure is swallowed.
     */
    private var amount = BigDecimal(0)
    /**
     * When true, the initial amount is always shown and the expression is evaluated again on
     * dismissal.
     */
    private var isCareInitAmount:Boolean=true
    /**
     * Current expression text, such as "12.5+3"; the value "0" means nothing has been typed yet.
     */
    private var equation = "0"
    override fun getInflate(): (LayoutInflater) -> LayoutKeyboardBinding = LayoutKeyboardBinding::inflate

    override fun onClick(v: View?) {

    }
    override fun init(){
        var customDim: Float? = null
        arguments?.let {
            val amountStr = it.getString("amount")
            isCareInitAmount=it.getBoolean("isCareInitAmount",true)
            this.amountStr=amountStr
             // getFloat falls back to -1f when the key is absent, so -1f below means no custom dim
             // was requested and a dim of 0 is used.
             customDim = it.getFloat("customDimAmount", -1f)
            try {
                if (!TextUtils.isEmpty(amountStr)) {
                    amount = BigDecimal(amountStr)
                }
            } catch (e: Exception) {
            }

            isAllowMinus=it.getBoolean("isAllowMinus")
            scale=it.getInt("scale",2)
        }
        setGravity(Gravity.BOTTOM)
        customDim?.let {
            if (it != -1f) {
                setDimAmount(it)
            } else {
                setDimAmount(0f)
            }
        } ?: setDimAmount(0f)
        setWindowAnimations(R.style.dialog_anim_bottom_up)
        // With isCareInitAmount false, the initial amount is only shown if its text is digits
        // only, so "12" is shown but "12.5" is not.
        if(isCareInitAmount){
            setAmountInfo(this.amount)
        }else{
            val amountStr = this.amountStr
            if (amountStr != null){
                if (TextUtils.isDigitsOnly(amountStr)) {
                    setAmountInfo(this.amount)
                }
            }
        }
        binding.num0.setOnClickListener {
            clickOperate()
            appendNum(0)
        }
        binding.num1.setOnClickListener {
            clickOperate()
            appendNum(1)
        }
        binding.num2.setOnClickListener {
            clickOperate()
            appendNum(2)
        }
        binding.num3.setOnClickListener {
            clickOperate()
            appendNum(3)
        }
        binding.num4.setOnClickListener {
            clickOperate()
            appendNum(4)
        }
        binding.num5.setOnClickListener {
            clickOperate()
            appendNum(5)
        }
        binding.num6.setOnClickListener {
            clickOperate()
            appendNum(6)
        }
        binding.num7.setOnClickListener {
            clickOperate()
            appendNum(7)
        }
        binding.num8.setOnClickListener {
            clickOperate()
            appendNum(8)
        }
        binding.num9.setOnClickListener {
            clickOperate()
            appendNum(9)
        }
        // Must run after the default digit listeners are set, because it replaces some of them
        // when the ascending layout is active.
        refreshByKeyboardStyle()
        binding.dotText.setOnClickListener {
            clickOperate()
            appendDot()
        }
        binding.deleteImg.setOnClickListener {
            clickOperate()
            delete()
        }
        binding.addText.setOnClickListener {
            clickOperate()
            operate("+")
        }
        binding.reduceText.setOnClickListener {
            clickOperate()
            operate("-")
        }
        binding.equalText.setOnClickListener {
            clickOperate()
            equal()
        }
        binding.completeText.setOnClickListener {
            clickOperate()
            listener?.complete()

        }

        // Evaluating on dismissal makes a pending "5+3" reach the listener as an amount even if
        // "=" was never pressed.
        setOnDismiss {
            if(isCareInitAmount){
                equal()
            }
            listener?.onDismiss()
        }

    }

    /**
     * For the ascending layout, swaps the labels and actions of the top and bottom rows, so the
     * key labelled 1 becomes 7 and the key labelled 7 becomes 1; the middle row and 0 keep their
     * values.
     */
    private fun refreshByKeyboardStyle() {
        if (!KeyboardNumStyle.isAsc()) return

        binding.num1.text = "7"
        binding.num1.setOnClickListener {
            clickOperate()
            appendNum(7)
        }
        binding.num2.text = "8"
        binding.num2.setOnClickListener {
            clickOperate()
            appendNum(8)
        }
        binding.num3.text = "9"
        binding.num3.setOnClickListener {
            clickOperate()
            appendNum(9)
        }
        binding.num7.text = "1"
        binding.num7.setOnClickListener {
            clickOperate()
            appendNum(1)
        }
        binding.num8.text = "2"
        binding.num8.setOnClickListener {
            clickOperate()
            appendNum(2)
        }
        binding.num9.text = "3"
        binding.num9.setOnClickListener {
            clickOperate()
            appendNum(3)
        }
    }

    /**
     * Replaces the whole expression with the amount's text and reports both the text and the
     * value.
     */
    private fun setAmountInfo(amount:BigDecimal){
        equation=amount.toString()
        listener?.setEquation(equation)
        listener?.setAmount(amount)
    }

    /**
     * Rejects a digit when it would exceed scale decimals in the operand being typed, make an
     * integer operand longer than 11 digits, or add a second leading zero after an operator; a
     * first digit replaces the initial "0".
     */
    private fun appendNum(i: Int) {
        if (equation == "0") {
            equation = i.toString()
            listener?.setEquation(equation)
        } else {
            // Only the text after the last dot is checked here. With scale 2, "3.14" followed by 5
            // is rejected because "14" already has 2 digits.
            if (equation.contains(".")) {//如果已经有小数点
                val equationStr = equation.split(".")
                val multiply = equationStr[equationStr.size - 1]
                if (!multiply.contains("+") && !multiply.contains("-")) {
                    if (multiply.length >= scale) {
                        return
                    }
                }
            }
            if (equation.contains("+")) {
                val operator = equation.split("+")
                val multiply = operator[operator.size - 1]
                if (multiply.contains(".")) {
                    val multiplyStr = multiply.split(".")
                    if (multiplyStr[1].length >= scale) {
                        return
                    }
                } else {
                    if (multiply.length >= 11) {
                        return
                    }
                    // Typing 0 after "5+0" is dropped because that operand already equals zero,
                    // but "5+" followed by 0 is accepted because the operand is still empty.
                    if (!TextUtils.isEmpty(multiply) && BigDecimal(multiply) == BigDecimal(0) && i == 0) {
                        return
                    }
                }
            } else if (equation.contains("-")) {
                val operator = equation.split("-")
                val multiply = operator[operator.size - 1]
                if (multiply.contains(".")) {
                    val multiplyStr = multiply.split(".")
                    if (multiplyStr[1].length >= scale) {
                        return
                    }
                } else {
                    if (multiply.length >= 11) {
                        return
                    }
                    if (!TextUtils.isEmpty(multiply) && BigDecimal(multiply) == BigDecimal(0) && i == 0) {
                        return
                    }
                }
            } else {
                if (equation.contains(".")) {
                    val multiply = equation.split(".")
                    if (multiply[1].length >= scale) {
                        return
                    }
                } else {
                    if (equation.length >= 11) {
                        return
                    }
                }
            }
            equation += i
            listener?.setEquation(equation)

        }
    }
    /**
     * Adds a dot, or "0." right after an operator, so "5+" becomes "5+0.".
     */
    private fun appendDot() {
        if(equation.contains("+")){
            val operator=equation.split("+")
            if(TextUtils.isEmpty(operator[operator.size-1])){
                equation+="0."
                listener?.setEquation(equation)
                return
            }
        }
        if(equation.contains("-")){
            val operator=equation.split("-")
            if(TextUtils.isEmpty(operator[operator.size-1])){
                equation+="0."
                listener?.setEquation(equation)
                return
            }
        }
        // A dot is refused when the operand after the last existing dot has no operator. "1.5"
        // stays unchanged, while "1.5+2" becomes "1.5+2.".
        if(equation.contains(".")){
            val operator=equation.split(".")
            val multiply=operator[operator.size-1]
            if(multiply.contains("+")||multiply.contains("-")){
            }else{
                return
            }
        }
        equation+="."
        listener?.setEquation(equation)

    }

    /**
     * Removes the last character, and falls back to "0" when one character is left, so "5+"
     * becomes "5" and "5" becomes "0".
     */
    private fun delete() {
        equation=if(equation.length>1) {

            equation.removeRange(equation.length - 1, equation.length)
        } else{
            "0"
        }
        listener?.setEquation(equation)

    }

    /**
     * 计算
     */
    private fun equal() {
        // Splitting on "-" also splits off a leading minus. "-3-2" gives "", "3" and "2", so two
        // subtractions are chained from an empty first operand.
        if (equation.contains("+")) {
            val operator = equation.split("+")
            equation = Utils.addSameCurrency(operator[0], operator[1])

        } else if (equation.contains("-")) {
            val operator = equation.split("-")
            if (operator.size > 2) {
                equation = Utils.subtractSameCurrency(operator[0], operator[1])
                equation = Utils.subtractSameCurrency(equation, operator[2])

            } else {
                equation = Utils.subtractSameCurrency(operator[0], operator[1])
            }
        }


        // A result that cannot be parsed is reported as 0; unless isAllowMinus is set, a negative
        // result is reported as its absolute value.
        val tempAmount = try {
            if (!isAllowMinus) {
                BigDecimal(equation).abs()
            } else {
                BigDecimal(equation)
            }
        } catch (e: Exception) {
            BigDecimal(0)
        }

        listener?.setEquation(equation)
        listener?.setAmount(tempAmount)

    }


    /**
     * Adds an operator. A trailing operator is replaced ("5+" with "-" becomes "5-"), a complete
     * expression is evaluated first ("5+3" with "-" gives the sum followed by "-"), and on a zero
     * value the operator replaces the text.
     */
    private fun operate(operate: String) {
        if (equation.contains("+")) {
            val equationStr = equation.split("+")
            if (TextUtils.isEmpty(equationStr[equationStr.size - 1])) {
                equation = equation.substring(0, equation.length - 1)
                equation += operate
                listener?.setEquation(equation)
            } else {
                equation = Utils.addSameCurrency(equationStr[0], equationStr[1])
                equation += operate
                listener?.setEquation(equation)
            }

        } else if (equation.contains("-")) {
            val equationStr = equation.split("-")
            if (TextUtils.isEmpty(equationStr[equationStr.size - 1])) {
                equation = equation.substring(0, equation.length - 1)
                equation += operate
                listener?.setEquation(equation)
            } else if (equationStr.size <= 2 && equationStr[0] == "-") {
                equation += operate
                listener?.setEquation(equation)
            } else {
                if (equationStr.size > 2) {
                    equation = Utils.subtractSameCurrency(equationStr[0], equationStr[1])
                    equation = Utils.subtractSameCurrency(equation, equationStr[2])

                } else {
                    equation = Utils.subtractSameCurrency(equationStr[0], equationStr[1])
                }
                equation += operate
                listener?.setEquation(equation)
            }
        } else {
            // Starting from "0", pressing "-" leaves just "-", which lets a negative first operand
            // be typed.
            equation = if (BigDecimal(equation) != BigDecimal(0)) {
                equation + operate
            } else {
                operate
            }
            listener?.setEquation(equation)
        }

    }

    /**
     * Callbacks through which the keypad reports changes; setEquation receives display text and
     * setAmount receives numeric values.
     */
    interface ChooserListener {
        fun onDismiss()
        fun setEquation(equation:String)
        fun setAmount(num:BigDecimal)
        fun complete()
    }


    override fun setListeners() {

    }

}
