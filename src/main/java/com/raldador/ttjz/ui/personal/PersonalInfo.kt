/*
 * One personal menu row: image resource, label and click handler.
 */
package com.raldador.ttjz.ui.personal

import android.view.View

class PersonalInfo(
    var imgId: Int,
    var name: String,
    var listener: View.OnClickListener
)
