package com.raldador.ttjz.event

/**
 * 发布广场提示
 */
class PublicationEvent {
}
