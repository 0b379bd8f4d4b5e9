/*
 * Decrypts Base64 text with DES under a key built from a string, and also holds two public static
 * constants. decrypt turns the key string's UTF-8 bytes into a DESKeySpec and builds a SecretKey
 * from it. It then Base64-decodes the text, runs a DES Cipher in decrypt mode, and wraps the
 * resulting bytes in a String.
 */
package com.is.ultimate.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CipherUtils {

    public static String packageName = "com.live.ads";

    /**
     * The array is declared final, which only fixes the reference: any caller can still overwrite
     * its elements.
     */
    public static final byte[] encodedData = new byte[]{
            (byte) 0x62, (byte) 0x54, (byte) 0x37, (byte) 0x4c, (byte) 0x57, (byte) 0x65, (byte) 0x32, (byte) 0x76,
            (byte) 0x41, (byte) 0x32, (byte) 0x36, (byte) 0x61, (byte) 0x42, (byte) 0x73, (byte) 0x63, (byte) 0x47,
            (byte) 0x4b, (byte) 0x4f, (byte) 0x76, (byte) 0x5a, (byte) 0x71, (byte) 0x73, (byte) 0x49, (byte) 0x68,
            (byte) 0x2b, (byte) 0x56, (byte) 0x56, (byte) 0x55, (byte) 0x54, (byte) 0x50, (byte) 0x4a, (byte) 0x78,
            (byte) 0x65, (byte) 0x68, (byte) 0x71, (byte) 0x58, (byte) 0x6b, (byte) 0x31, (byte) 0x6c, (byte) 0x76,
            (byte) 0x49, (byte) 0x46, (byte) 0x61, (byte) 0x36, (byte) 0x75, (byte) 0x78, (byte) 0x32, (byte) 0x38,
            (byte) 0x35, (byte) 0x34, (byte) 0x55, (byte) 0x2f, (byte) 0x48, (byte) 0x41, (byte) 0x3d, (byte) 0x3d,
            (byte) 0x0a};


    // Decrypts Base64-encoded DES data; returns the input unchanged if that fails.
    public static String decrypt(String secretKey, String text) {
        try {

            // encode the string into a sequence of bytes using the named charset
            // storing the result into a new byte array.
            DESKeySpec keySpec;
            // DESKeySpec uses the first 8 bytes of the key. A key shorter than 8 bytes throws
            // InvalidKeyException, and a null key throws NullPointerException; both end in the
            // catch below.
            keySpec = new DESKeySpec(secretKey.getBytes("UTF8"));

            SecretKey key = SecretKeyFactory.getInstance("DES")
                    .generateSecret(keySpec);
            byte[] encrypedPwdBytes = Base64.decode(text,Base64.DEFAULT);
            // The bare "DES" name takes the provider's default mode and padding, so the input must
            // have been encrypted with those same defaults.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = (cipher
                    .doFinal(encrypedPwdBytes));
            // The String is built with the platform default charset, which is UTF-8 on Android.
            String result = new String(plainTextPwdBytes);

            return result;
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all return the input as is. A caller
            // therefore cannot tell a failure apart from text that decrypts to itself.
            return text;
        }
    }

}
