package com.raldador.ttjz.event

/**
 * 一键登录，然后限制登录。日志-- 转登录页面
 */
class OnKeyLoginWithLogEvent {

}
