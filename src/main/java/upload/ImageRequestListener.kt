package upload

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.torvitra.TorviTraImageModel
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.rallemex.rallemex.network.usecases.customize.CustomizePhotoUploadUseCase
import android.content.Context
import io.reactivex.ObservableEmitter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Listener of the cropped image load of one customize photo: the loaded image is written to a
 * cache file and emitted as the upload of requirement [imageId]; a failed or cancelled load ends
 * the stream.
 */
class ImageRequestListener(
    private val onCancelEmitter: ObservableEmitter<Any?>,
    private val onErrorEmitter: ObservableEmitter<Any?>,
    private val context: Context,
    private val imageId: Int,
    private val onSuccessEmitter: ObservableEmitter<Any?>,
    private val image: TorviTraImageModel,
) : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {
        onCancelEmitter.onComplete()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onErrorEmitter.tryOnError(result.throwable)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val bitmap = (result.drawable as BitmapDrawable).bitmap
        val file = File(context.cacheDir, image.fileName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        onSuccessEmitter.onNext(
            CustomizePhotoUploadUseCase.UploadImageModel(imageId, file, file.asRequestBody("image/jpeg".toMediaType()))
        )
        onSuccessEmitter.onComplete()
    }
}
