package com.raldador.ttjz.ui.account

import com.raldador.ttjz.base.BaseActivity

/**
 * 更新提示的监听
 */
class AccountPresenterUpdateListener(private val presenter: AccountPresenter) : BaseActivity.UpdateListener {
    /**
     * 忽略更新
     */
    override fun ignore() {
        //继续登录
        presenter.login()
    }
}
