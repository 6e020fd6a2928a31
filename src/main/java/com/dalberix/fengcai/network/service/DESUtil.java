/*
 * Demonstrates DES encryption with a key derived from an MD5 digest. main hashes a fixed string,
 * builds a DES key from the hex text, and encrypts a sample string. It then Base64-encodes the
 * result, decodes it, and decrypts it with the same key. The nested MD5 helper hashes salt
 * followed by message and returns the digest as 32 lowercase hex characters.
 */
package com.dalberix.fengcai.network.service;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {
    public static void main(String[] args) throws Exception {
        String result = MD5.md5("", "YOUR_DES_KEY_SOURCE");
        System.out.println(result);
        // DESKeySpec uses only the first 8 bytes of its input, so only the first 8 of the 32 hex
        // characters form the key.
        DESKeySpec dks = new DESKeySpec(result.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        String words = "abc";
        byte[] wordBytes = words.getBytes("UTF-8");
        byte[] dest = cipher.doFinal(wordBytes);
        String encrypted = BASE64.encode(dest);
        System.out.println(encrypted);

        byte[] es = BASE64.decode(encrypted);
        cipher.init(Cipher.DECRYPT_MODE, key);
        es = cipher.doFinal(es);

        words = new String(es, "UTF-8");
        System.out.println(words);
    }

    public static class MD5 {
        public static String md5(String salt, String message) throws Exception {
            byte[] input = (salt + message).getBytes();
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(input);
            byte[] messageDigest = algorithm.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                int i = aMessageDigest & 0xFF;
                // After masking, i is 0 to 255. Values below 16 get a leading zero, so byte 0x0A
                // becomes "0a", and each byte yields exactly two characters.
                if (i < 0x10) hexString.append("0");
                hexString.append(Long.toString(i, 16));
            }
            return hexString.toString().toLowerCase();
        }
    }
}
