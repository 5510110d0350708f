/*
 * Hosts the product customization screen: a three-column grid of image slots, a list of form
 * fields, and buttons to add, select, crop and apply images. onCreate initialises the view model
 * from the navigation arguments. onViewCreated then fills the header, wires the grid, the drag
 * helper and the listeners, and starts observing the view model's LiveData. Adapter actions come
 * back into this fragment through ImageAdapterActionHandler. A pick runs through the upload-type
 * sheet or the gallery, then the crop screen, whose result goes to the view model. The adapters,
 * layout manager and touch helper are lazy fields kept across view recreation.
 */
package com.rallemex.rallemex.torvitra

import app.customize.upload.CustomizeUiHandler
import app.camera.registerCameraLauncher
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.customize.upload.CustomizeFactory
import androidx.recyclerview.widget.ItemTouchHelper
import app.touch.ItemTouchCallback
import app.customize.image.ImageAction
import app.customize.image.UpdateItemState
import app.customize.image.CustomizeImageAdapter
import app.customize.image.FeatureRowAdapter
import app.basket.ItemDiffCallback
import app.customize.upload.TorviTraFragmentArgs
import app.customize.upload.MoveScrollLockListener
import app.datepicker.HiltFragmentBase
import app.gallery.GalleryLauncher
import app.gallery.decoration.GridSpacingDecoration
import app.imageupload.ImageUploadTypeChooseSheetArgs
import permission.PermissionGateway
import app.torvitra.FromDetail
import app.torvitra.FromOrder
import app.torvitra.TorviTraImageModel
import app.ui3.ifElse
import app.ui3.setClickAndDisable
import app.ui3.setupWithDecorators
import com.base.helper.permission.PermissionManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import com.rallemex.rallemex.ui.gallery.sheet.ImageUploadTypeChooseSheet
import com.rallemex.corev2.data.CSFragmentResult
import app.binding.FragmentTorviTraBinding
import com.google.android.material.checkbox.MaterialCheckBox
import app.crop3.ImageCropFragmentArgs
import kotlinx.parcelize.Parcelize
import media.picker.GalleryFragmentRequirement
import media.picker.ImageProvider
import media.picker.LocalProvider
import viewbinding.viewBindingFragmentWithCallbacks
import progress.UploadDialog

class TorviTraFragment : HiltFragmentBase(2) {

    internal val viewModel: TorviTraViewModel by viewModels()
    val binding: FragmentTorviTraBinding by viewBindingFragmentWithCallbacks(
        FragmentTorviTraBinding::bind
    ) {
        // The lazy adapters, layout managers and touch helper outlive the view: the binding's
        // teardown (CustomizeUiHandler 0) lets go of them, so a view made again (back from the
        // crop) can take them.
        CustomizeUiHandler(this, 0)(it)
    }

    val navArgsProvider by navArgs<TorviTraFragmentArgs>()
    val permissionHelper: PermissionManager = PermissionGateway.create(this)
    /**
     * A new ImageAdapterActionHandler is built for each event; it holds only this fragment, so
     * nothing carries over between events.
     */
    internal val imageAdapter by lazy { CustomizeImageAdapter(true) { ImageAdapterActionHandler(this)(it as ImageAction) } }
    val textScaleAdapter by lazy { FeatureRowAdapter(ItemDiffCallback(29)) }
    private val decorationHelper by lazy { GridSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.grid_4), 3) }
    /**
     * The helper drives drags through loadingDialog, the ItemTouchCallback over imageAdapter.
     * Because onCreate reads loadingDialog first, the adapter is built there, before any view
     * exists.
     */
    val dragTouchHelper by lazy { ItemTouchHelper(loadingDialog) }
    private val imageLayoutManager by lazy { ImageLayoutManager(requireContext(), 3) }
    val loadingDialog by lazy { ItemTouchCallback(imageAdapter) }


    /**
     * CustomizeUiHandler 1 receives the camera result.
     */
    val imagePickerLauncher = registerCameraLauncher(CustomizeUiHandler(this, 1))

    /** The upload progress dialog while one is showing. */
    var pendingResult: UploadDialog? = null

    /**
     * Its size is subtracted from the free slots when requestImageSelection works out the
     * gallery's limit.
     */
    val selectedImages = ArrayList<TorviTraImageModel>()
    /**
     * Time of the last move-blocked warning in milliseconds; starting at 0 lets the first warning
     * show at once.
     */
    internal var lastErrorToastTime: Long = 0L

    override fun getScreenName(): String = "Product Personalization"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = navArgsProvider
        viewModel.init(args.customize)
        // Dragging is allowed when the state is moveable or when filling every slot is not
        // required. It is set once here and not redone when the view is created again.
        loadingDialog.dragEnabled = viewModel.state.moveable || !viewModel.fillRequired
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two entry points differ only in the title and the wording of both confirm buttons;
        // both fill the same product header.
        when (val item = navArgsProvider.customize) {
            is FromDetail -> {
                binding.title.setText(R.string.toolbar_customize_product)
                binding.apply.setText(R.string.go_on)
                binding.nextStep.setText(R.string.go_on)
                bindProductInfo(item.productName, item.productImages)
            }
            is FromOrder -> {
                binding.title.setText(R.string.title_customization_info)
                binding.apply.setText(R.string.update)
                binding.nextStep.setText(R.string.update)
                bindProductInfo(item.productName, item.productImages)
            }
        }

        binding.bottom.isVisible = false

        binding.customizeImageRv.setupWithDecorators(imageAdapter, imageLayoutManager, listOf(decorationHelper))
        dragTouchHelper.attachToRecyclerView(binding.customizeImageRv)

        initListeners()
        initObserver()

        // Exactly one image gives the singular title; any other count, zero included, gives the
        // plural.
        binding.titleUploadedPhotos.text = getString(
            ifElse(
                viewModel.imageCount == 1,
                R.string.title_uploaded_image_single,
                R.string.title_uploaded_image_multiple
            )
        )
    }

    private fun bindProductInfo(productName: String, productImages: List<String>?) {
        binding.apply {
            productName.let {
                this.productName.text = it
            }
            // The header image is set only when there is at least one product image, and only the
            // first one is shown.
            if (!productImages.isNullOrEmpty()) {
                productImage.loadUri(productImages[0])
                productSummary.setClickAndDisable {
                }
            }
        }
    }

    fun requestImageSelection(source: ImageProvider) {
        // A pick is ignored while an image is still loading, the same check the crop navigation
        // makes.
        if (viewModel.isImageLoading) return

        // The gallery may return only as many files as there are free slots, less selectedImages.
        // Example: 5 free slots with 2 already selected allow at most 3.
        GalleryLauncher.request(
            this,
            GalleryFragmentRequirement(
                maxSelection = viewModel.countAvailableSlots(imageAdapter.items) - selectedImages.size,
                provider = source
            )
        ) { images ->
            onImagesSelected(images, source)
        }
    }

    fun onImagesSelected(files: List<String>, source: ImageProvider) {
        // The source is stored before cropping starts, and the crop screen then opens at index 0.
        viewModel.imageSource = source
        viewModel.startCrop(imageAdapter.items, files) {
            if (!viewModel.isImageLoading) findNavController()
                .navigate(R.id.imageCropFragment, ImageCropFragmentArgs(it, 0, false).toBundle())
        }
    }

    fun applyChanges() {
        // The order flow hands its result back and closes; the product's flow goes on to its next step.
        viewModel.applyImages(imageAdapter.items) {
            // CustomizeFactory 4 runs only once applyImages calls back.
            CustomizeFactory(this, 4)()
        }
    }

    internal fun updateSelectionState() {
        val allItems = imageAdapter.items
        // Selectable means filled and moveable, so selectable can never exceed filled.
        val selectable = allItems.count { it.moveable && it.imageUrl != null }
        val filled = allItems.count { it.imageUrl != null }

        binding.selectAllCheckBox.setCheckedState(
            when (selectable) {
                0 -> MaterialCheckBox.STATE_UNCHECKED
                filled -> MaterialCheckBox.STATE_CHECKED
                else -> MaterialCheckBox.STATE_INDETERMINATE
            }
        )

        // Both controls need more than one image slot on the form; the select row also needs at
        // least two filled slots.
        binding.selectionContainer.isVisible = filled > 1 && viewModel.imageCount > 1
        binding.deleteSelection.isVisible = selectable > 0 && viewModel.imageCount > 1
    }

    /** Redraws the image slots, so each shows its current crop and validation state. */
    fun refreshCropState() {
        imageAdapter.handleEvent(UpdateItemState())
    }

    private fun initListeners() {
        // Crop results go to the view model together with the adapter's current items.
        ImageCropFragment.setResultListener(this) {
            viewModel.onCropResult(it, imageAdapter.items)
        }

        binding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The root is padded by the system bars, and the insets are returned unconsumed so
                // children still receive them.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }

            customizeImageRv.addOnItemTouchListener(MoveScrollLockListener {
                // While the listener reports a drag, the scroll view is told not to intercept
                // touches, so scrolling does not take over the drag.
                nestedScrollView.requestDisallowInterceptTouchEvent(it)
            })
            back.setClickAndDisable { requireActivity().onBackPressedDispatcher.onBackPressed() }

            apply.setClickAndDisable {
                applyChanges()
            }

            nextStep.setClickAndDisable {
                applyChanges()
            }

            customizeTextScaleRv.adapter = textScaleAdapter
            addAll.setClickAndDisable {
                onAddImageClick()
            }

            selectAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.selectAll(imageAdapter.items, isChecked)
            }

            // The button passes true to the adapter's setAllImagesMoveable and hides itself until
            // updateSelectionState shows it again.
            deleteSelection.setClickAndDisable {
                imageAdapter.setAllImagesMoveable(true)
                binding.deleteSelection.isVisible = false
            }
        }
    }

    internal fun onAddImageClick() {
        val available = viewModel.countAvailableSlots(imageAdapter.items)
        // With exactly one free slot, the upload-type sheet opens so a source can be chosen, and
        // its result comes back through the listener set in initObserver. Any other count opens
        // the local gallery at once, and requestImageSelection makes the loading check there.
        if (available == 1) {
            if (viewModel.isImageLoading) return

            findNavController()
                .navigate(R.id.imageUploadTypeChooseSheet, ImageUploadTypeChooseSheetArgs().toBundle())
        } else {
            requestImageSelection(LocalProvider)
        }
    }

    private fun initObserver() {
        viewModel.apply {
            completedEvent.observe(viewLifecycleOwner) { findNavController().navigateUp() }
            // The image slots and the form's fields show their checks (a required field's error).
            validationData.observe(viewLifecycleOwner) {
                // A validation change redraws every slot, while form rows get the VALIDATION
                // payload so they can rebind just that part.
                imageAdapter.notifyDataSetChanged()
                textScaleAdapter.notifyItemRangeChanged(0, textScaleAdapter.itemCount, "VALIDATION")
            }
            adapterListData.observe(viewLifecycleOwner) {
                // CustomizeUiHandler 4 gets the new list first; then all slots are redrawn and the
                // select-all state is recounted.
                CustomizeUiHandler(this@TorviTraFragment, 4)(it)
                imageAdapter.notifyDataSetChanged()
                updateSelectionState()
            }
            // The recount after a pick, a crop or a delete (which clears its slot in place) redraws the slots.
            imageListFlow.observe(viewLifecycleOwner) { updateSelectionState(); refreshCropState() }
            // The text and choice fields of the customization fill the form list.
            formFieldsData.observe(viewLifecycleOwner, CustomizeUiHandler(this@TorviTraFragment, 5))
            stateData.observe(viewLifecycleOwner) {
                // The missing-image info and the add button share their visibility, and both
                // follow hasImages.
                binding.missingImageInfo.isVisible = it.hasImages
                binding.addAll.isVisible = it.hasImages
            }
            // Next step stays disabled while loading is reported.
            loadingData.observe(viewLifecycleOwner) { binding.nextStep.isEnabled = !it }
        }

        // The source chosen in the sheet goes straight into a new gallery request.
        ImageUploadTypeChooseSheet.setResultListener(this) { requestImageSelection(it) }
    }

    /**
     * The result this screen sends back; Success is parcelized so it can travel as a fragment
     * result.
     */
    interface Result : CSFragmentResult {
        @Parcelize
        data object Success : Result
    }
}
