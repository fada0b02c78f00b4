package com.calnovex.cms.home.presenter;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the signed requests and the encrypted server fields: the key is the SHA-256 of the key
 * text, AES/CBC/PKCS5Padding with a zero IV, the cipher text in Base64 (no line breaks).
 */
public class AESCrypt {

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    public static String encrypt(String key, String message) throws GeneralSecurityException {
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, key).doFinal(message.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String base64CipherText) throws GeneralSecurityException {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(base64CipherText, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
