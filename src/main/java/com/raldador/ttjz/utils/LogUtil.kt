/*
 * Wraps android.util.Log with tag selection and chunking. Each method uses the label, or else the
 * class's simple name, or else "srh", and splits long text into pieces logged in order. Every
 * method is gated by LOG, which is false, so as written none of them logs anything.
 */
package com.raldador.ttjz.utils

import android.util.Log

object LogUtil {
    private const val TAG = "srh"
    /**
     * Checked first by every method; while it is false, the tag and chunking code never runs.
     */
    val LOG = false

    /**
     * 打印字符
     */
    @JvmOverloads
    fun d(label:String?=null,cls: Class<*>? = null, msg: String? = null, message: String? = msg) {
        // message defaults to msg, so either argument can carry the text. A null message skips the
        // loop and logs the text "null".
        if (LOG) {
            val tAG = if (label.isNullOrEmpty()){
                if (cls != null) cls.simpleName else TAG
            }else{
                label
            }
            // Each piece is at most 2001 minus the tag length characters. With the tag "srh",
            // chunks are 1998 long, so a 4000-character message logs pieces of 1998, 1998, then 4.
            val max_str_length = 2001 - tAG.length
            var strTmp = message
            while ((strTmp?.length ?: 0) > max_str_length) {
                Log.d(tAG, " -->: ${strTmp?.substring(0, max_str_length)}")
                strTmp = strTmp?.substring(max_str_length)
            }
            Log.d(tAG, " -->: $strTmp")
        }
    }
    /**
     * 打印字符
     */
    @JvmOverloads
    fun e(label:String?=null,cls: Class<*>? = null, msg: String? = null, message: String? = msg) {
        // Same tag choice and chunking as d, written at error level.
        if (LOG) {
            val tAG = if (label.isNullOrEmpty()){
                if (cls != null) cls.simpleName else TAG
            }else{
                label
            }
            val max_str_length = 2001 - tAG.length
            var strTmp = message
            while ((strTmp?.length ?: 0) > max_str_length) {
                Log.e(tAG, " -->: ${strTmp?.substring(0, max_str_length)}")
                strTmp = strTmp?.substring(max_str_length)
            }
            Log.e(tAG, " -->: $strTmp")
        }
    }
    /**
     * 打印字符
     */
    fun i(label:String?=null,cls: Class<*>? = null, str: String?) {
        // Same as d at info level, but str has no default and there is no @JvmOverloads, so Java
        // callers must pass all three arguments.
        if (LOG) {
            val tAG = if (label.isNullOrEmpty()){
                if (cls != null) cls.simpleName else TAG
            }else{
                label
            }
            val max_str_length = 2001 - tAG.length
            var strTmp = str
            while ((strTmp?.length ?: 0) > max_str_length) {
                Log.i(tAG, " -->: ${strTmp?.substring(0, max_str_length)}")
                strTmp = strTmp?.substring(max_str_length)
            }
            Log.i(tAG, " -->: $strTmp")
        }
    }

}
