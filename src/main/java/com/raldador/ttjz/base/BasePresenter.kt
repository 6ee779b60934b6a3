/*
 * Holds a nullable view reference between attachView and detachView, with empty lifecycle hooks
 * for subclasses to override.
 */
package com.raldador.ttjz.base

open class BasePresenter<V : BaseView> {
    var mView: V? = null
        /**
         * The protected setter leaves outside callers only attachView and detachView for changing
         * the view.
         */
        protected set

    //绑定view，一般在初始化中调用该方法
    fun attachView(mView: V) {
        this.mView = mView
    }

    //断开view，一般在onDestroy中调用
    fun detachView() {
        mView = null
    }

    //是否与View建立连接
    val isViewAttached: Boolean
        get() = mView != null

    open fun onCreate() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onDestroy() {}
}
