package com.raldador.ttjz.base

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/**
 * MVVM screen: binding and vm are made from the subclass's type arguments (the binding's static
 * inflate(LayoutInflater) and ViewModelProvider), then initIntent and initViews run.
 */
abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {
    lateinit var binding: VB
    lateinit var vm: VM

    @Suppress("UNCHECKED_CAST")
    override fun getContentView(): View {
        binding = typeArgument<VB>(BaseVMActivity::class.java, 0)
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        vm = ViewModelProvider(this).get(typeArgument<VM>(BaseVMActivity::class.java, 1))
        return binding.root
    }

    override fun initCreate() {
        initIntent()
        initViews()
    }

    open fun initIntent() {}

    abstract fun initViews()
}

/**
 * The class given as type argument [index] of [base] somewhere up this object's class chain.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(base: Class<*>, index: Int): Class<T> {
    var type: Type? = javaClass.genericSuperclass
    val below = ArrayList<ParameterizedType>()
    while (!(type is ParameterizedType && type.rawType == base)) {
        if (type is ParameterizedType) below.add(type)
        val cls = if (type is ParameterizedType) type.rawType as Class<*> else type as Class<*>
        type = cls.genericSuperclass
    }
    var argument = type.actualTypeArguments[index]
    // A type parameter of a generic class in between is the one its subclass gives.
    while (argument is TypeVariable<*>) {
        val variable: TypeVariable<*> = argument
        val owner = below.first { it.rawType == variable.genericDeclaration }
        argument = owner.actualTypeArguments[(owner.rawType as Class<*>).typeParameters.indexOf(variable)]
    }
    return argument as Class<T>
}
