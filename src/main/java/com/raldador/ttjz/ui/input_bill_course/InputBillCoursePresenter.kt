/*
 * Presenter for the guide screen; it adds nothing to the contract's base.
 */
package com.raldador.ttjz.ui.input_bill_course

class InputBillCoursePresenter : InputBillCourseContract.MyPresenter()
