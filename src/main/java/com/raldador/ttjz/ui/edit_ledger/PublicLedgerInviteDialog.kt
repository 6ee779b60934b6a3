/*
 * Shows a bottom-anchored dialog that asks the server for an invite to the ledger given by
 * ledgerId, displays the returned code and passes the returned content to the invite callback when
 * the invite text is tapped. The request starts on an IO coroutine in init and is kept in
 * inviteJob, which onDestroyView cancels. ledgerId is read once, when the request body is built,
 * so callers must set it before init runs.
 */
package com.raldador.ttjz.ui.edit_ledger

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.ttjz.R
import com.raldador.ttjz.databinding.LayoutInviteDialogBinding
import com.raldador.ttjz.https.HttpMethods
import com.raldador.ttjz.utils.ToastUtils
import com.raldador.ttjz.widget.BaseDialogFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class PublicLedgerInviteDialog : BaseDialogFragment<LayoutInviteDialogBinding>() {
    var ledgerId: Int = 0
    /**
     * Stays null until a successful response arrives, so taps before that, or after a failed
     * request, do nothing.
     */
    private var inviteString: String? = null
    private var inviteJob: Job? = null

    var invite: ((inviteString: String) -> Unit)? = null

    override fun getInflate(): (LayoutInflater) -> LayoutInviteDialogBinding = LayoutInviteDialogBinding::inflate

    override fun onClick(view: View) {

    }

    override fun setListeners() {

    }

    override fun init() {
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(R.style.dialog_anim_bottom_up)

        inviteJob = CoroutineScope(Dispatchers.IO).launch {
            try{
                // If building the JSON fails, the body stays empty and the request is still sent.
                var bodyStr =""
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ledgerId",ledgerId)
                    bodyStr = jsonObject.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val requestBody = bodyStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val result = HttpMethods.getInstance(1).api.multiLedgerInvite(requestBody)
                if (result.isOk()) {
                    inviteString = result.info?.content
                    // Views may only be changed on the main thread, so the code text is set there
                    // while inviteString is written from the IO thread.
                    withContext(Dispatchers.Main) {
                        binding.numberText.text = result.info?.code
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(result.msg)
                    }
                }
            } catch (e: Exception) {
                // Any failure, network errors included, ends in a toast of its message; there is
                // no retry.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ToastUtils.show(e.message ?: e.toString())
                }
            }
        }

        binding.inviteText.setOnClickListener{
            if (!inviteString.isNullOrEmpty()){
                invite?.invoke(inviteString!!)
            }
        }
    }

    override fun onDestroyView() {
        // withContext checks for cancellation, so a cancelled job stops before it touches binding
        // after the views are gone.
        inviteJob?.cancel()
        inviteJob = null
        super.onDestroyView()
    }
}
