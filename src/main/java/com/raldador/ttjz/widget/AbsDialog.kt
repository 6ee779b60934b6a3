/*
 * Builds a dialog entirely from its init block: it sets the window animation and cutout mode,
 * inflates the subclass's view binding by reflection, installs it as content, then applies cancel
 * and size settings before calling initViews. Because this runs during superclass construction,
 * subclass property initializers have not yet run when initViews is called.
 */
package com.raldador.ttjz.widget

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.raldador.ttjz.R
import java.lang.reflect.ParameterizedType

abstract class AbsDialog<VB: ViewBinding>(
    val activity: Activity,
    private val outsideCancel: Boolean = true,
    private val center: Boolean = true
): Dialog(activity, R.style.NormalDialogStyle) {

    /**
     * Assigned only when the runtime class's direct superclass carries a type argument; otherwise
     * setContentView reads it unassigned and throws.
     */
    lateinit var binding: VB

    init { prepareDialog() }

    private fun prepareDialog(){
        setWindowAnim()
        createViewBinding()
        setContentView(binding.root)
        setCanceledOnTouchOutside(outsideCancel)
        setWindowParam()
        initViews()
    }

    private fun setWindowAnim() {
        window?.attributes?.let {
            it.windowAnimations = R.style.dialog_anim_center_scale
        }

        if (Build.VERSION.SDK_INT >= 28) {
            val lp = window?.attributes
            lp?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Writing the attributes back makes the window apply the changed fields.
        window?.attributes = window?.attributes
    }

    private fun setWindowParam(){
        window?.attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT

            // When center is false, gravity keeps whatever value the window already had.
            if(center){ gravity = Gravity.CENTER }
        }
    }

    // Inflates the binding through the static inflate(LayoutInflater) of the subclass's VB type
    private fun createViewBinding() {
        // Only a class extending AbsDialog<X> directly resolves X here.
        val superType = javaClass.genericSuperclass
        if (superType is ParameterizedType) {
            val type = superType.actualTypeArguments[0] as Class<VB>
            val method = type.getMethod("inflate", LayoutInflater::class.java)
            // The receiver is null because the binding's inflate method is static.
            binding = method.invoke(null, layoutInflater) as VB
        }
    }

    abstract fun initViews()
}
