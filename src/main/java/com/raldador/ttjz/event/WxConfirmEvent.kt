package com.raldador.ttjz.event

/**
 * 微信 确认
 */
class WxConfirmEvent {
}
