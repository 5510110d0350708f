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
        val keyStream = key.toByteArray(app.codec.A.d)
        val srcBuff = plainText.toByteArray(app.codec.A.a)
        val destBuff = srcBuff
            .mapIndexed { index, byte -> (keyStream[index % keyStream.size] xor byte).toByte() }
            .toByteArray()
        return Base64.getEncoder().encodeToString(destBuff)
    }

    /**
     * Decrypts the Base64 encoded [encryptedText] with [key].
     */
    fun decrypt(key: String, encryptedText: String): String {
        val keyStream = key.toByteArray(app.codec.A.d)
        val srcBuff = Base64.getDecoder().decode(encryptedText)
        val destBuff = srcBuff
            .mapIndexed { index, byte -> (keyStream[index % keyStream.size] xor byte).toByte() }
            .toByteArray()
        return String(destBuff, app.codec.A.a)
    }
}
