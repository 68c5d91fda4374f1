/*
 * Hashes text with MD5 over its UTF-8 bytes and returns the digest as 32 lowercase hex characters.
 */
package com.welvenix.funopenblindbox.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignUtils {

    private SignUtils() {
    }

    /**
     * UTF-8 文本的 MD5，32 位小写十六进制
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives a value from 0 to 255, so each byte prints as exactly two digits,
                // for example -1 as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
