/*
 * Builds a request signature as the MD5 digest of a UTF-8 string, written out as lowercase hex.
 */
package com.drarotro.awgame.bridge;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JniObject {

    /**
     * 签名：拼接后参数值的 MD5（小写十六进制）
     */
    public static String getSignString(String values) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(values.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff stops negative bytes from sign-extending, so each byte gives
            // exactly two digits (-1 becomes ff) and 16 bytes give 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
