package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.Assets

/** Load asset data for dialog (ViewModel call). */
internal suspend fun loadAssetDialogData(activity: ChatActivity): Pair<ArrayList<Assets>, Assets?> =
    activity.vm.getAssetDataForDialog((activity.application as MyApplication).assetsList)
