package com.raldador.ttjz.event

/**
 * 一键登录，然后限制登录。微信-- 转登录页面
 */
class OnKeyLoginWithWeChatEvent {

}
