/*
 * Applies the sound and home type settings sent as a map. Each key is handled on its own, so a
 * message may carry either one or both.
 */
package com.raldador.ttjz.flutter.register

import com.raldador.ttjz.FlutterBizData
import com.raldador.ttjz.event.BizEvent
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.RxBus

object HomeTypeSoundHandler : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        try {
            // A null message fails this cast, and the catch below swallows the failure.
            val map = message as Map<String, Any?>
            val homeType = map["homeType"]
            val isSound = map["isSound"]
            // One Boolean drives both the background and the interaction sound flags, then
            // isModifySound is posted.
            if (isSound != null && isSound is Boolean) {
                Configs.getInstance().encode("showBackGroundSound", isSound)
                Configs.getInstance().encode("showInteractSound", isSound)
                val data = FlutterBizData()
                data.isModifySound = true
                RxBus.getDefault().post(data)
            }
            // Type 1 turns off isMinimalistGuidance if it is still on or unset, since the default
            // is true. This check runs before the type is stored. Type 0 also sends a simple-click
            // event.
            if (homeType != null && homeType is Int) {
                //切换极简首页，如果新手引导还未开启，则关闭新手引导
                if (Configs.getInstance().decodeBool("isMinimalistGuidance", true) && homeType == 1) {
                    Configs.getInstance().encode("isMinimalistGuidance", false)
                }
                Configs.getInstance().encode("flutterHomeType", homeType)
                if (homeType == 0) {
                    BizEvent.sendSimpleClick()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
