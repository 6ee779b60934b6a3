package com.raldador.ttjz.base

import com.raldador.ttjz.bean.UpdateInfo

/**
 * What presenters may ask of their screen; BaseActivity and BaseFragment implement it.
 */
interface BaseView {
    fun showSnackBar(toastType: Int, text: String, positionList: ArrayList<Int>? = null)

    fun loginExpire()

    fun finishActivity()

    fun showUpdateDialog(updateInfo: UpdateInfo, updateListener: BaseActivity.UpdateListener)
}
