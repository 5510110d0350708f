/*
 * Turns results from the demand detail screen into UI updates and message submissions, with caseId
 * picking one of three handlers. Text changes restyle the message area's send button and enable or
 * disable it. Gallery and camera results both read upload settings from the view model's UI state
 * and run the chosen paths through FileValidator. The paths that pass are sent as files through
 * viewModel.submitMessage, and a ShowToastError with the settings' helper text is pushed whenever
 * the status is not ValidationSuccess. Each handler casts its input to the type its case expects,
 * so a mismatched caseId and input fails with a ClassCastException.
 */
package app.brarevan

import app.camera.CameraParcelable
import app.camera.PictureResult
import app.files.FileValidator
import app.gallery.SelectedDocuments
import app.gallery.SelectedPhotos
import app.model6.DemandFileSettings
import app.ui3.ifElse
import app.validation.ValidationSuccess
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.messages.seller.detail.BrareVanFragment
import com.rallemex.library.gallery.GalleryController.Result
import java.io.File

/**
 * Callback of the demand detail screen; [caseId] selects whether it handles
 * message text changes (0), gallery results (1) or camera results (any other value).
 */
class BrareVanCallback(
    val fragment: BrareVanFragment,
    val caseId: Int,
) : Function1<Any?, Unit> {

    /**
     * Runs inside fragment.run so that binding and viewModel resolve on the fragment; every
     * return@run below leaves the whole handler, not just the current branch.
     */
    override fun invoke(it: Any?) {
        fragment.run {
            when (caseId) {
                0 -> {
                    val messageText = it as String
                    binding.messageArea.sendButton.apply {
                        // The icon is picked between the enable and disable drawables by ifElse on
                        // whether the text is non-blank, while isEnabled below is decided
                        // separately from emptiness.
                        val drawable =
                            messageText
                                .isBlank()
                                .not()
                                .ifElse(
                                    R.drawable.vc_message_area_send_enable,
                                    R.drawable.vc_message_area_send_disable
                                )
                        setImageResource(drawable)

                        val clickable =
                            messageText.isNotEmpty()
                        isEnabled =
                            clickable
                    }
                }

                1 -> {
                    val galleryResult = it as Result
                    val uiState = viewModel
                        .uiState.d()

                    // With no value from viewModel.uiState.d() the gallery result is dropped
                    // without validation, submission or toast.
                    if (uiState != null) {
                        // Each supported branch fills this with the picked paths, their upload
                        // settings and the text for an error toast; any other result type returns
                        // before it is read.
                        var extractedData: Triple<List<String>, DemandFileSettings, String>? =
                            null

                        when (galleryResult) {
                            is SelectedPhotos -> {

                                // Photos picked while imageUploadSettings is missing end the
                                // handler silently, so nothing is validated or submitted.
                                val config =
                                    uiState.imageUploadSettings
                                        ?: return@run
                                extractedData =
                                    Triple(
                                        galleryResult.photos,
                                        config,
                                        config.imageUploadHelperTextAlias.orEmpty()
                                    )
                            }

                            is SelectedDocuments -> {

                                // Documents use fileUploadSettings and its helper text value, with
                                // a missing text turned into an empty string, the same way the
                                // photo alias is handled.
                                val config =
                                    uiState.fileUploadSettings
                                        ?: return@run
                                extractedData =
                                    Triple(
                                        galleryResult.documents,
                                        config,
                                        config.fileUploadHelperTextValue.orEmpty()
                                    )
                            }

                            else -> {
                                return@run
                            }
                        }

                        extractedData.let { data ->
                            val (
                                items,
                                config,
                                alias
                            ) =
                                data

                            val result =
                                FileValidator
                                    .validate(
                                        items,
                                        config,
                                    )

                            // Submission and the toast are independent checks, so a result that
                            // has some valid paths and a non-success status both sends those files
                            // and shows the error.
                            if (result.validPaths.isNotEmpty()) {
                                val files = result.validPaths
                                    .map { path ->
                                        File(path)
                                    }
                                viewModel.submitMessage(
                                    files = files,
                                )
                            }

                            if (result.status !is ValidationSuccess)
                                viewModel.events.k(ShowToastError(alias))

                        }

                    }
                }

                else -> {
                    // Only a PictureResult is handled; any other camera result falls through and
                    // is ignored.
                    val cameraResult = it as CameraParcelable
                    if (cameraResult is PictureResult) {
                        val photos =
                            listOf(cameraResult.uri)

                        // A single captured uri is validated against the image settings; when the
                        // UI state or its imageUploadSettings is missing, the picture is dropped
                        // without a toast.
                        val config =
                            viewModel.uiState.d()?.imageUploadSettings

                        config?.let { imageDemandFileSettings ->
                            val result = FileValidator
                                .validate(photos, imageDemandFileSettings)

                            if (result.validPaths.isNotEmpty()) {
                                val files = result.validPaths.map { path -> File(path) }
                                viewModel.submitMessage(
                                    files = files,
                                )
                            }

                            if (result.status !is ValidationSuccess)
                                viewModel.events.k(
                                    ShowToastError(imageDemandFileSettings.imageUploadHelperTextAlias)
                                )
                        }
                    }
                }
            }
        }
    }
}
