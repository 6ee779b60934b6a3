/*
 * Declares a hook that receives an activity-start Intent and its options Bundle.
 */
package com.raldador.ttjz.utils

import android.content.Intent
import android.os.Bundle

interface IActivityStartIntercept {
    fun interceptJumpActivity(intent:Intent,options:Bundle)
}
