/*
 * Encrypts text with AES. setKey hashes the UTF-8 key text with SHA-256 and keeps 16 bytes of the
 * digest. encrypt runs the UTF-8 data through AES/ECB/PKCS5Padding and returns it Base64-encoded.
 * Both methods catch failures and return null instead of throwing.
 */
package com.raltebex.gurugaman.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {
    public static String encrypt(String Data, String key) {
        try {
            // If setKey returns null, cipher.init throws, and the catch turns that into a null
            // result.
            SecretKey key1 = setKey(key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key1);
            byte[] encVal = cipher.doFinal(Data.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks into long output, so the returned text may
            // contain newlines.
            return new String(Base64.encode(encVal, Base64.DEFAULT));
        } catch (Exception e) {
            System.out.println("Error while encrypting: " + e.toString());
        }
        return null;
    }

    public static SecretKey setKey(String myKey) {
        SecretKey key = null;
        try {
            byte[] key1 = myKey.getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            key1 = sha.digest(key1);
            // Keeping the first 16 of the 32 digest bytes gives a 128-bit AES key.
            key1 = Arrays.copyOf(key1, 16);
            key = new SecretKeySpec(key1, "AES");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Falls through and returns null.
        }
        return key;
    }
}
