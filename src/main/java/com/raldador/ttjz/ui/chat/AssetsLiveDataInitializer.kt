/*
 * Creates a fresh, empty MutableLiveData of Assets with no initial value on every invocation.
 */
package com.raldador.ttjz.ui.chat

import androidx.lifecycle.MutableLiveData
import com.raldador.ttjz.bean.Assets

internal object AssetsLiveDataInitializer : Function0<MutableLiveData<Assets>> {
    override fun invoke() = MutableLiveData<Assets>()
}
