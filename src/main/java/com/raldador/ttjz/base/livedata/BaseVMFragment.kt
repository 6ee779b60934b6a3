package com.raldador.ttjz.base.livedata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.raldador.ttjz.base.BaseViewModel
import com.raldador.ttjz.base.typeArgument

/**
 * MVVM fragment: binding and vm are made from the subclass's type arguments, then initViews runs;
 * refreshUi lets the host ask the page to redraw.
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var vm: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = typeArgument<VB>(BaseVMFragment::class.java, 0)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        vm = ViewModelProvider(this).get(typeArgument<VM>(BaseVMFragment::class.java, 1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun initViews()

    abstract fun refreshUi()
}
