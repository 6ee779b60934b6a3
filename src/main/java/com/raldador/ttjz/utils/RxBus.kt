package com.raldador.ttjz.utils

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * App-wide event bus on RxJava 1: post() from any thread, subscribers pick events by class.
 */
class RxBus private constructor() {

    private val bus = SerializedSubject<Any, Any>(PublishSubject.create())

    fun post(o: Any) {
        bus.onNext(o)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> {
        return bus.ofType(eventType)
    }

    /**
     * Delivers on the main thread, since subscribers update views. An error thrown by one event's
     * handler is logged and ends only that subscription.
     */
    fun <T> onSubscribe(observable: Observable<T>, action: Action1<T>): Subscription {
        return observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(action, Action1 { it.printStackTrace() })
    }

    companion object {
        private val instance by lazy { RxBus() }

        @JvmStatic
        fun getDefault(): RxBus = instance
    }
}
