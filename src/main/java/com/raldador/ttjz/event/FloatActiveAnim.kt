package com.raldador.ttjz.event

/**
 * 浮球动效控制
 */
class FloatActiveAnim {

}
