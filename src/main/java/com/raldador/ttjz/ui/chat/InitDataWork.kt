/*
 * Prepares chat data by reading an optional asset id from the intent, running the network and
 * monthly-bill checks, then loading data.
 */
package com.raldador.ttjz.ui.chat

import android.content.Intent
import com.raldador.ttjz.utils.ConfigCache

internal suspend fun ChatVM.initDataWork(intent: Intent?) {
    intent?.run {
        // Without this extra, mParamAssetId keeps its earlier value.
        if (hasExtra(ChatActivity.ParamAssetId)) {
            mParamAssetId = getIntExtra(ChatActivity.ParamAssetId, 0)
        }
    }

    checkNetworkInsertChat()

    // The monthly bill check is skipped whenever isFirstUserChatWelcomeMsg returns true.
    if (!ConfigCache.isFirstUserChatWelcomeMsg()) {
        checkEveryMonthBillInputChat()
    }

    loadData()
}
