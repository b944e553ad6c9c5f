/*
 * Hashes a string to a lower-case hex MD5 digest.
 */
package com.seldadex.walking.utils.encypt.rsa;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    /** 32 lower-case hex digits of the MD5 of text's UTF-8 bytes. */
    public static String createMD532(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking maps a signed byte to 0-255, so byte -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including null text, yields an empty string instead of an exception.
            return "";
        }
    }
}
