package com.raldador.ttjz.widget

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/** A binding's static inflate, e.g. `LayoutConfirmBinding::inflate`. */
typealias Inflate<B> = (LayoutInflater) -> B

abstract class BaseDialogFragment<B: ViewBinding> : AbstractDialogFragment<B>() {

    abstract fun getInflate(): Inflate<B>

    /**
     * True for a dialog whose data and listeners only its caller hands over: rebuilt by the
     * framework (rotation, process restore), it closes at once, before init would read them.
     */
    protected open val closesWhenRebuilt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflater is handed over in onCreate, so a subclass's getInflate must not depend
        // on views.
        bindingInflate = getInflate()
        if (closesWhenRebuilt && savedInstanceState != null) dismiss()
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
