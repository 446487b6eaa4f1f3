package com.calvitia.sdk.utils;

import android.util.Base64;

import java.security.MessageDigest;

public class HashUtils {
    /** The digest of data under that algorithm, as URL-safe Base64 without padding. */
    public static String digest(String algorithm, byte[] data) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(data);
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String algorithm, byte[] data) {
        return digest(algorithm, data);
    }
}
