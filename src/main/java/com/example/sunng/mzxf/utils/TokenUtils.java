/*
 * Produces the request timestamp and a token hashed from it, so the same timestamp always yields
 * the same token.
 */
package com.example.sunng.mzxf.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求头 token/timestamp 的生成：token 为时间戳的 MD5（32 位小写十六进制）
 */
public class TokenUtils {

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String buildToken(String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(timestamp.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking gives each byte exactly two hex digits, so the 16-byte digest becomes 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
