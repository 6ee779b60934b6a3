/*
 * Caps the remark at 100 characters. When an edit goes past the limit, it shows a brief toast and
 * deletes the extra characters.
 */
package com.raldador.ttjz.ui.auto

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group

class RemarkTextWatcher(
    private val remarkEdit: EditText,
    private val text: TextView?,
    private val toastGroup: Group?,
    private val service: MyAccessibilityService
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val length = remarkEdit.text.toString().length
        // Remarks are limited to 100 characters; longer input is cut back
        if (length > 100) {
            text?.text = "字太多记不住啦~"
            toastGroup?.visibility = View.VISIBLE
            // The service's handler hides the toast group again 1000 ms later.
            service.handler.postDelayed({
                toastGroup?.visibility = View.GONE
            }, 1000)
            // Example: 103 characters gives delete(100, 103), which drops the last three. The
            // deletion fires this watcher again, and that call sees 100 and does nothing.
            s?.delete(100, length)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
