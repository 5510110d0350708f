package app.brarevan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import app.codec.demandIdDecode
import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import app.flow.PhotoSelection
import app.imageupload.ImageUploadTypeChooseSheetArgs
import app.ui.sheet.DeepLinkRouter
import app.ui.sheet.NavigationAction
import app.ui3.intOrZero
import beltania.Navigate
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config
import com.rallemex.library.gallery.GalleryController
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import livedata.asEventStream
import com.rallemex.rallemex.network.usecases.customer.DemandDetailGetUseCase
import com.rallemex.rallemex.network.usecases.customer.DemandsPostUseCase
import jalnerel.DemandRepository
import java.io.File

class DemandViewModel(
    private val demandDetailUseCase: DemandDetailGetUseCase,
    private val demandsPostUseCase: DemandsPostUseCase,
    private val analytics: DemandRepository,
    savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    val demandArgs = BrareVanFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val mutableUiState = MutableLiveData(UiState())
    val uiState = mutableUiState

    val events = MutableLiveData<Any>()

    val eventsFlow = events.asEventStream()

    /** The message as typed in the input field, sent by onSendClick. */
    val messageInput = StringBuilder()

    fun onRegisteredMessage(text: String) {
        messageInput.setLength(0)
        messageInput.append(text)
    }

    /** Sends the typed message; a blank one marks the input as wrong instead. */
    fun onSendClick() {
        val message = messageInput.toString()
        val state = uiState.value ?: UiState()
        if (message.isBlank()) {
            mutableUiState.value = state.copy(inputError = true)
            events.value = ShowInputError
            return
        }
        mutableUiState.value = state.copy(inputError = false)
        submitMessage(message)
    }

    /**
     * Runs once per view model; null p1, p2 and p3 are sent as empty strings.
     */
    init {
        loadDemandDetail()
    }

    /** The demand detail request of this screen's arguments. */
    fun loadDemandDetail() {
        with(demandArgs) {
            addDisposable(
                demandDetailUseCase.execute(
                    DemandDetailGetUseCase.Request(
                        isSeller,
                        p1 ?: "",
                        p2 ?: "",
                        p3 ?: "",
                        demandId?.demandIdDecode().intOrZero()
                    ),
                    BrareVanConsumer(this@DemandViewModel, 0)
                )
            )
        }
    }

    fun submitMessage(message: String? = null, demandImages: List<File>? = null) {
        // Returns without posting if the state value has been set to null.
        val uiState = uiState.value ?: return
        val request =
            DemandsPostUseCase.Request(uiState.id, message, uiState.customerIdHashed, demandImages)
        addDisposable(demandsPostUseCase.execute(request, BrareVanConsumer(this, 1)))
    }

    /** The signed-in user as this screen sees it: once the phone is verified, the demand loads again. */
    inner class UserManager {
        fun refreshUser() = loadDemandDetail()
    }

    val userManager = UserManager()

    /** The attachment button: the upload type sheet, with the camera only when images may be sent. */
    fun onAttachmentClick() {
        val state = uiState.value ?: UiState()
        events.value = Navigate(
            NavigationAction(
                id = R.id.imageUploadTypeChooseSheet,
                args = ImageUploadTypeChooseSheetArgs(state.imageUploadSettings != null, false, false).toBundle()
            )
        )
    }

    /** The upload type picked in the sheet: the camera for a picture, else the gallery for up to the allowed image count. */
    internal fun onRegisteredImageUploadTypeChooseSheet(type: GalleryType) {
        when (type) {
            is GalleryType.TakePicture -> events.value = OpenCamera(Config(type = CameraType.Picture))
            else -> events.value = OpenGallery(PhotoSelection(uiState.value?.imageUploadSettings?.maxCount ?: 0))
        }
    }

    /** Images picked in the gallery are sent as one message. */
    fun onPickStorageItems(selection: GalleryController.Result) {
        val paths = when (selection) {
            is GalleryController.Result.OnSelectedPhotos -> selection.list
            is GalleryController.Result.OnSelectedDocument -> selection.list
            else -> return
        }
        if (paths.isNotEmpty()) submitMessage(demandImages = paths.map(::File))
    }

    /** A photo or video taken with the camera is sent as a message. */
    fun onPickCameraphoto(selection: CameraParcelable) {
        val uri = when (selection) {
            is PictureResult -> selection.uri
            is VideoResult -> selection.uri
            else -> return
        }
        submitMessage(demandImages = listOf(File(uri)))
    }

    /** A tap on the demand card's product opens the product's page. */
    fun onDemandEvent(event: Any?, state: UiState) {
        DeepLinkRouter.parseDeepLink(state.productLink)?.let { events.value = Navigate(it) }
    }
}
