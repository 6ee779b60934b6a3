/*
 * Creates a fresh MutableLiveData of Unit on every invocation, so it can carry a signal that has
 * no payload.
 */
package com.raldador.ttjz.ui.chat

import androidx.lifecycle.MutableLiveData

internal object FinishLoadPreLiveDataInitializer : Function0<MutableLiveData<Unit>> {
    override fun invoke(): MutableLiveData<Unit> = MutableLiveData()
}
