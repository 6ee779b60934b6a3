package com.raldador.ttjz.base

/**
 * MVP screen: creates the presenter from setPresenter, attaches this screen as its view and
 * passes on the lifecycle.
 */
abstract class BasePresenterActivity<P : BasePresenter<V>, V : BaseView> : BaseActivity() {
    lateinit var mPresenter: P

    abstract fun setPresenter(): P

    abstract fun initView()

    @Suppress("UNCHECKED_CAST")
    override fun initCreate() {
        mPresenter = setPresenter()
        // This cast is unchecked, so the subclass must itself implement V.
        mPresenter.attachView(this as V)
        mPresenter.onCreate()
        initView()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.onPause()
    }

    override fun onDestroy() {
        mPresenter.onDestroy()
        mPresenter.detachView()
        super.onDestroy()
    }
}
