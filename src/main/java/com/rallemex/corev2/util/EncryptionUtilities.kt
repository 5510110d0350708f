/*
 * XORs the bytes of the text with a repeating ASCII key and carries the result as Base64, and
 * decrypt reverses encrypt when given the same key. Byte i is combined with key byte i mod the key
 * length, so an empty key fails with a division-by-zero error.
 */
package com.rallemex.corev2.util

import java.util.Base64
import kotlin.experimental.xor

object EncryptionUtilities {
    const val KEY_ADD_DEVICE_COUPON = "ADD_DEVICE_COUPON_KEY_PLACEHOLDER"

    // Basit XOR tabanlı encrypt ve decrypt fonksiyonları
    fun encrypt(key: String, plainText: String): String {
        val keyBytes = key.toByteArray(Charsets.US_ASCII)
        val textBytes = plainText.toByteArray()
        val encrypted = textBytes.mapIndexed { index, byte ->
            byte xor keyBytes[index % keyBytes.size]
        }.toByteArray()
        return Base64.getEncoder().encodeToString(encrypted)
    }

    fun decrypt(key: String, encryptedText: String): String {
        val keyBytes = key.toByteArray(Charsets.US_ASCII)
        // Input that isn't valid Base64 makes the decoder throw IllegalArgumentException.
        val decodedBytes = Base64.getDecoder().decode(encryptedText)
        val decrypted = decodedBytes.mapIndexed { index, byte ->
            byte xor keyBytes[index % keyBytes.size]
        }.toByteArray()
        return String(decrypted)
    }
}
