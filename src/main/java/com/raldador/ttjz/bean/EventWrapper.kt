/*
 * Groups an event's package, class, type and source window id, printed as an arrow-joined chain.
 */
package com.raldador.ttjz.bean

data class EventWrapper(
    var packageName: String,
    var className: String,
    var eventType: Int,
    var sourceWindowId: Int
) {
    override fun toString(): String {
        return "$packageName → $className → $eventType → $sourceWindowId"
    }
}
