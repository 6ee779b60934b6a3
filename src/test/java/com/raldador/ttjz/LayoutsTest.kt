package com.raldador.ttjz

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Inflates every layout through its view binding, in the app theme, so that a missing view, a view
 * of the wrong class or a resource the layout can't resolve fails here instead of on a screen.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = ArrayList<String>()
        var count = 0
        // A binding is named after its layout: activity_about_us -> ActivityAboutUsBinding.
        for (field in R.layout::class.java.fields) {
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            val binding = try {
                Class.forName("com.raldador.ttjz.databinding.${name}Binding")
            } catch (e: ClassNotFoundException) {
                continue
            }
            count++
            try {
                // A <merge> layout's binding only takes a parent; the others may take one too.
                val root = try {
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, FrameLayout(context), false)
                } catch (e: NoSuchMethodException) {
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                } as ViewBinding
                root.root
            } catch (e: Throwable) {
                val causes = generateSequence(e) { it.cause }.filter { it.message != null }
                failures.add("${binding.simpleName}: " + causes.joinToString(" <- ") { it.toString() })
            }
        }
        assertTrue("no binding classes found", count > 200)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
