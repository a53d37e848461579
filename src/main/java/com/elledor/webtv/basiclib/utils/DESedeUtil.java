/*
 * Encrypts and decrypts UTF-8 text with Triple DES through the JCE Cipher API and carries the
 * ciphertext as Base64. Both methods build the key the same way through keySpec, so a string from
 * encrypt decrypts only with the same key string.
 */
package com.elledor.webtv.basiclib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加解密，密文为 Base64；密钥取 key 的 UTF-8 字节的前 24 位
 */
public class DESedeUtil {
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private static SecretKeySpec keySpec(String key) {
        // Arrays.copyOf pads a key shorter than 24 bytes with zero bytes and drops any bytes past
        // 24, so two keys that share their first 24 UTF-8 bytes act as one key.
        byte[] bytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        return new SecretKeySpec(bytes, ALGORITHM);
    }

    /**
     * 加密，失败时返回 null
     */
    public static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] result = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密，失败时返回 null
     */
    public static String decrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            // Trimming and the DEFAULT Base64 flag let input with surrounding whitespace or line
            // breaks decode. A null text, bad Base64, a wrong key or bad padding all land in the
            // catch and give null.
            byte[] result = cipher.doFinal(Base64.decode(text.trim(), Base64.DEFAULT));
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
