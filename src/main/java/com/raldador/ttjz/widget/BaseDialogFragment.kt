package com.raldador.ttjz.widget

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<B: ViewBinding> : AbstractDialogFragment<B>() {

    abstract val inflate: (LayoutInflater) -> B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflater is handed over in onCreate, so a subclass's inflate getter must not depend
        // on views.
        setBindingInflate(inflate)
    }
}

/**
 * Builds a dialog from a binding inflater without writing a subclass.
 */
fun <B : ViewBinding> dialog(inflate: (LayoutInflater) -> B): FastDialogFragment<B> {
    val f = FastDialogFragment<B>()
    f.setBindingInflate(inflate)
    return f
}
