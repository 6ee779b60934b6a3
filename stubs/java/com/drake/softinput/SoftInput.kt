// Stand-in for the soft-input library (not served by any registry here): keeps a dialog's content above the keyboard by resizing its window.
package com.drake.softinput

import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

fun DialogFragment.setWindowSoftInput(float: View? = null) {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}
