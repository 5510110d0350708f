/*
 * Receives the picked content URIs, resolves each to a file path on an IO coroutine and passes the
 * paths to the observer's callback on the main thread. For each URI it first takes a persistable
 * read permission through the held activity, then asks FileUtils for the path. Any failure is
 * reported and that URI is dropped. It also presents itself as a function reference to
 * MediaPickerObserver.onResultMapper, so equality and hashing follow that reference.
 */
package com.rallemex.rallemex.ui.gallery

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import files.FileUtils
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mediapicker.MediaPickerObserver
import reporting.ErrorReporter

class OnResultMapperAdapter(val callbackRegistry: MediaPickerObserver) :
    ActivityResultCallback<List<Uri>>,
    FunctionAdapter {

    override fun onActivityResult(result: List<Uri>) {

        // The work runs in the observer's scope, so cancelling that scope drops the result.
        callbackRegistry.scope.launch(Dispatchers.IO) {

            // Order is kept. For example, three URIs where the middle one fails yield two paths.
            val filePaths = result.map { uri ->

                val pathResult = runCatching<String> {
                    val context: Context = callbackRegistry.activityHolder.activity
                    context.contentResolver
                        .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    FileUtils.getPath(uri, context)
                }
                // A null path with no exception is reported as an IllegalStateException.
                pathResult.getOrNull() ?: run {
                    // Report the failure and fall back to an empty path, which is filtered out below
                    val error = pathResult.exceptionOrNull()
                        ?: IllegalStateException("safeCatching unknown error " + String::class.qualifiedName)
                    ErrorReporter.getInstance().recordException(error)
                    ""
                }
            }.filter(String::isNotEmpty)

            withContext(Dispatchers.Main) {
                callbackRegistry.callbackHolder.invoke(filePaths)
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(
            1,
            callbackRegistry,
            MediaPickerObserver::class.java,
            "onResultMapper",
            "onResultMapper(Ljava/util/List;)V",
            0
        )
    }

    /**
     * Two adapters are equal when they wrap the same observer's onResultMapper reference.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ActivityResultCallback<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
