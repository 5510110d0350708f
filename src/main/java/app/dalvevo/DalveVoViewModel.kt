/*
 * Backs the DalveVo chat screen. It builds requests from the ids held in viewState, runs use cases
 * whose disposables are tracked by the base class, and publishes each response through a
 * MutableLiveData exposed as a distinctUntilChanged stream. sendMessage sends text plus file names
 * and raises the pending-image flag. uploadFileNames keeps only image files, sends their names,
 * and reports unsupported input. viewState must hold the chat, agent, client and order values
 * before these calls, because each request reads them at call time.
 */
package app.dalvevo

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerChatInfoUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertMessageUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerInsertRatingUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadFilesNamesUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import java.io.File

class DalveVoViewModel(
    val customerChatInfoUseCase: CustomerChatInfoUseCase,
    val customerInsertMessageUseCase: CustomerInsertMessageUseCase,
    val customerInsertRatingUseCase: CustomerInsertRatingUseCase,
    val customerUploadFilesNamesUseCase: CustomerUploadFilesNamesUseCase,
    val customerUploadImageUseCase: CustomerUploadImageUseCase
) : DisposableViewModel() {

    val _chatInfo = MutableLiveData<Any>()
    val chatInfo = _chatInfo.distinctUntilChanged()

    private val _insertMessage = MutableLiveData<Any>()
    val insertMessage = _insertMessage.distinctUntilChanged()

    val _insertRating = MutableLiveData<Any>()
    val insertRating = _insertRating.distinctUntilChanged()

    private val _uploadFilesNames =
        MutableLiveData<Any>()
    val uploadFilesNames = _uploadFilesNames.distinctUntilChanged()

    private val _unsupportedFormat = MutableLiveData(false)
    val unsupportedFormat = _unsupportedFormat.distinctUntilChanged()

    private val _pendingImage = MutableLiveData(false)

    val pendingImage = _pendingImage.distinctUntilChanged()

    /** The source of [pendingImage]; the screen republishes its loader state through it. */
    val pendingImageSource: MutableLiveData<Boolean> get() = _pendingImage

    /**
     * Both response callbacks set this flag: after a message it takes the rating argument, and
     * after an upload it becomes true.
     */
    var isLoading = false
    val viewState = DalveVoViewState()

    var isInitialized = true

    fun sendMessage(message: String, imageNames: List<File>, rating: Boolean) {
        trackDisposable(customerInsertMessageUseCase.execute(CustomerInsertMessageUseCase.Request(
            agentId = viewState.agentId,
            clientId = viewState.clientId,
            chatId = viewState.chatId,
            message = message,
            orderItemToken = viewState.orderToken,
            sourceType = viewState.sourceType,
            files = imageNames.map(File::getName)
        ))
        { response ->
            _insertMessage.setValue(response)
            // Every message response sets true. Because the stream is distinctUntilChanged, a
            // second true is only emitted again if the screen first resets it through
            // pendingImageSource.
            _pendingImage.setValue(true)
            isLoading = rating
        })
    }

    fun uploadFileNames(files: List<File>) {
        // The match is case-sensitive, so "jpg" and "JPG" pass but "Jpg" does not. File.extension
        // is the text after the last dot, so "a.tar.png" counts as png.
        val imgType =
            setOf(
                "jpeg",
                "jpg",
                "png",
                "JPEG",
                "JPG",
                "PNG"
            )
        val imageTypeFiles = files.filter { file ->
            imgType.contains(file.extension)
        }

        if (imageTypeFiles.isEmpty()) {
            // False is set first so that a following true counts as a change under
            // distinctUntilChanged. For [a.pdf] the stream sees false, then true; for an empty
            // list it stays false and no request is sent.
            _unsupportedFormat.setValue(false)
            _unsupportedFormat.setValue(files.size != imageTypeFiles.size)
            return
        }

        // Keeps only the text after the last slash, so /sdcard/x/photo.jpg becomes photo.jpg.
        val imageNames = imageTypeFiles.map { file ->
            file.absolutePath.split("/").last()
        }
        // For example, [a.png, b.gif] sends only a.png, with showDialog true.
        val isAnyNotSupported = files.size != imageTypeFiles.size
        // The response is paired with the original unfiltered list, so observers also receive the
        // dropped files.
        trackDisposable(customerUploadFilesNamesUseCase.execute(CustomerUploadFilesNamesUseCase.Request(
            chatId = viewState.chatId.orEmpty(),
            orderItemToken = viewState.orderToken.orEmpty(),
            fileNames = imageNames,
            showDialog = isAnyNotSupported
        ))
        { response ->
            _uploadFilesNames.setValue(Pair(response, files))
            isLoading = true
        })
    }
}
