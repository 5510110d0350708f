/*
 * Turns a successful upload or save result into a popup event on the video card view model. With
 * kind 0 the result is an upload response: the video path is stored under the order token, and the
 * popup carries the upload success text and the returned URL. Any other kind reads a save response
 * and shows the server's message with the local video path. A result of the wrong type throws
 * ClassCastException.
 */
package app.model3

import app.model4.CreateOrUpdate
import app.upload.OrderQueryLoader
import app.upload.UploadUrlRepository
import com.rallemex.rallemex.R
import io.reactivex.functions.Consumer

class UploadResultConsumer(private val viewModel: VideoCardCreateViewModel, private val label: String, private val kind: Int) : Consumer<Any?> {

    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                val response = result as UploadUrlRepository.Response
                viewModel.localRepo.putRaw(String::class, viewModel.args.orderToken, viewModel.args.videoPath)
                viewModel.popupEvents.setValue(
                    PopupUIState(
                        message = viewModel.resources.getString(R.string.videocard_upload_success),
                        videoCardState = CreateOrUpdate(response.url, label)
                    )
                )
            }

            else -> {
                val response = result as OrderQueryLoader.Response
                viewModel.popupEvents.setValue(
                    PopupUIState(
                        response.message, CreateOrUpdate(
                            viewModel.args.videoPath,
                            label
                        )
                    )
                )
            }
        }
    }

}
