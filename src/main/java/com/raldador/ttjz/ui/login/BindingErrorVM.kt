/*
 * Empty view model that only fills BindingErrorActivity's view-model type parameter.
 */
package com.raldador.ttjz.ui.login

import com.raldador.ttjz.base.BaseViewModel

class BindingErrorVM : BaseViewModel() {
}
