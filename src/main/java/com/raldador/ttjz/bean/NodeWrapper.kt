package com.raldador.ttjz.bean

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo

/**
 * A snapshot of one accessibility node: its texts and flags as read, its screen bounds, and the
 * node itself for later actions.
 */
class NodeWrapper(
    val windowId: Int,
    val text: String?,
    IdResourceName: String?,
    rect: Rect?,
    val className: String?,
    contentDescription: String?,
    val isClickable: Boolean,
    val isScrollable: Boolean,
    val isEditable: Boolean,
    node: AccessibilityNodeInfo?
) {
    val id: String? = IdResourceName
    val bounds: Rect? = rect
    val description: String? = contentDescription
    val nodeInfo: AccessibilityNodeInfo? = node
}
