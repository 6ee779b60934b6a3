/*
 * Creates a fresh MutableLiveData of Boolean with no initial value on every invocation.
 */
package com.raldador.ttjz.ui.chat

import androidx.lifecycle.MutableLiveData

internal object CommentDialogLiveDataInitializer : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}
