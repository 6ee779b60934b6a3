/*
 * Sends ad event reports to a logging endpoint and fetches a network IP and trace id. The
 * eventReport overloads all lead to the six-argument version, which builds JSON on a background
 * coroutine and uploads it through HttpBehavior.ADApi. networkLocation stores the returned IP
 * under "netIp" and only then calls getAdId. getAdId reads that IP back along with "oaid" and the
 * Android ID, and on success saves the returned id as "behavior_trace_id" and in traceId. Failures
 * are caught and only logged.
 */
package com.raldador.ttjz.behavior

import android.content.Context
import com.raldador.ttjz.bean.Location
import com.raldador.ttjz.https.HttpBehavior
import com.raldador.ttjz.utils.Configs
import com.raldador.ttjz.utils.LogUtil
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException

object RaldadorReportApi {
    const val ADT_TYPE_V = "v"
    const val ADA_TYPE_R = "r"
    const val ADA_TYPE_O = "o"

    const val ADA_TYPE_D = "d"

    const val ADT_TYPE_I = "i"

    const val ADA_TYPE_C = "c"
    const val ADT_TYPE_B = "b"

    const val ADT_TYPE_S = "s"

    const val ADT_TYPE_F = "f"

    const val ADA_TYPE_E = "e"

    const val ADA_TYPE_F = "f"

    /**
     * Read from Configs once, when the object is first used; getAdId later overwrites both this
     * field and the stored key.
     */
    var traceId = Configs.instance.decodeString("behavior_trace_id", "")

    /**
     * The overloads differ only in the optional fields they fill: this one sends neither, the next
     * sends adError only, and eventReport2 sends adInfo only.
     */
    fun eventReport(context: Context, adt: String, ada: String, posId: String) {
        eventReport(context, adt, ada, posId, null, null)
    }

    fun eventReport(context: Context, adt: String, ada: String, posId: String, adError: String?) {
        eventReport(context, adt, ada, posId, null, adError)
    }

    fun eventReport2(context: Context, adt: String, ada: String, posId: String, adInfo: String?) {
        eventReport(context, adt, ada, posId, adInfo, null)
    }

    fun eventReport(context: Context, adt: String, ada: String, posId: String, adInfo: String?, adError: String?) {

        // Each call starts its own IO coroutine and returns at once; nothing waits for or cancels
        // it.
        CoroutineScope(Dispatchers.IO).launch {
            try {


                // The object is filled and serialized while holding one lock on the JsonObjectLog
                // class, so reports passing through here cannot interleave their put calls before
                // toString runs.
                val jsonString = synchronized(JsonObjectLog::class.java) {
                var jsonObjectApp = JsonObjectLog.getInstance(context)
                try {
                    jsonObjectApp.put("ev", "ad")
                    jsonObjectApp.put("adplat", 208)
                    jsonObjectApp.put("adid", posId)
                    jsonObjectApp.put("adt", adt)
                    jsonObjectApp.put("ada", ada)

                    // Null optional fields are skipped, so eventReport(ctx, "v", "r", id) sends
                    // only ev, adplat, adid, adt and ada.
                    adInfo?.let {
                        jsonObjectApp.put("adinfo", adInfo)
                    }

                    adError?.let {
                        jsonObjectApp.put("adError", adError)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                jsonObjectApp.toString()
                }
                LogUtil.d("HttpLog srh", msg = "request====$jsonString")
                val body = RequestBody.create("application/json".toMediaTypeOrNull(), jsonString)

                val result = HttpBehavior.ADApi.uploadLog(body)

                LogUtil.d("report api", msg = "success====$result")
            } catch (e: java.lang.Exception) {
                LogUtil.d("report api", msg = "error====$e")
            }
        }

    }

    fun networkLocation(context: Context?) {
        context?.let {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val cn = HttpBehavior.api6223419640.networkLocation()
                    if (cn.isOk()) {
                        // The IP is written before getAdId runs because getAdId reads it back from
                        // Configs as "netIp"; a response that is not ok requests no trace id.
                        Configs.instance.encode("netIp", (cn.info as Location?)?.ip)
                        getAdId(context)
                    }
                    LogUtil.d("report api", msg = "networkLocation success")
                } catch (e: java.lang.Exception) {
                    LogUtil.d("report api", msg = "networkLocation error")
                }
            }
        }

    }

    private suspend fun getAdId(context: Context) {
        // Launches a separate coroutine, so the caller's coroutine does not wait for this request.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                LogUtil.d("report api", msg = "getAdId:" + Configs.instance.decodeString("oaid",""))

                // The third argument is always an empty string; oaid falls back to an empty string
                // when none is stored.
                val cn = HttpBehavior.api6223419640.getAdId(
                    context.packageName,
                    Configs.instance.decodeString("oaid",""),
                    "",
                    JsonObjectLog.getAndroidId(context),
                    Configs.instance.getString("netIp", ""),
                    System.getProperty("http.agent")
                )
                if (cn.isOk()) {
                    // Persisted so that the traceId initializer picks it up on the next start.
                    Configs.instance.encode("behavior_trace_id", cn.info as String?)
                    traceId = cn.info as String?
                    LogUtil.d("report api", msg = "getAdId success:${Gson().toJson(cn)}")
                }else{
                    LogUtil.d("report api", msg = "getAdId error")
                }

            } catch (e: java.lang.Exception) {
                LogUtil.d("report api", msg = "error====$e")
            }
        }
    }

}
