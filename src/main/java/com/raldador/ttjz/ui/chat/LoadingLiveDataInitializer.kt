/*
 * Creates a fresh MutableLiveData of Boolean with no initial value on each call.
 */
package com.raldador.ttjz.ui.chat

import androidx.lifecycle.MutableLiveData

internal object LoadingLiveDataInitializer : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}
