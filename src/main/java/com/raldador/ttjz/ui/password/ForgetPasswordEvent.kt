package com.raldador.ttjz.ui.password

// 忘记密码
class ForgetPasswordEvent
