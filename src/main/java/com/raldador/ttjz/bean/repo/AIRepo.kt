/*
 * Sends a chat-completion request that carries the user's input together with the current ledger's
 * category names and every asset with its computed balance. The ledger id comes from LoginCache,
 * and the default ledger is used when it is 0. The app-wide category list is then filtered into
 * separate expense and income name lists. The callback-based HttpMethods call is bridged into a
 * suspend result with suspendCancellableCoroutine. A success is wrapped in an HttpResult with
 * status 0, while a missing ledger, a missing category list or any request error yields null.
 */
package com.raldador.ttjz.bean.repo

import android.util.Log
import com.raldador.ttjz.base.MyApplication
import com.raldador.ttjz.bean.HttpResult
import com.raldador.ttjz.bean.Ledger
import com.raldador.ttjz.bean.resp.RespChatCompletion
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.AIRoleInfoCache
import com.raldador.ttjz.utils.LoginCache
import kotlinx.coroutines.suspendCancellableCoroutine

object AIRepo {

    suspend fun postByWord(
        word: String = "",
        userName: String = AIRoleInfoCache.AIName,
        roleName: String = AIRoleInfoCache.roleNameMe,
        persona: String = AIRoleInfoCache.roleType,
        voiceType: String = "60",
        pathImgUrl: ArrayList<String> = ArrayList<String>(),
    ): HttpResult<RespChatCompletion>? {

        val onlyExpenseCategories = ArrayList<String>()
        val onlyIncomeCategories = ArrayList<String>()
        // A currentLedgerId_2 of 0 means no ledger is selected, so the default is used; for
        // example, 0 with a default of 5 looks up ledger 5.
        val currentLedgerId =
            if (LoginCache.currentLedgerId_2 == 0) LoginCache.defaultLedgerId else LoginCache.currentLedgerId_2
        var ledger: Ledger? = LedgerRepo.getDefaultLedger(currentLedgerId)
        if (ledger == null) {
            Log.d("postByWord", "ledger==null")
            return null
        }
        // If the application or its category list is null, the call returns null before any
        // request is sent.
        for (category in MyApplication.app?.allCategoryList ?: return null) {
            // A category is kept when it is shown or system, belongs to this ledger and has a
            // non-empty name; an isExpense of null or false puts it in the income list.
            if (category.isShow == true || category.isSystem) {
                if (category.ledgerId == ledger?.id) {
                    if (!category.name.isNullOrEmpty()) {
                        if (category.isExpense == true) {
                            onlyExpenseCategories.add(category.name!!)
                        } else {
                            onlyIncomeCategories.add(category.name!!)
                        }
                    }
                }
            }
        }
        // These are full assets whose balances are recomputed from every bill before sending.
        val onlyAssets = AssetRepo.getAll()
        return suspendCancellableCoroutine {
            HttpMethods.getInstance(1).postChatCompletion(
                voiceType,
                word,
                userName,
                persona,
                pathImgUrl,
                roleName,
                LoginCache.user?.userId ?: 0,
                onlyIncomeCategories,
                onlyAssets,
                onlyExpenseCategories,
                object : RequestListener<RespChatCompletion> {
                    override fun onSuccess(resp: RespChatCompletion?) {
                        val result = HttpResult<RespChatCompletion>()
                        result.info = resp
                        result.status = 0
                        it.resume(result, null)
                    }

                    override fun onError(e: RequestException?) {
                        // Errors are not rethrown, so callers see the same null as for a missing
                        // ledger.
                        it.resume(null, null)
                    }
                }
            )
        }
    }


}
