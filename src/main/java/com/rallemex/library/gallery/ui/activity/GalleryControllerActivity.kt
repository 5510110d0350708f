/*
 * Hosts the gallery navigation graph and, in selection mode, a bottom sheet listing the chosen
 * media, then returns that choice to the caller as an activity result. onCreate attaches the graph
 * with the launch intent's extras, shows or hides the selection views, and then observes three
 * streams of GallerySharedViewModel. selectionView drives the arrow, counter, upload button and
 * sheet state; uploadResultsView sets RESULT_OK with photos or documents and finishes;
 * loadingState shows or dismisses a dialog. observeJob is the shared handle that lets a later
 * selection emission cancel a pending delayed sheet expansion.
 */
package com.rallemex.library.gallery.ui.activity

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import click.setOnClick
import com.rallemex.rallemex.R
import com.rallemex.library.extension.observe
import com.rallemex.library.extension.withResume
import com.rallemex.library.gallery.databinding.LibrariesActivityGalleryControllerBinding
import com.rallemex.library.gallery.ui.GallerySharedViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.flow.PhotoSelection
import app.flow.TimingDefaults
import app.gallery.GalleryRepositoryHolder
import app.gallery.SelectedDocuments
import app.gallery.SelectedPhotos
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recycler.setupRecyclerView
import app.gallery.ui.GalleryMediaAdapter
import app.gallery.ui.GalleryCallback

/**
 *
 * Gallery Controller activity that supports selection
 *
 *
 * */
class GalleryControllerActivity : AppCompatActivity(R.layout.libraries_activity_gallery_controller) {

    /** Binding */
    private val binding: LibrariesActivityGalleryControllerBinding by viewBinding(
        LibrariesActivityGalleryControllerBinding::bind
    )

    /** Bottom sheet behavior */
    private val bottomSheetBehavior by lazy {
        // BottomSheetBehavior.from throws if binding.bottom has no bottom-sheet behavior in its
        // CoordinatorLayout, and being lazy it is only resolved after the layout is inflated.
        BottomSheetBehavior.from(binding.bottom)
    }

    /** Holds current composing data, and this entire flows commands */
    val sharedViewModel: GallerySharedViewModel by viewModels()

    /** Navigation controller */
    private val navController by lazy {
        // Lazy, so the lookup only happens once the fragment container exists in the inflated
        // layout.
        Navigation.findNavController(this, R.id.galleryFragmentContainer)
    }

    /** Selection adapter */
    private val selectionAdapter by lazy {
        GalleryMediaAdapter(GalleryCallback(this, 0))
    }

    /** Layout manager for recycler view */
    private val layoutManager by lazy {
        LinearLayoutManager(this@GalleryControllerActivity, RecyclerView.HORIZONTAL, false)
    }

    /** For cancelling the delayed bottom sheet expansion */
    private var observeJob: Job = Job()

    /** Loading dialog */
    val loadingDialog by lazy {
        // Built on first access; onDestroy's isShowing check will also create it if it was never
        // shown.
        Dialog(this).apply {
            requestWindowFeature(1)
            setContentView(R.layout.libraries_content_loader)
            window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    /** Bottom sheet callback */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Sheet state changes are ignored here; the arrow follows only the slide offset.
        override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Maps offset to angle: 0 when collapsed gives 0°, 0.5 gives 90°, and 1 when expanded
            // gives 180°, so the arrow points the other way when open.
            binding.selectionContainer.arrow.rotation = slideOffset * 180f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the navigation graph is attached below.
        GalleryRepositoryHolder.applicationContext = application
        // The pages' graph starts at the controller page, which reads the open argument from the
        // launch intent's extras.
        (supportFragmentManager.findFragmentById(R.id.galleryFragmentContainer) as NavHostFragment)
            .navController.setGraph(R.navigation.libraries_nav_graph_gallery, intent.extras)

        withResume {
            TimingDefaults.DEFAULT
        }

        /**
         * Selection on / off based on arguments
         * */
        binding.apply {
            // One flag decides all three views, and it is true only when TimingDefaults.DEFAULT is
            // a PhotoSelection; otherwise the coordinator, sheet and toolbar are all GONE.
            val isSelection = TimingDefaults.DEFAULT is PhotoSelection
            galleryCoordinator.visibility = if (isSelection) {
                View.VISIBLE
            } else {
                View.GONE
            }

            bottom.visibility = if (isSelection) {
                View.VISIBLE
            } else {
                View.GONE
            }

            galleryToolbar.visibility = if (isSelection) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * Back button clicked
         * */
        binding.back.setOnClick {
            onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Selection arrow clicked
         * */
        binding.selectionContainer.arrow.setOnClick {
            // Only the two settled states toggle; a tap while the sheet is dragging or settling
            // changes nothing.
            val state = bottomSheetBehavior.state
            when (state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        /**
         * Observe selection view
         * */
        sharedViewModel.selectionView.observe(this) {
            val possibleSelectionAmount = it.possibleSelectionAmount

            binding.selectionContainer.arrow.apply {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout while nothing
                // is selected.
                visibility = if (it.selected.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                isEnabled = it.selected.isNotEmpty()
            }

            /**
             * Collapse selection sheet when nothing is selected
             * */
            val state = bottomSheetBehavior.state
            if (it.selected.isEmpty()) {
                // Cancels a delayed expansion that may still be waiting, so clearing the selection
                // within the 300 ms window does not reopen the sheet.
                observeJob.cancel()
            }
            if (it.selected.isEmpty() && state != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            binding.selectionContainer.counter.apply {
                // Colour choice when possibleSelectionAmount is 5: with 5 selected both parts are
                // green_0; with 3 selected the selected part is grey_neg_100 and the total is
                // csPriceOld.
                text = it.counterText(
                    context = this@GalleryControllerActivity,
                    selectedTextColor = if (possibleSelectionAmount == it.selected.size) {
                        R.color.green_0
                    } else {
                        R.color.grey_neg_100
                    },
                    totalTextColor = if (possibleSelectionAmount != it.selected.size) {
                        R.color.csPriceOld
                    } else {
                        R.color.green_0
                    }
                )
            }

            /**
             * Upload button clicks
             * */
            binding.upload.setOnClick {
                /**
                 * Check for selection
                 * */
                val selectionView = sharedViewModel.selectionView.value
                // Upload only acts on the folder page; from any other destination, or with no back
                // stack entry, the button just navigates up.
                val state = navController.currentBackStackEntry
                if (state == null || state.destination.id != R.id.galleryFolderFragment) {
                    navController.navigateUp()
                    return@setOnClick
                }

                // An empty selection repaints the counter in red_0 instead of uploading; the next
                // selectionView emission restores the normal colours.
                if (selectionView.selected.isEmpty()) {
                    binding.selectionContainer.counter.apply {
                        text = selectionView.counterText(
                            context = this@GalleryControllerActivity,
                            selectedTextColor = R.color.red_0,
                            totalTextColor = R.color.red_0
                        )
                    }
                } else {
                    // The result comes back through uploadResultsView, which sets the activity
                    // result and finishes.
                    sharedViewModel.onUpload()
                }
            }

            /**
             * Submit selected pics into rv
             * */
            selectionAdapter.submitList(it.selected)

            /**
             * Open bottom sheet with a delay
             * */
            if (it.selected.isNotEmpty() && bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                // Keeps at most one pending expansion: the old job is cancelled before a new one
                // is launched.
                observeJob.cancel()
                observeJob = lifecycleScope.launch {
                    // The sheet was collapsed when this emission arrived; after the 300 ms wait it
                    // is expanded, and the lifecycleScope job ends with the activity's lifecycle.
                    delay(300)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        /**
         * Gallery upload results
         * */
        sharedViewModel.uploadResultsView.observe(this) {
            when (it) {
                is GallerySharedViewModel.SelectionSideEffects.PhotosSelected -> {
                    // The extra key is the activity's simple class name, so the caller must read
                    // the result under that same key.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra(
                                GalleryControllerActivity::class.java.simpleName,
                                SelectedPhotos(it.photos)
                            )
                        }
                    )
                    finish()
                }
                is GallerySharedViewModel.SelectionSideEffects.DocumentsSelected -> {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra(
                                GalleryControllerActivity::class.java.simpleName,
                                SelectedDocuments(it.documents)
                            )
                        }
                    )
                    finish()
                }
            }

        }

        /**
         * Loading state
         * */
        sharedViewModel.loadingState.observe(this) { state ->
            val handlers = linkedMapOf<String, (Boolean) -> Unit>(
                GALLERY_KEY to { isLoading ->
                    if (isLoading) {
                        loadingDialog.show()
                    } else {
                        loadingDialog.dismiss()
                    }
                }
            )
            // Every entry goes to the same GALLERY_KEY handler, so the last entry decides what is
            // visible: loadings of [true, false] show and then dismiss, leaving the dialog hidden.
            state.loadings.forEach { loading ->
                handlers[GALLERY_KEY]?.invoke(loading.isLoading)
            }
        }

        binding.selectionContainer.selectionRv.setupRecyclerView(selectionAdapter, layoutManager)
        // The callback is added before the state is set, so the arrow's rotation follows the sheet
        // from its first slide.
        bottomSheetBehavior.apply {
            addBottomSheetCallback(bottomSheetCallback)
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        /**
         * Dismiss loader
         * */
        if (loadingDialog.isShowing) {
            // Dismissed here so the dialog does not stay attached to a window that is being
            // destroyed.
            loadingDialog.dismiss()
        }
    }

    fun showMessage(message: String) {
        // Forces the toolbar visible even when selection mode hid it in onCreate.
        binding.galleryToolbar.visibility = View.VISIBLE
        binding.title.text = message
    }

    companion object {
        /**
         * Loading key
         * */
        private const val GALLERY_KEY = "global"
    }

    /**
     * Marker interface
     * */
    @Keep
    interface GalleryControllerArg : Parcelable
}
