/*
 * Wraps each observer so that a value set through setValue reaches at most one observer, once. A
 * shared pending flag is raised on each set, and the first wrapped observer that sees it clears
 * it. Once a value is consumed, an observer added later gets no replay of it.
 */
package com.raldador.cutepet.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 在原有livedata 基础上保证数据只能被消费一次
 */
class SingleLiveData<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveData"
    }

    /**
     * compareAndSet(true, false) lets only one observer take each raised flag, so with two
     * observers only the first to run gets the value.
     */
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        //只有mPending为true时才通知监听者，同时把mPending重置为false
        super.observe(owner) {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        //设置事件的时候，把mPending置为true
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * Goes through setValue, so it sends observers a single null event.
     */
    fun call() {
        value = null
    }
}
