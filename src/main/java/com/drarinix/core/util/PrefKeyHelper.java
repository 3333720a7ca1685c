package com.drarinix.core.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digests: the stored name of a preference key, and the form in which a password is sent.
 */
public final class PrefKeyHelper {

    private PrefKeyHelper() {
    }

    /** The preference name under which the given key is stored. */
    public static String encodeKey(String key) {
        return md5(key);
    }

    /** The password as the server receives it (MD5, lower-case hex). */
    public static String encrypt(String password) {
        return md5(password);
    }

    private static String md5(String text) {
        if (text == null) {
            text = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
