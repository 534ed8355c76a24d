/*
 * Two inverse functions that share one lazily built key. HomeViewModel encrypts its request JSON
 * before sending it and decrypts the reply string before parsing it.
 */
package com.raltebex.pms.utils

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The pass service's cipher for request and reply bodies: AES/ECB/PKCS5Padding over the UTF-8
 * text, keyed with the first 16 bytes of SHA-256(KEY), sent as Base64 without line breaks.
 */
object EncryptionDecryptionHelper {
    private const val KEY = "PMSPassServiceKey"
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * Built on first use and then reused. copyOf(16) cuts the 32-byte digest down to a 128-bit AES
     * key.
     */
    private val secretKey by lazy {
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(KEY.toByteArray(Charsets.UTF_8)).copyOf(16), "AES")
    }

    fun getEncryptedData(data: String): String {
        // A new Cipher is made on each call because Cipher objects keep state and are not
        // thread-safe.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Throws when the text is not Base64 of data sealed with the same key; callers catch that.
     */
    fun getDecryptedData(data: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // Base64.DEFAULT accepts input with or without line breaks, so wrapped replies decode too.
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
