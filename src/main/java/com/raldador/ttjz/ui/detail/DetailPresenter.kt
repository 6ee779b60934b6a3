/*
 * Presenter for the detail screen; its coroutines run on MainScope's main dispatcher.
 */
package com.raldador.ttjz.ui.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DetailPresenter : DetailContract.MyPresenter(), CoroutineScope by MainScope()
