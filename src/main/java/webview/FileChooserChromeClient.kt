/*
 * Lets pages in a WebView pick files from the gallery, from documents or from the camera.
 * onShowFileChooser stores the page's callback, then either opens the camera at once or shows a
 * drop-down sheet of choices. Results from the gallery launcher, the camera launcher and the
 * permission helper, all wired up in the constructor, flow into deliverResult. deliverResult hands
 * the Uris, or null, to the stored callback and then clears it. onJsBeforeUnload always confirms
 * the unload, and onCloseWindow forwards to onClose.
 */
package webview

import app.camera.registerCameraLauncher
import android.net.Uri
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.additionalproduct.DropDownConfig
import app.camera.CameraLauncher
import app.camera.PictureResult
import reporting.ErrorReporter
import app.flow.DocumentsSelection
import app.flow.PhotoSelection
import app.gallery.CanceledResult
import app.gallery.SelectedDocuments
import app.gallery.SelectedPhotos
import permission.PermissionGateway
import app.ui.actions.DismissCallback
import app.ui.sheet.BaseScreenFragment
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.R
import com.rallemex.data.models.KeyValue
import com.rallemex.library.camera.presenter.capture.Config
import gallery.GalleryLauncher
import java.io.File

class FileChooserChromeClient(
        val fragment: BaseScreenFragment,
        val onClose: () -> Unit
) : WebChromeClient() {


    val galleryLauncher: GalleryLauncher

    val cameraLauncher: CameraLauncher

    /**
     * Pending callback from the latest onShowFileChooser call; it is null when no request is
     * waiting, so a late result goes nowhere.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    init {
        val permissionHelper = PermissionGateway.helperFor(fragment)
        // Each selected path string is wrapped as a File and turned into a file Uri; a cancel
        // answers the page with null.
        galleryLauncher = GalleryLauncher(fragment) {
            when (it) {
                CanceledResult -> deliverResult(null)
                is SelectedDocuments -> deliverResult(it.documents.map { Uri.fromFile(File(it)) }.toTypedArray())
                is SelectedPhotos -> deliverResult(it.photos.map { Uri.fromFile(File(it)) }.toTypedArray())
            }
        }
        // The uri string of a PictureResult is treated as a file path and becomes a file Uri; any
        // other camera result counts as a cancel.
        cameraLauncher = fragment.registerCameraLauncher {
            when (it) {
                is PictureResult -> {
                    val gfile = File(it.uri)
                    val uri = Uri.fromFile(gfile)
                    deliverResult(arrayOf(uri))
                }
                else -> deliverResult(null)
            }
        }
        // A denied permission (false) ends the pending request with null; a grant delivers nothing
        // here.
        permissionHelper.resultCallback = {
            if (!it) {
                deliverResult(null)
            }
        }
    }


    override fun onJsBeforeUnload(view: WebView?,
                                  url: String?,
                                  message: String?,
                                  result: JsResult?
    ): Boolean {
        // Confirming lets navigation proceed without a prompt, and an exception from confirm is
        // reported rather than thrown; returning true tells the WebView that this client handled
        // the dialog.
        val outcome = result?.runCatching {
            confirm()
        }
        val reporter = ErrorReporter.getInstance()
        outcome?.exceptionOrNull()?.let { reporter.report(it) }
        return true
    }


    override fun onShowFileChooser(webView: WebView,
                                   filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams
    ): Boolean {
        val outcome = runCatching {
            // Stored before anything launches, so the result callbacks have a target.
            this.filePathCallback = filePathCallback
            if (fileChooserParams.isCaptureEnabled) {
                cameraLauncher.launch(Config(0L, isShowPreview = false))
            } else {
                val contentTypes = fileChooserParams.acceptTypes.filterNot { it.isEmpty() }.toTypedArray()
                showChooser({ cameraLauncher.launch(Config(0L, isShowPreview = false)) }, contentTypes.ifEmpty { arrayOf("*/*") })
            }
            true
        }
        // A successful block yields true; on any exception the error is reported, the page gets
        // null, and true is still returned.
        return outcome.getOrNull() ?: run {
            val error = outcome.exceptionOrNull()
                    ?: IllegalStateException("safeCatching unknown error ${Boolean::class.qualifiedName}")
            ErrorReporter.getInstance().report(error)
            deliverResult(null)
            true
        }
    }

    fun showChooser(openCamera: () -> Unit, acceptTypes: Array<String>) {
        val context = fragment.requireContext()
        var optionSelected = false
        val visualTypes = listOf("image", "video")
        val isVisual = acceptTypes.all { visualTypes.any { t -> it.startsWith(t) } }
        val isSingleFile = acceptTypes.none { visualTypes.any { t -> it.startsWith(t) } }
        val cameraText = context.getString(R.string.camera)
        val uploadPhotoText = context.getString(R.string.upload_photo)
        val selectFileText = context.getString(R.string.upload_file)
        val titles = (
                if (isVisual) listOf(uploadPhotoText) else {
                    if (isSingleFile) listOf(selectFileText)
                    else listOf(uploadPhotoText, selectFileText)
                }
        ) + listOf(fragment.getString(R.string.camera))


        val sheet = DropDownSheetDialog(fragment.requireContext(), DropDownConfig(
                items = titles.mapIndexed { index, value -> KeyValue(index, value) }
        ))
        // The choice is matched by its display text, so the three strings must differ;
        // optionSelected lets the dismiss listener tell a choice apart from a plain dismissal.
        sheet.onDismiss = { model ->
            optionSelected = true
            when (model?.value) {
                cameraText -> {
                    openCamera()
                }
                uploadPhotoText -> {
                    galleryLauncher.launchGallery(PhotoSelection(1, ""))
                }
                selectFileText -> {
                    // The filtered accept types become the document filter.
                    galleryLauncher.launchGallery(DocumentsSelection(acceptTypes.asList(), false))
                }
            }
        }
        sheet.setOnDismissListener { if (!optionSelected) deliverResult(null) }
        sheet.show()
    }

    /**
     * A null or empty array both reach the page as null, meaning a cancel, and clearing the
     * callback means each request is answered at most once.
     */
    fun deliverResult(uris: Array<Uri>?) {
        uris?.run { if (isNotEmpty()) filePathCallback?.onReceiveValue(uris) else filePathCallback?.onReceiveValue(null) }
                ?: filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    override fun onCloseWindow(window: WebView?) {
        onClose()
    }

}
