package com.raldador.ttjz.event

/**
 * 停止流水悬浮球
 */
class StopFloatBallEvent {

}
