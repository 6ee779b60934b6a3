// Stand-in for Umeng share (not served by any registry here): an image to share (nothing is ever shared).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { QUALITY }

    public CompressStyle compressStyle;

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, byte[] bytes) {
    }

    public void setThumb(UMImage thumb) {
    }
}
