/*
 * Empty class with no members, so an instance carries no data.
 */
package com.raldador.ttjz.event

class CaptureFinishEvent{

}
