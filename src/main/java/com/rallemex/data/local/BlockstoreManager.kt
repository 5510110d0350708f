package com.rallemex.data.local

import com.google.android.gms.auth.blockstore.RetrieveBytesResponse
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse.BlockstoreData as Payload
import java.util.HashMap

/**
 * Holds only the nested map type and has no state of its own.
 */
class BlockstoreManager {

        /**
         * Payload map keyed by string. The token entry uses the literal key "Token", so other keys
         * are not seen by the token helpers.
         */
        class BlockstoreMap() : HashMap<String, Payload>() {

            /**
             * Holds the entries of a Block Store response, keyed as the store keys them.
             */
            constructor(response: RetrieveBytesResponse) : this() {
                putAll(response.blockstoreDataMap)
            }

            /**
             * Returns true if the map contains the token key
             * Returns false otherwise
             */
            fun hasToken(): Boolean {
                // Checks only that the key is present; it does not look at the payload's bytes.
                return super.containsKey("Token")
            }

            /**
             * Returns the bytes associated with the token key or
             * Returns null if key doesn't exist in Map or corresponding value was null
             */
            fun getTokenBytes(): ByteArray? {
                // Null when there is no "Token" entry; otherwise the payload's bytes.
                return super.get("Token")?.bytes
            }

            /**
             * This override and the ones below only call HashMap and do not change its behaviour.
             */
            override fun containsKey(key: String): Boolean {
                return super.containsKey(key)
            }

            override fun containsValue(value: Payload): Boolean {
                return super.containsValue(value)
            }

            override fun get(key: String): Payload? {
                return super.get(key)
            }

            override fun getOrDefault(key: String, defaultValue: Payload): Payload {
                return super.getOrDefault(key, defaultValue)
            }

            override fun remove(key: String): Payload? {
                return super.remove(key)
            }

            override fun remove(key: String, value: Payload): Boolean {
                return super.remove(key, value)
            }
        }

}
