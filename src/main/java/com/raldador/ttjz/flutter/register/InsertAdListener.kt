/*
 * Ad callbacks with empty bodies, except show and error, which pass to the default handling of
 * FuseAdManager.AdListener and do nothing more.
 */
package com.raldador.ttjz.flutter.register

import android.view.View

import com.raldador.ttjz.ad.FuseAdManager

class InsertAdListener:FuseAdManager.AdListener {

    override fun onLoadSuccess(view:View){

    }

    override fun onAdShow(adInfo:String){
        super.onAdShow(adInfo)
    }

    override fun onAdClose(closeType:Int){

    }

    override fun onAdClick(){

    }

    override fun onAdSkip(){

    }

    override fun onAdReward(){

    }

    override fun onError(adErrorInfo:String,code:String,msg:String){
        super.onError(adErrorInfo,code,msg)
    }
}
