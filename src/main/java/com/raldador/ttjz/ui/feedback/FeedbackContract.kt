/*
 * Declares a feedback presenter whose submit takes the raw content and phone text plus a local
 * config object, and a plain view.
 */
package com.raldador.ttjz.ui.feedback

import android.text.Editable
import com.raldador.ttjz.base.BasePresenter
import com.raldador.ttjz.base.BaseView
import org.json.JSONObject

interface FeedbackContract {
    
    abstract class MyPresenter: BasePresenter<MyView>() {
        
        abstract fun submit(content: Editable?, phone: Editable?, localConfig: JSONObject?)
        
    }

    interface MyView: BaseView
}
