/*
 * Pairs an Intent with an optional options Bundle that defaults to null.
 */
package com.raldador.ttjz.bean

import android.content.Intent
import android.os.Bundle

data class JumpOutActivity(
    val intent: Intent,
    val options: Bundle? = null
)
