/*
 * MVP contract for the comment screen; the presenter adds only completeTask, which takes a task
 * type code.
 */
package com.raldador.ttjz.ui.comment

import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView

interface CommentContract{

    interface MyView : BaseView{
    }

    abstract class MyPresenter : BasePresenter<MyView>(){
        abstract fun completeTask(type: Int)
    }
}
