package com.raldador.ttjz.eventbus

/**
 * Posted on EventBus after bills were saved, so the chat page reloads them.
 */
class BillReloadEvent
