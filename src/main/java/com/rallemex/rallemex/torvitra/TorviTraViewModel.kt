package com.rallemex.rallemex.torvitra

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import app.local.LocalStorage
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.camera.media.CameraCallbacks
import app.model6.ProductDetailCustomizationModel
import android.os.Parcelable
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.customize.CustomizePhotoUploadUseCase
import com.rallemex.rallemex.torvitra.model.CustomizeArgs
import com.rallemex.rallemex.torvitra.model.ValidationState
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.KeyValue
import com.rallemex.library.crop.model.CropParams
import com.rallemex.library.crop.util.ExifUtils
import app.torvitra.Dropdown
import app.customize.upload.FlagSupplier
import app.customize.upload.NoSelectionOption
import app.customize.upload.Dismissed
import app.customize.upload.CropItemMapper
import androidx.lifecycle.LiveData
import com.rallemex.library.crop.model.CropItem
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import kotlin.jvm.internal.Ref
import app.torvitra.FormField
import app.torvitra.FromDetail
import app.torvitra.FromOrder
import customize.ProductCustomizeImageModel
import app.torvitra.TorviTraModel
import app.torvitra.Text
import app.torvitra.ValidationResult
import app.ui3.asLiveData
import app.ui3.ifElse
import app.ui3.intOrZero
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.observable.ObservableCollectSingle
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.internal.operators.observable.ObservableJust
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import api.request.OrderItemCustomizer
import relay.ValueRelay
import screen.CustomizeModel
import session.SessionHolder
import media.picker.ImageProvider
import api.error.ApiError
import retrofit2.HttpException

class TorviTraViewModel(
    val context: Context,
    private val resources: Resources,
    private val stateMapper: CameraCallbacks,
    val photoUploadUseCase: CustomizePhotoUploadUseCase,
    val imageCropper: OrderItemCustomizer,
    val segmentManager: SegmentManager,
    private val apiHandler: ApiHandler,
    val appBehaviour: AppBehaviour,
    val localRepo: LocalStorage
) : DisposableViewModel() {

    var pendingUpload: ImageProvider? = null
    var isImageLoading = false
    lateinit var data: CustomizeArgs
    /**
     * Assigned by updateState. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var state: TorviTraModel
    var isDoneClicked = false

    private val adapterListSubject = ValueRelay.createDefault<List<ProductCustomizeImageModel>>(emptyList())
    val timestampSubject = ValueRelay.createDefault(System.currentTimeMillis())
    private val imageSubject = ValueRelay<List<String>>()
    private val adapterListLiveData = MutableLiveData<List<ProductCustomizeImageModel>>()
    private val formFieldsLiveData = MutableLiveData<List<FormField>>()
    val triggerLiveData = MutableLiveData<NoSelectionOption>()
    private val stateLiveData = MutableLiveData<CustomizeModel>()
    private val availableSlotsLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /** Each uploading photo's progress by its index: (total bytes, bytes sent). */
    val uploadProgress = MutableLiveData<HashMap<Int, Pair<Long, Long>>>(HashMap())
    val defaultStateLiveData = lazy { MutableLiveData<FlagSupplier>() }

    val adapterListData = adapterListLiveData
    val formFieldsData = formFieldsLiveData.asLiveData()

    val triggerData = triggerLiveData
    val stateData = stateLiveData
    val availableSlotsData = availableSlotsLiveData
    val loadingData = loadingLiveData.asLiveData()

    var selectedIndex = -1

    /** The last check of the images and form fields made by applyImages; null when all passed. */
    private val validationLiveData = MutableLiveData<ValidationResult?>()
    val validationData: LiveData<ValidationResult?> = validationLiveData

    /** Emits when there is nothing to customize, so applying just leaves the screen. */
    val completedEvent = MutableLiveData<Unit>()

    /** The slot count after each change of the image list (a pick, a crop or a delete). */
    val imageListFlow: LiveData<Int> = availableSlotsLiveData

    /** The missing-photo popup flag of the general settings, read once. */
    val lazyValidator = lazy { FlagSupplier(this, 1).invoke() as Boolean }

    /** Where the images being picked come from; the upload method of the next batch. */
    var imageSource: ImageProvider?
        get() = pendingUpload
        set(value) {
            pendingUpload = value
        }

    /** Every image slot must hold an image before the customization can be applied. */
    val fillRequired: Boolean
        get() = imageCount > 0

    /**
     * Evaluated once, unlike redAlertResId, which checks data on every read.
     */
    val isFromDetail by lazy { data is FromDetail }
    val validationInfoText by lazy { resources.getString(R.string.product_customize_validation_info) }

    init {
        // Picked image paths are turned into uncropped params off the main thread
        val on = imageSubject.subscribeOn(Schedulers.io())
        val disposable = ObservableMap(on) { paths: List<String> ->
            runBlocking { paths.mapNotNull { fakeCrop(it) } }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ images ->
                onImagesSelected(adapterListSubject.value.orEmpty(), images)
            }, { })
        addDisposable(disposable)
    }

    val redAlertResId: Int
        get() = if (data is FromDetail) {
            R.string.product_customize_red_alert_default
        } else R.string.product_customize_red_alert_order

    // Empty slots are filled first, the rest are appended after the existing items
    fun findTargetIndices(count: Int, adapterList: List<ProductCustomizeImageModel>): List<Int> {
        // A single image picked for a selected slot replaces that slot whatever it holds.
        if (selectedIndex >= 0 && count == 1) {
            return listOf(selectedIndex)
        }
        val indices = ArrayList<Int>()
        val emptyIndices = ArrayList<Int>()
        adapterList.forEachIndexed { index, item ->
            if (item.file == null) {
                emptyIndices.add(index)
            }
        }
        // For 4 items whose files are empty at 1 and 3, a count of 3 gives [1, 3, 4].
        indices.addAll(emptyIndices)
        // This is negative when there are more empty slots than images. The loop then adds nothing
        // and take(count) trims the extra slots.
        val newCount = count - emptyIndices.size
        for (i in 0 until newCount) {
            indices.add(adapterList.size + i)
        }
        return indices.take(count)
    }

    val imageCount: Int
        get() = state.imageRequirement.size

    fun countAvailableSlots(adapterList: ArrayList<ProductCustomizeImageModel>): Int {
        if (selectedIndex >= 0) return 1
        val state = state
        // With 3 image requirements and 1 filled item, 2 slots remain.
        return state.imageRequirement.size - adapterList.count { it.file != null }
    }

    fun onImagesSelected(adapterList: List<ProductCustomizeImageModel>, images: List<CropParams>) {
        val list = adapterList.toCollection(CopyOnWriteArrayList())
        // Each target index either replaces the item already there, reusing its id, or is exactly
        // one past the current end, so list.add appends in order.
        findTargetIndices(images.size, adapterList).forEachIndexed { i, index ->
            var id = UUID.randomUUID().mostSignificantBits
            if (index < list.size) {
                id = list.removeAt(index).id
            }
            val file = images[i].file
            val params = images[i]
            val title = state.imageTitle.getOrNull(index) ?: ""
            val method = pendingUpload?.method ?: ""
            val item = ProductCustomizeImageModel(id, file, params, null, title, method)
            validateImage(item, index, isDoneClicked)
            list.add(index, item)
        }
        // The upload method and the selected slot apply to one batch only.
        pendingUpload = null
        selectedIndex = -1
        val result = list.toList()
        adapterListSubject.accept(result)
        adapterListLiveData.setValue(result)
    }

    /**
     * Crop items for files just picked, one for each slot they will fill, with that slot's ratio
     * and minimum size; [onReady] gets them unless no slot is left.
     */
    fun startCrop(adapterList: List<ProductCustomizeImageModel>, files: List<String>, onReady: (Array<CropItem>) -> Unit) {
        val items = findTargetIndices(files.size, adapterList).mapIndexedNotNull { i, index ->
            val requirement = state.imageRequirement.getOrNull(index) ?: return@mapIndexedNotNull null
            CropItem(files[i], requirement.aspectRatio, requirement.minWidth, requirement.minHeight, requirement.aspectRatio == null, null)
        }
        if (items.isNotEmpty()) onReady(items.toTypedArray())
    }

    /**
     * Crop items for every filled slot, to crop again; [onReady] also gets the position of the
     * image with [targetId] among them, where the crop screen starts.
     */
    fun editCrop(targetId: Long, adapterList: List<ProductCustomizeImageModel>, onReady: (Array<CropItem>, Int) -> Unit) {
        val index = Ref.IntRef()
        val mapper = CropItemMapper(targetId, index, this)
        val filled = adapterList.withIndex().filter { it.value.imageUrl != null }
        val items = filled.map { (idx, image) -> mapper(idx, image) }
        onReady(items.toTypedArray(), filled.indexOfFirst { it.index == index.element }.coerceAtLeast(0))
    }

    /**
     * The crop screen's result: edited crops replace the crops of the images they belong to; new
     * crops fill slots as picked images. The adapter's list is updated in place.
     */
    fun onCropResult(result: ImageCropFragment.CropResult, adapterList: ArrayList<ProductCustomizeImageModel>) {
        if (result.isEdit) {
            result.crops.forEach { crop ->
                adapterList.forEachIndexed { index, image ->
                    if (image.imageUrl == crop.file) {
                        image.cropParams = crop
                        validateImage(image, index, isDoneClicked)
                    }
                }
            }
        } else {
            onImagesSelected(adapterList.toList(), result.crops)
            adapterList.clear()
            adapterList.addAll(adapterListSubject.value.orEmpty())
        }
        adapterListSubject.accept(adapterList.toList())
        adapterListLiveData.setValue(adapterList.toList())
    }

    /** Selects or clears every filled slot (the moveable flag marks the selection). */
    fun selectAll(adapterList: List<ProductCustomizeImageModel>, isChecked: Boolean) {
        adapterList.forEach { if (it.imageUrl != null) it.moveable = isChecked }
        adapterListLiveData.setValue(adapterList.toList())
    }

    /**
     * Checks the images and form fields as on Done; when they pass, the customization is saved
     * and [onComplete] runs. With nothing to customize, completedEvent fires instead.
     */
    fun applyImages(adapterList: ArrayList<ProductCustomizeImageModel>, onComplete: () -> Unit) {
        if (state.imageRequirement.isEmpty() && formFieldsData.value.isNullOrEmpty()) {
            completedEvent.setValue(Unit)
            return
        }
        isDoneClicked = true
        val result = validateForm(adapterList)
        validationLiveData.setValue(result)
        if (result == null) saveCustomization(adapterList, onComplete)
    }

    /** Takes the screen's arguments and builds the state from the customization they carry. */
    fun init(args: CustomizeArgs) {
        data = args
        updateState(if (args is FromDetail) args.customizationList else (args as FromOrder).customizationList)
    }

    fun updateState(keyValueList: List<Parcelable?>?) {
        state = stateMapper.buildOptionsState(keyValueList.orEmpty().filterIsInstance<ProductDetailCustomizationModel>())
        val isAnyHolderExists = state.customizeTextAndScaleModel.isNotEmpty()
        val hasImages: Boolean = state.imageRequirement.isNotEmpty()
        stateLiveData.setValue(CustomizeModel(isAnyHolderExists, hasImages))
        // A new state starts with no upload dialog showing.
        triggerLiveData.setValue(Dismissed)
        formFieldsLiveData.setValue(state.customizeTextAndScaleModel)

        if (state.imageTitle.isNotEmpty()) {
            adapterListLiveData.setValue(emptyList())
        }

        // Slots are recomputed from the latest adapter list. timestampSubject only triggers a
        // recount, and its value is ignored.
        val flowable = Observable.combineLatest(
            adapterListSubject,
            timestampSubject,
            BiFunction<List<ProductCustomizeImageModel>, Long, Int> { list, _ ->
                countAvailableSlots(ArrayList(list))
            }
        )

        val disposable = flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { availableSlotsLiveData.setValue(it) }
        addDisposable(disposable)
    }

    fun saveCustomization(images: ArrayList<ProductCustomizeImageModel>, onComplete: () -> Unit) {
        // Without images only the form values are saved. The detail flow stores them on the
        // current session, and the order flow sends them with the order and product ids.
        if (images.isEmpty()) {
            val values = mergeKeyValues(formFieldsData.value.orEmpty(), null)
            val args = data
            if (args is FromDetail) {
                SessionHolder.getInstance().session()?.attributes = values
                onComplete()
                return
            }
            // Any args that are not FromDetail must be FromOrder, otherwise the cast
            // throws ClassCastException.
            args as FromOrder
            imageCropper.execute(OrderItemCustomizer.Request(args.customerToken, args.orderToken, values)) { onComplete() }
            return
        }
        // zip pairs each requirement with the image at the same position and drops the surplus of
        // the longer list.
        val pairs = state.imageRequirement.zip(images)
        val uploads = ObservableFromIterable(pairs)
            .doOnSubscribe { isImageLoading = true }
            .flatMap({ (requirement, image) -> photoUploadUseCase.upload(requirement, image) }, Int.MAX_VALUE)
        // Uploaded photos are collected into one list and added after the form values. A failed
        // upload does not call onComplete: the upload's own handler shows an HTTP error, and any
        // other failure (no connection) shows the network warning here.
        val disposable = ObservableCollectSingle(
            uploads,
            Callable { ArrayList<CustomizePhotoUploadUseCase.UploadedPhoto>() },
            BiConsumer<ArrayList<CustomizePhotoUploadUseCase.UploadedPhoto>, CustomizePhotoUploadUseCase.UploadedPhoto> { list, photo ->
                list.add(photo)
            }
        ).toObservable()
            .flatMap({ photos -> ObservableJust(mergeKeyValues(formFieldsData.value.orEmpty(), photos)) }, Int.MAX_VALUE)
            .doOnSubscribe { loadingLiveData.setValue(true) }
            .doOnTerminate { loadingLiveData.setValue(false) }
            .doFinally { isImageLoading = false }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ values ->
                val args = data
                if (args is FromDetail) {
                    SessionHolder.getInstance().session()?.attributes = values
                    onComplete()
                } else {
                    args as FromOrder
                    imageCropper.execute(OrderItemCustomizer.Request(args.customerToken, args.orderToken, values)) { onComplete() }
                }
            }, { if (it !is HttpException) apiHandler.postError(ApiError(message = "", title = "", returnUrl = "")) })
        addDisposable(disposable)
    }

    fun validateForm(adapterList: List<ProductCustomizeImageModel>): ValidationResult? {
        var isFormValid = true
        for (field in formFieldsData.value.orEmpty()) {
            // Every field is checked and gets its hasError set, so all field errors show at once.
            val hasError = when (field) {
                is Dropdown -> {
                    val error = field.required && field.selectedOption == null
                    field.hasError = error
                    error
                }
                is Text -> {
                    val error = field.required && field.value.orEmpty().trim().isEmpty()
                    field.hasError = error
                    error
                }
            }
            if (hasError) {
                isFormValid = false
            }
        }

        // Images are checked as if Done was clicked, so every slot without a file becomes
        // REQUIRED, even when form fields have already failed.
        adapterList.forEachIndexed { index, image ->
            validateImage(image, index, true)
        }

        // The first failure decides the message, checked in this order: form fields, then too few
        // files, then per-image states.
        if (!isFormValid) {
            return ValidationResult(redAlertResId)
        }

        if (adapterList.count { !it.file.isNullOrEmpty() } < imageCount) {
            return ValidationResult(redAlertResId)
        }

        for (image in adapterList) {
            val validationState = image.validationState
            if (validationState == ValidationState.REQUIRED) {
                return ValidationResult(redAlertResId)
            }
            if (validationState == ValidationState.MIN_SIZE || validationState == ValidationState.INFO_CROP) {
                return ValidationResult(R.string.product_customize_red_alert_image)
            }
        }
        // null means the form and all images are valid.
        return null
    }

    fun validateImage(model: ProductCustomizeImageModel, index: Int, isDoneClicked: Boolean) {
        // index must be a valid position in state.imageRequirement. The requirement at the same
        // position supplies the minimum size.
        val modelInfo = state.imageRequirement[index]

        if (isDoneClicked && model.file == null) {
            model.validationState = ValidationState.REQUIRED
            return
        }

        // A null or empty crop rectangle leaves the previous validation state and message
        // unchanged.
        if (model.cropParams?.cropRect?.isEmpty == false) {
            val cropInfo = model.cropParams!!
            val width = cropInfo.imageWidth
            val height = cropInfo.imageHeight

            val meetsMinimum = width >= modelInfo.minWidth && height >= modelInfo.minHeight
            // This also accepts an image when one side meets its minimum and the other side does
            // after scaling by aspectRatio. With minimums of 1000x1000, an image of 1200x600 with
            // aspectRatio 2 passes because 2*600 is 1200.
            val meetsMinimumWithRatio =
                width >= modelInfo.minWidth && (cropInfo.aspectRatio * height) >= modelInfo.minHeight || (cropInfo.aspectRatio * width >= modelInfo.minWidth) && height >= modelInfo.minHeight
            // The original image is large enough, only the current crop is too small
            val fullImageFits = meetsMinimum && meetsMinimumWithRatio

            if (cropInfo.width >= modelInfo.minWidth && cropInfo.height >= modelInfo.minHeight) {
                model.validationState = ValidationState.NONE
                return
            }

            // Reached only when the crop is below the minimum. The result is INFO_CROP if the full
            // image could meet the minimum, otherwise MIN_SIZE. With minimums of 1000x1000, a
            // 2000x1500 image cropped to 800x800 gives INFO_CROP, and an 800x1500 image gives
            // MIN_SIZE.
            model.validationState = fullImageFits.ifElse(
                ValidationState.INFO_CROP,
                ValidationState.MIN_SIZE
            )
            model.validationMessage = resources.getString(R.string.product_customize_validation_info)
        }
    }

    // Builds uncropped params that cover the whole image
    private suspend fun fakeCrop(path: String): CropParams? {
        // A path whose EXIF info cannot be read yields null and is dropped by mapNotNull in init.
        val info = with(ExifUtils) { context.getExifInfo(path) } ?: return null
        // Both rectangles span the whole image, so a 3000x2000 image gives RectF(0, 0, 3000,
        // 2000).
        return CropParams(
            path,
            info.rotationDegrees.toDouble(),
            floatArrayOf(),
            RectF(0f, 0f, info.width, info.height),
            RectF(0f, 0f, info.width, info.height),
            1f,
            0f,
            1f,
            info.width.toInt(),
            info.height.toInt(),
            false
        )
    }

    companion object {
        /** The customisation summary that tracking keeps: the photos, then the choices made. */
        fun buildSummary(photos: List<*>, selections: List<*>): String = (photos + selections).joinToString(",")

        fun mergeKeyValues(
            list: List<FormField>,
            pairs: List<CustomizePhotoUploadUseCase.UploadedPhoto>?
        ): ArrayList<KeyValue> {
            val fields = ArrayList<KeyValue>()

            list.forEach {
                when (it) {
                    is Dropdown -> {
                        // Dropdowns without a selection are left out. Text fields are always
                        // included, with blank text as an empty string.
                        if (it.selectedOption != null) {
                            val value = it.selectedOption
                            fields.add(KeyValue(value?.key.intOrZero(), value?.value.orEmpty()))
                        }
                    }
                    is Text -> fields.add(KeyValue(it.detailId, it.value.orEmpty()))
                }
            }
            // Photo entries always come after all form entries.
            fields.addAll(pairs.orEmpty().map { KeyValue(it.key, it.value) })

            return fields
        }
    }
}
