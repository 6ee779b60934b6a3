/*
 * Concrete presenter that adds a MainScope coroutine scope and no other logic.
 */
package com.raldador.ttjz.ui.auto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class AutoAccountPresenter : AutoAccountContract.MyPresenter(), CoroutineScope by MainScope() {

}
