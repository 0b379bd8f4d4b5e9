/*
 * Converts a file's EXIF orientation tag into a clockwise angle, so that a caller can turn the
 * decoded pixels upright.
 */
package com.is.ultimate;

import android.media.ExifInterface;

import java.io.IOException;

public class RotationUtils {

    /**
     * The file's EXIF orientation in degrees: 0, 90, 180 or 270. A file without the tag, or one
     * that can't be read, gives 0.
     */
    public static int getRotation(String path) {
        try {
            // A missing tag reads as `ORIENTATION_NORMAL` and reaches the default branch; the
            // flipped and transposed orientations also fall through to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
