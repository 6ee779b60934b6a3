/*
 * Login methods, each paired with a display title and a numeric type code.
 */
package com.raldador.ttjz.ui.login

enum class LastLoginType(val title: String, val type: Int) {
  VISITOR("游客模式", 0),
  WX("微信", 1),
  QQ("qq", 2),
  APPLE("苹果", 3),
  /**
   * The codes skip values, so 11 and 13 cannot be used as ordinal positions.
   */
  PHONE("手机号", 11),
  ONE_LOGIN_PHONE("手机一键登录", 13)
}
