package com.raldador.ttjz.event

/**
 *手机登录
 */
class PhoneLoginEvent {
}
