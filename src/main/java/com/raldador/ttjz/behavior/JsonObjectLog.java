/*
 * Builds one shared JSON object of device and app attributes used as the base of log records,
 * created lazily and reused. The constructor fills values that stay fixed for the process, such as
 * device id, MAC, Android ID, package, carrier, version, screen size, brand, model, network type,
 * user agent and a formatted account creation time. Each getInstance call then refreshes the
 * per-call fields and removes a set of per-event keys, so values put on the shared object during
 * an earlier use do not carry over to the next caller.
 */
package com.raldador.ttjz.behavior;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.raldador.ttjz.bean.LoginInfo;
import com.raldador.ttjz.utils.Configs;
import com.raldador.ttjz.utils.DateUtils;
import com.raldador.ttjz.utils.NetUtil;
import com.raldador.ttjz.utils.Utils;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectLog extends JSONObject {

    private static volatile JsonObjectLog jsonObjectLog;

    public static JsonObjectLog getInstance(Context ct) {

        try {
            // Double-checked locking on a volatile field: the second null check inside the lock
            // stops two threads that both passed the first check from each building an instance.
            if (jsonObjectLog == null) {
                synchronized (JsonObjectLog.class) {
                    if (jsonObjectLog == null)
                        jsonObjectLog = new JsonObjectLog(ct);
                }
            }

            // These puts run on every call, not only the first, so ip, oaid, umid and the
            // timestamps describe the current call; two calls in the same millisecond get the same
            // logId.
            jsonObjectLog.put("ip", Configs.INSTANCE.getInstance().getString("netIp", ""));
            jsonObjectLog.put("oaid", Configs.INSTANCE.getInstance().decodeString("oaid", ""));
            jsonObjectLog.put("umid", UMConfigure.getUMIDString(ct));
            jsonObjectLog.put("logId", String.valueOf(System.currentTimeMillis()));
            jsonObjectLog.put("dt", DateUtils.longToDate(System.currentTimeMillis()));
            jsonObjectLog.put("gid", "-1");
            // remove is a no-op for an absent key, so clearing is safe on the first call too.
            jsonObjectLog.remove("pid");
            jsonObjectLog.remove("vid");
            jsonObjectLog.remove("frid");
            jsonObjectLog.remove("dr");
            jsonObjectLog.remove("adplat");
            jsonObjectLog.remove("adt");
            jsonObjectLog.remove("ada");
            jsonObjectLog.remove("adid");
            jsonObjectLog.remove("ids");
            jsonObjectLog.remove("tid");
            jsonObjectLog.remove("adinfo");
            jsonObjectLog.remove("adError");
            jsonObjectLog.remove("sceneId");
        } catch (Exception e) {
            // A failure in the constructor other than a JSONException lands here with the field
            // still null, so the method returns null.
            e.printStackTrace();
        }

        return jsonObjectLog;
    }

    public JsonObjectLog(Context ct) {
        String fl = "";
        try {
            // A missing login record or user makes this throw; the empty catch leaves fl as "" in
            // that case.
            LoginInfo loginInfo = Configs.INSTANCE.getInstance().decodeParcelable("loginInfo", LoginInfo.class);
            String createDt = loginInfo.getUser().getCreateDt();
            // Reformats an ISO-8601 timestamp with milliseconds and offset into the "yyyy-MM-dd
            // HH:mm:ss" form.
            fl = Utils.INSTANCE.formatTimeStr(createDt, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
        }
        try {
            // Prefers the stored umid, falls back to the stored uuid, then to "".
            String uuid = Configs.INSTANCE.getInstance().decodeString("umid", Configs.INSTANCE.getInstance().decodeString("uuid", ""));

            // isEmpty is also true for null, so did is stored as "" rather than null.
            put("did", TextUtils.isEmpty(uuid) ? "" : uuid);
            put("mac", NetUtil.getMacAddress());
            put("androidId", getAndroidId(ct));
            put("package", ct.getPackageName());
            put("carrier", NetUtil.getCellularOperatorName(ct));
            put("versionCode", getVersionCode());
            put("versionName", getVersionName(ct));
            put("cid", 0);
            put("scid", Configs.INSTANCE.getInstance().decodeString("channel", ""));
            put("dw", ct.getResources().getDisplayMetrics().widthPixels);
            put("dh", ct.getResources().getDisplayMetrics().heightPixels);
            put("pb", Build.BRAND.toLowerCase());
            put("pt", Build.MODEL.toLowerCase());
            put("st", "android");
            put("sv", Build.VERSION.RELEASE);
            put("nt", NetUtil.getNetworkState(ct));
            put("ua", System.getProperty("http.agent"));
            put("fl", fl);
            put("appfl", fl);
            put("appsepfl", fl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Adds a "v" prefix, e.g. versionName "1.2.0" gives "v1.2.0"; if the package lookup
            // fails the result stays "".
            versionName = "v" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Normalises a null id to "" so callers get the same value for null and empty.
        if (androidId == null || "".equals(androidId)) return "";
        return androidId;
    }

    public static String getVersionCode() {
        // A fixed value, unlike getVersionName, which reads from PackageManager.
        return "93";
    }
}
