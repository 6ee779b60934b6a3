package com.raldador.ttjz.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * Decodes the image file at path and scales both sides by scale (1f keeps the size).
     * Returns null when the file is missing or not an image.
     */
    public static Bitmap openImage(String path, float scale) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || scale == 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
