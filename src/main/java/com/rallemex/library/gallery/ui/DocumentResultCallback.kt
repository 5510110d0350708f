package com.rallemex.library.gallery.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Activity result callback invoked after the OpenDocument picker.
 * <p>
 * Collects selected document Uris, persists read permissions where applicable, and forwards the selection
 * to the shared view model for processing.
 * </p>
 *
 * @property fragment Owning controller fragment posting results.
 */
internal class DocumentResultCallback(
    private val fragment: GalleryControllerFragment
) : ActivityResultCallback<ActivityResult> {

    /**
     * Handles the picker result; when the result is not OK, performs back navigation.
     *
     * @param result Activity result from OpenDocument.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val data: Intent? = result.data
                val viewModel = fragment.viewModel

                viewModel.loadingController.show()

                val uris = ArrayList<Uri>()

                // A multi-document result arrives in clipData and the single data Uri is then
                // ignored; the elvis branch runs only when clipData is null.
                data?.clipData?.let { clip ->
                    for (index in 0 until clip.itemCount) {
                        val uri = clip.getItemAt(index).uri
                        uris.add(uri)
                    }
                } ?: data?.let { singleIntent ->
                    val singleUri = singleIntent.data
                    if (singleUri != null) {
                        val appContext = viewModel.appContext
                        val contentResolver = appContext.contentResolver

                        val persistFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        // Keeps read access to the single Uri beyond this session; throws
                        // SecurityException if the returned grant is not persistable.
                        contentResolver.takePersistableUriPermission(singleUri, persistFlags)

                        uris.add(singleUri)
                    }
                }

                // Forwarded even when empty, which happens when data is null or carries no Uri.
                viewModel.viewModelScope.launch {
                    viewModel.onDocumentResult(uris)
                }
            }

            else -> {
                // A cancelled or failed pick leaves the gallery instead of showing an empty
                // controller.
                fragment.requireActivity()
                    .onBackPressedDispatcher
                    .onBackPressed()
            }
        }
    }
}
