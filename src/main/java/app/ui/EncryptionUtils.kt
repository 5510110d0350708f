package app.ui

import android.util.Log
import java.util.Base64
import kotlin.experimental.xor

/**
 * XORs text with a repeating key; the encrypted form is Base64 encoded.
 */
object EncryptionUtils {

    /**
     * Encrypts [plainText] with [key] and returns the Base64 encoded result.
     */
    fun encrypt(key: String, plainText: String): String {
        Log.d("EncryptionUtilities", "EncryptionText: ${plainText.length} chars")
        val keyStream = key.toByteArray(Charsets.US_ASCII)
        val srcBuff = plainText.toByteArray(Charsets.UTF_8)
        val destBuff = srcBuff
            .mapIndexed { index, byte -> (keyStream[index % keyStream.size] xor byte).toByte() }
            .toByteArray()
        return Base64.getEncoder().encodeToString(destBuff)
    }

    /**
     * Decrypts the Base64 encoded [encryptedText] with [key].
     */
    fun decrypt(key: String, encryptedText: String): String {
        val keyStream = key.toByteArray(Charsets.US_ASCII)
        val srcBuff = Base64.getDecoder().decode(encryptedText)
        val destBuff = srcBuff
            .mapIndexed { index, byte -> (keyStream[index % keyStream.size] xor byte).toByte() }
            .toByteArray()
        return String(destBuff, Charsets.UTF_8)
    }
}
