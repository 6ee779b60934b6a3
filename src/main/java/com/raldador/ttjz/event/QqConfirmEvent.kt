package com.raldador.ttjz.event

/**
 * qq 确认
 */
class QqConfirmEvent {
}
