package com.raldador.ttjz.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * ViewModel base: loadingLD and errorLD are observed by the screens. launch runs a block on the
 * main thread in a scope that ends with the ViewModel, hands a failure to error (by default posted
 * to errorLD) and always ends with complete.
 */
open class BaseViewModel : ViewModel() {
    val loadingLD = MutableLiveData<Boolean>()
    val errorLD = MutableLiveData<MyException>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        launch(block, { errorLD.postValue(MyException(msg = it.message)) }, {})

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (Throwable) -> Unit,
        complete: () -> Unit
    ): Job = scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(e)
        } finally {
            complete()
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
