/*
 * Creates a fresh MutableLiveData of Ledger with no initial value on every invocation.
 */
package com.raldador.ttjz.ui.chat

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.bean.Ledger

internal object LedgerLiveDataInitializer : Function0<MutableLiveData<Ledger>> {
    override fun invoke() = MutableLiveData<Ledger>()
}
