/*
 * Stores the number-keyboard ordering as an int under "keyboardStyle", where 0 means descending
 * and 1 ascending. Descending is the default when nothing is stored.
 */
package com.raldador.ttjz.ui.personal_setting

import com.raldador.ttjz.utils.Configs

object KeyboardNumStyle {

    private val KEYBOARD_STYLE_ORDER_DESC=0
    private val KEYBOARD_STYLE_ORDER_ASC=1

    fun setStyle(isDesc:Boolean){
        Configs.getInstance().encode("keyboardStyle",if (!isDesc) KEYBOARD_STYLE_ORDER_ASC else KEYBOARD_STYLE_ORDER_DESC)
    }

    /**
     * A stored value other than 0 or 1 makes both isDesc and isAsc return false.
     */
    fun isDesc():Boolean{
        return getIndex()==KEYBOARD_STYLE_ORDER_DESC
    }

    fun isAsc():Boolean{
        return getIndex()==KEYBOARD_STYLE_ORDER_ASC
    }

    private fun getIndex():Int{
        return Configs.getInstance().decodeInt("keyboardStyle",KEYBOARD_STYLE_ORDER_DESC)
    }

}
