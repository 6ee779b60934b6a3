package com.raldador.ttjz.event

/**
 * 登录页面
 */
class AllLoginPage {

}
