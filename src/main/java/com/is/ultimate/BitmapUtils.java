/*
 * Loads an image file downsampled and scaled so its longer side fits a limit, turned by the angle
 * RotationUtils reports, and can save that result as a PNG. loadScaledBitmap reads only the
 * dimensions first, picks a whole-number sample size with calculateSampleSize and decodes. It then
 * builds one Matrix holding any remaining scale from getScaleOptions plus the rotation, and
 * applies it in a single createBitmap. saveScaledBitmap runs that load and compresses the result
 * to a target file.
 */
package com.is.ultimate;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    @SuppressLint("UseValueOf")
    public static Bitmap loadScaledBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode allocates no pixels and only fills outWidth and
        // outHeight, which size the sample step.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, maxSize);
        Bitmap preview = BitmapFactory.decodeFile(path, options2);
        Matrix matrix = new Matrix();
        int previewWidth = preview.getWidth();
        int previewHeight = preview.getHeight();
        // Sampling only divides by whole numbers, so the decoded image can still exceed maxSize;
        // the matrix scale covers the rest.
        if (previewWidth > maxSize || previewHeight > maxSize) {
            BitmapFactory.Options scaleOptions = getScaleOptions(previewWidth, previewHeight, maxSize);
            matrix.postScale(((float) scaleOptions.outWidth) / ((float) previewWidth), ((float) scaleOptions.outHeight) / ((float) previewHeight));
        }
        // Build.VERSION.SDK is the API level as a string, and rotation is applied only above level
        // 4.
        if (new Integer(Build.VERSION.SDK).intValue() > 4) {
            int rotation = RotationUtils.getRotation(path);
            if (rotation != 0) {
                matrix.postRotate(rotation);
            }
        }
        return Bitmap.createBitmap(preview, 0, 0, preview.getWidth(), preview.getHeight(), matrix, true);
    }

    /**
     * Scales the longer side to maxSize and keeps the aspect ratio. When the sides are equal,
     * width is used. For example, 3000x2000 with 1024 gives 1024x683.
     */
    private static BitmapFactory.Options getScaleOptions(int imageWidth, int imageHeight, int maxSize) {
        BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
        float targetSize;
        if (imageWidth > imageHeight) {
            targetSize = imageWidth;
        } else {
            if (imageHeight > imageWidth) {
                targetSize = imageHeight;
            } else {
                targetSize = imageWidth;
            }
        }
        float scale = maxSize / targetSize;
        scaleOptions.outWidth = (int) (imageWidth * scale + 0.5f);
        scaleOptions.outHeight = (int) (imageHeight * scale + 0.5f);
        return scaleOptions;
    }

    public static void saveScaledBitmap(String fileName, String targetName, int maxSize) throws IOException {
        // Limits under 1024 are doubled: 512 loads at up to 1024, while 2048 stays 2048.
        Bitmap output = loadScaledBitmap(fileName, maxSize < 1024 ? maxSize * 2 : maxSize);
        FileOutputStream out = new FileOutputStream(targetName);
        try {
            output.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /**
     * Returns the largest n with n * reqSize not above the longer side, and at least 1. For
     * 3000x2000 and 1024, n=3 gives 3072 > 3000, so the result is 2. A 500-pixel image stops at 0
     * and falls back to 1.
     */
    private static int calculateSampleSize(int inWidth, int inHeight, int reqSize) {
        int longerSide = Math.max(inWidth, inHeight);
        int resultSize;
        for (resultSize = 1; resultSize < Integer.MAX_VALUE; resultSize++) {
            if (resultSize * reqSize > longerSide) {
                resultSize--;
                break;
            }
        }
        if (resultSize > 0) {
            return resultSize;
        }
        return 1;
    }
}
