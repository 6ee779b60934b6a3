/*
 * Handles a UserInfo request result by saving the returned user in LoginCache on success, or
 * showing the error message as a toast on failure.
 */
package com.raldador.ttjz.ui.chat

import com.raldador.ttjz.bean.UserInfo
import com.raldador.ttjz.https.RequestException
import com.raldador.ttjz.https.RequestListener
import com.raldador.ttjz.utils.LoginCache
import com.hjq.toast.Toaster

internal class AddFreeCountListener : RequestListener<UserInfo> {
    override fun onSuccess(t: UserInfo?) {
        LoginCache.saveUser(t)
    }

    override fun onError(e: RequestException?) {
        Toaster.show(e?.errorMsg)
    }
}
