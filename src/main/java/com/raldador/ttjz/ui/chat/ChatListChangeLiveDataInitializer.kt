/*
 * Creates a fresh, empty MutableLiveData of ChatOP values on every invocation.
 */
package com.raldador.ttjz.ui.chat

import androidx.lifecycle.MutableLiveData

internal object ChatListChangeLiveDataInitializer : Function0<MutableLiveData<ChatOP>> {
    override fun invoke() = MutableLiveData<ChatOP>()
}
