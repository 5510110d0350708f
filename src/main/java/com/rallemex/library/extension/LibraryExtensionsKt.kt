/*
 * Extensions that run suspend blocks for flow values or lifecycle states inside lifecycle-bound
 * coroutine scopes, plus a helper that copies a content URI into a cache file. The collect helpers
 * use mapLatest, so a new value cancels a still-running block; each launches and returns at once
 * without handing back a Job.
 */
package com.rallemex.library.extension

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import java.io.File
import java.io.FileOutputStream

fun <T> Flow<T>.collectLatest(scope: CoroutineScope, block: suspend (T) -> Unit) {
    scope.launch {
        mapLatest { block(it) }.buffer(0).collect()
    }
}

/**
 * Collects in the owner's lifecycle scope, a running block cancelled by a newer value.
 */
fun <T> Flow<T>.collectLatest(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    collectLatest(owner.lifecycleScope, block)
}

/**
 * flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts the
 * upstream when it returns to that state.
 */
fun <T> Flow<T>.observe(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        flowWithLifecycle(owner.lifecycle).mapLatest { block(it) }.buffer(0).collect()
    }
}

/**
 * Runs block once the lifecycle reaches RESUMED; the scope is cancelled on destroy, so block may
 * never run.
 */
fun LifecycleOwner.withResume(block : () -> Unit) {
    lifecycle.coroutineScope.launch {
        lifecycle.withResumed {
            block.invoke()
        }
    }
}

fun LifecycleOwner.withCreate(block: () -> Unit) {
    lifecycle.coroutineScope.launch {
        lifecycle.withCreated {
            block.invoke()
        }
    }
}

/**
 * Any exception is printed and turned into a null result.
 */
suspend fun copyUriToCache(context: Context, uriString: String): String? {
    return try {
        val uri = Uri.parse(uriString)
        copyUriToCacheIo(uri,context)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


private suspend fun copyUriToCacheIo(uri: Uri, context: Context) = withContext(Dispatchers.IO) {
    // If the MIME type or its extension is unknown, the suffix becomes ".null".
    val file = File.createTempFile(
        "temp_", "." + MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(uri)), context.cacheDir
    );

    // A null stream leaves the file empty, yet its path is still returned.
    context.contentResolver.openInputStream(uri)?.use { input ->
        FileOutputStream(file).use { output ->
            input.copyTo(output)
        }
    }

    file.absolutePath
}
