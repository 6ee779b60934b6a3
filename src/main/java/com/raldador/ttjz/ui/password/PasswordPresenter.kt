/*
 * Concrete presenter for the password contract; it adds no behaviour.
 */
package com.raldador.ttjz.ui.password

class PasswordPresenter : PasswordContract.MyPresenter()
