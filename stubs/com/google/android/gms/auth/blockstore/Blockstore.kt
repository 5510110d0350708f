// Stand-in for Google Play services' Block Store (com.google.android.gms:play-services-auth-blockstore,
// served only by Google's Maven): the client keeps the bytes in this process's memory, backs
// nothing up and sends nothing. Its tasks are the code's Play-services Task stand-in (fetchtasks).
package com.google.android.gms.auth.blockstore

import android.content.Context
import fetchtasks.Task
import java.util.concurrent.ConcurrentHashMap

object Blockstore {
    const val DEFAULT_BYTES_DATA_KEY = "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY"

    private val stored = ConcurrentHashMap<String, ByteArray>()

    @JvmStatic
    fun getClient(context: Context): BlockstoreClient = BlockstoreClient(stored)
}

class BlockstoreClient internal constructor(private val stored: MutableMap<String, ByteArray>) {

    /** Stores the bytes under their key; the task's result is the number of bytes stored. */
    fun storeBytes(data: StoreBytesData): Task<Int> {
        stored[data.key] = data.bytes
        return Task.done(data.bytes.size)
    }

    /** Deletes the keys asked for (or all); the result says whether anything was deleted. */
    fun deleteBytes(request: DeleteBytesRequest): Task<Boolean> {
        val keys = if (request.deleteAll) stored.keys.toList() else request.keys
        var deleted = false
        for (key in keys) deleted = (stored.remove(key) != null) || deleted
        return Task.done(deleted)
    }

    fun retrieveBytes(request: RetrieveBytesRequest): Task<RetrieveBytesResponse> {
        val keys = if (request.retrieveAll) stored.keys.toList() else request.keys
        val found = keys.mapNotNull { key -> stored[key]?.let { key to RetrieveBytesResponse.BlockstoreData(it, key) } }.toMap()
        return Task.done(RetrieveBytesResponse(found))
    }
}

class StoreBytesData private constructor(val bytes: ByteArray, val key: String) {
    class Builder {
        private var bytes = ByteArray(0)
        private var key = Blockstore.DEFAULT_BYTES_DATA_KEY
        fun setBytes(bytes: ByteArray) = apply { this.bytes = bytes }
        fun setKey(key: String) = apply { this.key = key }
        fun setShouldBackupToCloud(backup: Boolean) = this
        fun build() = StoreBytesData(bytes, key)
    }
}

class DeleteBytesRequest private constructor(val keys: List<String>, val deleteAll: Boolean) {
    class Builder {
        private var keys: List<String> = emptyList()
        private var deleteAll = false
        fun setKeys(keys: List<String>) = apply { this.keys = keys }
        fun setDeleteAll(deleteAll: Boolean) = apply { this.deleteAll = deleteAll }
        fun build() = DeleteBytesRequest(keys, deleteAll)
    }
}

class RetrieveBytesRequest private constructor(val keys: List<String>, val retrieveAll: Boolean) {
    class Builder {
        private var keys: List<String> = emptyList()
        private var retrieveAll = false
        fun setKeys(keys: List<String>) = apply { this.keys = keys }
        fun setRetrieveAll(retrieveAll: Boolean) = apply { this.retrieveAll = retrieveAll }
        fun build() = RetrieveBytesRequest(keys, retrieveAll)
    }
}

class RetrieveBytesResponse(val blockstoreDataMap: Map<String, BlockstoreData>) {
    class BlockstoreData(val bytes: ByteArray, val key: String)
}
