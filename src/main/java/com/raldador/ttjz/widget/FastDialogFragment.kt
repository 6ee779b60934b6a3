/*
 * A concrete AbstractDialogFragment whose click, listener and init hooks are all empty, usable
 * with any ViewBinding type.
 */
package com.raldador.ttjz.widget

import android.view.View
import androidx.viewbinding.ViewBinding

class FastDialogFragment<B : ViewBinding> : AbstractDialogFragment<B>() {
    override fun onClick(v: View?) {

    }

    override fun setListeners() {

    }

    override fun init() {

    }
}
