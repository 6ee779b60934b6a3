package com.raldador.ttjz.ui.chat

import android.content.Intent
import com.raldador.ttjz.utils.ConfigCache

internal suspend fun ChatVM.initDataWork(intent: Intent?) {
    intent?.run {
        // Without the extra, mParamAssetId keeps its prior value rather than becoming 0.
        if (hasExtra("param_asset_id")) {
            mParamAssetId = getIntExtra("param_asset_id", 0)
        }
    }

    checkNetworkInsertChat()

    // The monthly bill check runs only when isFirstUserChatWelcomeMsg() is false.
    if (!ConfigCache.isFirstUserChatWelcomeMsg()) {
        checkEveryMonthBillInputChat()
    }

    loadData()
}
