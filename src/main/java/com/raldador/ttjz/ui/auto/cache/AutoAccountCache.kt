/*
 * Stores the auto-accounting preferences as booleans in Configs.instance, with one key per
 * setting. Each setting pairs a reader, which returns its default when the key was never written,
 * with a setter that writes the same key, so the two must use identical strings. The master switch
 * and the notification, background-run and float-ball settings default to off. The two
 * guide-dialog flags and every scene switch default to on until something stores false.
 */
package com.raldador.ttjz.ui.auto.cache

import com.raldador.ttjz.utils.Configs

object AutoAccountCache {
    const val TAG="AutoAccountCache"
    //是否自动记账
    fun isAutoAccountOpen() = Configs.instance.decodeBool("isAuto", false)
    /**
     * Writes the master switch under the unprefixed key "isAuto". Changing this string would make
     * isAutoAccountOpen fall back to false for values already stored.
     */
    fun setAutoAccountOpen(isOpen: Boolean){
        Configs.instance.encode("isAuto", isOpen)
    }



    //是否显示通知
    fun isShowNotification() = Configs.instance.decodeBool("isShowNotification", false)
    fun setShowNotification(isOpen: Boolean){
        Configs.instance.encode("isShowNotification", isOpen)
    }

    //是否后台运行
    fun isBackgroundRun() = Configs.instance.decodeBool("AutoAccountCache_isBackgroundRun", false)
    fun setBackgroundRun(isOpen: Boolean){
        Configs.instance.encode("AutoAccountCache_isBackgroundRun", isOpen)
    }

    // 是否第一次弹出引导框
    fun isFirstGuideDlg() = Configs.instance.decodeBool("AutoAccountCache_isFirstGuideDlg", true)
    /**
     * The guide flags read true until something stores false here.
     */
    fun setIsFirstGuideDlg(isFirst: Boolean){
        Configs.instance.encode("AutoAccountCache_isFirstGuideDlg", isFirst)
    }

    // 是否第一次弹出引导框1
    fun isFirstGuideDlg1() = Configs.instance.decodeBool("AutoAccountCache_isFirstGuideDlg1", true)
    fun setIsFirstGuideDlg1(isFirst: Boolean){
        Configs.instance.encode("AutoAccountCache_isFirstGuideDlg1", isFirst)
    }

    //场景的各个开关
    fun isSceneWX() = Configs.instance.decodeBool("AutoAccountCache_sceneWX", true)
    /**
     * The WX, ZFB, MeiTuan, JD and DouYin switches are read by AutoAccountHelper.isSceneAllow
     * before any analyzer is chosen. Turning one off makes findAnalyzer return null for that app.
     */
    fun setSceneWX(isSel: Boolean){
        Configs.instance.encode("AutoAccountCache_sceneWX", isSel)
    }

    fun isSceneZFB() = Configs.instance.decodeBool("AutoAccountCache_sceneZFB", true)
    fun setSceneZFB(isSel: Boolean){
        Configs.instance.encode("AutoAccountCache_sceneZFB", isSel)
    }

    fun isSceneTaoBao() = Configs.instance.decodeBool("AutoAccountCache_sceneTaoBao", true)
    fun setSceneTaoBao(isSel: Boolean){
        Configs.instance.encode("AutoAccountCache_sceneTaoBao", isSel)
    }

    fun isSceneDouYin() = Configs.instance.decodeBool("AutoAccountCache_sceneDouYin", true)
    fun setSceneDouYin(isSel: Boolean){
        Configs.instance.encode("AutoAccountCache_sceneDouYin", isSel)
    }

    fun isSceneMeiTuan() = Configs.instance.decodeBool("AutoAccountCache_sceneMeiTuan", true)
    fun setSceneMeiTuan(isSel: Boolean){
        Configs.instance.encode("AutoAccountCache_sceneMeiTuan", isSel)
    }

    fun isSceneJD() = Configs.instance.decodeBool("AutoAccountCache_sceneJD", true)
    fun setSceneJD(isSel: Boolean){
        Configs.instance.encode("AutoAccountCache_sceneJD", isSel)
    }

    fun isScenePDD() = Configs.instance.decodeBool("AutoAccountCache_scenePDD", true)
    fun setScenePDD(isSel: Boolean){
        Configs.instance.encode("AutoAccountCache_scenePDD", isSel)
    }


    //是否显示悬浮球
    fun getSwitchFloatBall() = Configs.instance.decodeBool("AutoAccountCache_SwitchFloatBall", false)
    fun setSwitchFloatBall(isFirst: Boolean){
        Configs.instance.encode("AutoAccountCache_SwitchFloatBall", isFirst)
    }

}
