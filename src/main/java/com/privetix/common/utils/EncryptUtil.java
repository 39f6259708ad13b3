/*
 * Encrypts text as UTF-8 bytes through AES with one fixed key and returns Base64 without line
 * breaks; decrypt undoes the same steps in reverse.
 */
package com.privetix.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * desc   : 本地存储用的AES加解密，null进null出
 */
public class EncryptUtil {
    /**
     * AES accepts only 16, 24 or 32 byte keys, so changing this literal to another length makes
     * every call throw IllegalStateException.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("privetix.account".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String secret) {
        if (secret == null) {
            return null;
        }
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(secret, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(input);
        } catch (Exception e) {
            // Ciphertext with bad padding or a wrong length surfaces here as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
