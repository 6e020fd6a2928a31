package com.dalberix.fengcai.network.service;

import java.util.Base64;

/**
 * Base64 text for DESUtil, handed on to java.util.Base64 (standard alphabet, no line breaks), which
 * works on the plain JVM as well as under Robolectric.
 */
public class BASE64 {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
