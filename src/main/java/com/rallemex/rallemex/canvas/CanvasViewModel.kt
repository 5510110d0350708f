package com.rallemex.rallemex.canvas

import app.canvas.actions.CustomizeUiState
import android.graphics.Paint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.DisposableViewModel
import com.base.helper.analytics.SegmentManager
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.local.LocalKeys
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.local.LocalStorage
import app.model6.ProductCanvasViewModel
import personalization.PersonalizationRepository
import media.picker.ImageProvider
import app.sprite.DoubleScaledBitmapSprite
import app.ui3.distinctUntilChanged
import app.canvas.actions.CanvasAction
import app.canvas.actions.CanvasEntityCallback
import app.canvas.actions.CaptureSessionTask
import app.sprite.Sprite
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import actions.ColorSelected
import actions.ColorsReset
import actions.FontSelected
import actions.SelectTemplate
import canvasmodel.SelectedImage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CanvasViewModel(
    val repository: PersonalizationRepository,
    val apiHandler: ApiHandler,
    val segmentManager: SegmentManager,
    val localRepo: LocalStorage
) : DisposableViewModel() {

    val paint = Paint(3)
    private var canvasInfo: ProductCanvasViewModel? = null
    var selectedImage: PersonalizationRepository.Request? = null
    private var cachedImages: DoubleScaledBitmapSprite? = null

    private val _canvasProductImages = MutableLiveData<List<String>>()
    val images = _canvasProductImages.distinctUntilChanged()

    private val _interactionEvents = MutableLiveData<Any?>()
    val selection = _interactionEvents.distinctUntilChanged()

    private val _latestImages = MutableLiveData<List<String>>()
    val latestImages = _latestImages

    private val _selectedEntityAttrs = MutableLiveData<CustomizeUiState>(
        CustomizeUiState(
            null,
            emptyList()
        )
    )
    val customize = _selectedEntityAttrs

    private val _uiState = MutableLiveData<Any?>()
    val colors = _uiState.distinctUntilChanged()

    private val _imagesState = MutableLiveData<List<String>>()
    val layers = _imagesState

    init {
        // Posted (not immediate), so it runs after the fragment's onCreate has set canvasModel.
        viewModelScope.launch(Dispatchers.Main) {
            if (this@CanvasViewModel::canvasModel.isInitialized) canvasInfo = canvasModel
            // A null canvas, null index or out-of-range index gives null through getOrNull instead
            // of throwing.
            val defaultImage = canvasInfo?.imageLocations?.getOrNull(canvasInfo?.defaultImageIndex ?: -1)
            _interactionEvents.setValue(defaultImage)
        }
    }

    val imageStack = ArrayList<Any>()

    /** The product's canvas, set by the fragment from its arguments. */
    lateinit var canvasModel: ProductCanvasViewModel

    /** True when the product offers templates; false hides the template tab. */
    val imageListSource = MutableLiveData<Boolean>()
    val hasImageSource = imageListSource.distinctUntilChanged()

    /** What the customize tabs ask the canvas to do. */
    val colorListSource = MutableLiveData<Event>()

    /** Preview image URLs answered for the composed canvas. */
    val resultImages = MutableLiveData<List<String>>()

    /** The full-size request made with the preview; sent when the preview is confirmed. */
    var pendingSelection: PersonalizationRepository.Request? = null

    /** Fires once the confirmed image's preview and print images are stored in the selection. */
    val selectionSource = MutableLiveData<Unit>()

    /** The canvas kept while its view is recreated. */
    var templateEntity: DoubleScaledBitmapSprite? = null
    val savedEntities = ArrayList<Sprite>()

    /**
     * Turns an action of the customize tabs into an [Event] for the canvas.
     */
    fun send(action: CanvasAction) {
        val event = when (action) {
            is ColorsReset -> Event.AddText
            is ColorSelected -> Event.ChangeTextColor(action.color)
            is FontSelected -> Event.ChangeTextFont(action.fontId)
            is SelectTemplate -> Event.ApplyTemplate(action.url)
            is SelectedImage -> Event.AddImage(action.path, action.source)
            else -> return
        }
        colorListSource.value = event
    }

    /**
     * Composes the canvas off the main thread (CaptureSessionTask) and asks the server for its
     * preview images, which arrive in [resultImages].
     */
    fun createPreviewImages(exportView: IntArray, templateEntity: DoubleScaledBitmapSprite?, entities: List<Sprite>, maxTextureSize: Int) {
        val toResponse = CanvasEntityCallback(this, 0)
        val onResult = CanvasEntityCallback(this, 1)
        @Suppress("UNCHECKED_CAST")
        addDisposable(
            Observable.create(CaptureSessionTask(exportView, templateEntity, this, entities, 0))
                .subscribeOn(Schedulers.computation())
                .flatMap { toResponse(it) as Observable<PersonalizationRepository.Result> }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(it) }, { apiHandler.handleError(it) })
        )
    }

    sealed class Event {
        object AddText : Event()
        data class ChangeTextColor(val color: Int) : Event()
        data class ChangeTextFont(val fontId: Int) : Event()
        internal data class AddImage(val path: String, val source: GalleryType) : Event()
        data class ApplyTemplate(val url: String?) : Event()
    }

    suspend fun setLatestImageCustomize(imageUrl: String) {
        // The list is read on IO. The write and state update below run on the caller's context.
        val oldImages = withContext(Dispatchers.IO) {
            localRepo.getList(
                String::class.java,
                LocalKeys.CS_CUSTOMIZE_LAST_IMAGE
            ).toMutableList()
        }
        // Keeps at most six recent images, newest first.
        val isSameUrl = oldImages.size >= 6
        // With six stored and a new URL g, the last entry is dropped: [a..f] becomes [g,a..e]. If
        // the URL is already stored, it moves to the front instead.
        if (oldImages.contains(imageUrl)) {
            oldImages.remove(imageUrl)
        } else if (isSameUrl) {
            oldImages.removeLast()
        }
        oldImages.add(0, imageUrl)
        localRepo.putList(String::class.java, LocalKeys.CS_CUSTOMIZE_LAST_IMAGE, oldImages)
        @Suppress("UNCHECKED_CAST")
        _imagesState.setValue(oldImages as List<String>)
    }
}
