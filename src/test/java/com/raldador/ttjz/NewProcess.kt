package com.raldador.ttjz

import com.raldador.ttjz.utils.RxBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * Before each test's Application starts, the app's process-wide event bus is emptied, as a new process would have
 * it. Otherwise the Applications and screens of the tests before, which share the sandbox's statics, stay subscribed:
 * each BillNetwork event then reloads every earlier Application, and the burst of Bill events overflows (and ends)
 * the current screens' subscriptions. Registered in META-INF/services.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        RxBus::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .set(RxBus.getDefault(), SerializedSubject<Any, Any>(PublishSubject.create()))
    }
}
