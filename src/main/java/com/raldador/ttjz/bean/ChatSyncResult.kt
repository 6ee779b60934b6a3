/*
 * Carries one optional Long, lastTime, which stays null unless set.
 */
package com.raldador.ttjz.bean

data class ChatSyncResult(
        var lastTime: Long? = null,
)
