package com.raldador.ttjz.widget

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/** A binding's static inflate, e.g. `LayoutConfirmBinding::inflate`. */
typealias Inflate<B> = (LayoutInflater) -> B

abstract class BaseDialogFragment<B: ViewBinding> : AbstractDialogFragment<B>() {

    abstract fun getInflate(): Inflate<B>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflater is handed over in onCreate, so a subclass's getInflate must not depend
        // on views.
        bindingInflate = getInflate()
    }
}

/**
 * Builds a dialog from a binding inflater without writing a subclass.
 */
fun <B : ViewBinding> dialog(inflate: (LayoutInflater) -> B): FastDialogFragment<B> {
    val f = FastDialogFragment<B>()
    f.bindingInflate = inflate
    return f
}
