/*
 * Defines the channel name, which the Dart side must match exactly.
 */
package com.raldador.ttjz.flutter.constants

class FlutterConstants {
    companion object {
        const val CHANNEL_NAME = "com.iBookkeep.app"
    }
}
