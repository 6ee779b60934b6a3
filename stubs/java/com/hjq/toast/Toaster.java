// Stand-in for the Toaster library (not served by any registry here): shows the text as a plain Android toast on the main thread.
package com.hjq.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class Toaster {

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
