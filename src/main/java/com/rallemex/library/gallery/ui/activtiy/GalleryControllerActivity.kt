/*
 * Hosts the gallery selection screen and mirrors the shared view model's selection state, side
 * effects and loading state in a bottom sheet, a horizontal list of chosen items and a blocking
 * dialog. An empty selection collapses the sheet and cancels any pending expand, while a new
 * selection on a collapsed sheet expands it after a short delay. The upload button starts the
 * upload or moves UploadNavigator on, depending on its current destination. A ready link or access
 * token ends the activity with RESULT_OK.
 */
package com.rallemex.library.gallery.ui.activtiy

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import clicks.onClick
import com.rallemex.library.extension.helper.loading.LoadingStack
import com.rallemex.library.extension.observe
import com.rallemex.library.extension.registerActivityCallback
import com.rallemex.library.gallery.R
import com.rallemex.library.gallery.databinding.LibrariesActivityGalleryControllerBinding
import com.rallemex.library.gallery.ui.GallerySharedViewModel
import com.rallemex.library.gallery.ui.GallerySharedViewModel.SelectionSideEffects
import com.rallemex.library.gallery.ui.GallerySharedViewModel.SelectionViewState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import config.GalleryConfig
import config.SelectableMode
import controller.SelectionAdapter
import gallery.GalleryLibrary
import gallery.UploadWithAccessToken
import gallery.UploadWithLink
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recycler.setup
import upload.UploadNavigator

class GalleryControllerActivity : BaseActivity(R.layout.libraries_activity_gallery_controller) {

    private val binding by viewBinding(LibrariesActivityGalleryControllerBinding::bind)

    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.selectionContainer.root) }

    private val viewModel by viewModels<GallerySharedViewModel>()

    private val uploadViewModel: UploadNavigator by lazy { UploadNavigator(binding.root, this) }

    private val adapter = SelectionAdapter { }

    private val layoutManager by lazy { LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) }

    /**
     * Holds the pending delayed expand; it starts as a bare Job so cancel() can be called before
     * anything has been launched.
     */
    private var observeJob: Job = Job()

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * The dialog is built on first use and cannot be cancelled by the user. Reading isShowing in
     * onDestroy also creates it if it was never shown.
     */
    private val loadingDialog by lazy {
        Dialog(this).apply {
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GalleryLibrary.application = application
        registerActivityCallback { finish() }
        // The coordinator, top bar and status area are shown only when the configured mode is a
        // SelectableMode; any other mode hides all three.
        with(GalleryConfig.mode is SelectableMode) {
            binding.coordinator.isVisible = this
            binding.topBar.isVisible = this
            binding.statusContainer.isVisible = this
        }
        binding.backButton.onClick(::onClickBack)
        binding.selectionContainer.selectionToggle.onClick(::onClickSelectionContainer)
        viewModel.selectionViewState.observe(this, ::observeSelectionViewState)
        viewModel.selectionSideEffects.observe(this, ::observeSelectionSideEffect)
        viewModel.loadingState.observe(this, ::observeLoadingState)
        binding.selectionContainer.selectedList.setup(adapter, layoutManager)
        with(bottomSheetBehavior) {
            addBottomSheetCallback(bottomSheetCallback)
            // The sheet starts collapsed, and the selection observer expands it later.
            state = STATE_COLLAPSED
        }
    }

    private fun onClickBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onClickSelectionContainer(view: View) {
        with(bottomSheetBehavior) {
            // Toggles only between collapsed and expanded, so a tap while the sheet is dragging or
            // settling does nothing.
            when (state) {
                STATE_COLLAPSED -> state = STATE_EXPANDED
                STATE_EXPANDED -> state = STATE_COLLAPSED
                else -> Unit
            }
        }
    }

    private fun onClickUpload(view: View) {
        val state = viewModel.selectionViewState.value
        val entry = uploadViewModel.backStack.currentEntry()
        // On the error destination, an empty selection only rewrites the title text and a
        // non-empty one starts the upload. With no back-stack entry, or on any other destination,
        // the navigator moves on instead.
        if (entry != null && entry.destination.id == R.id.error) {
            if (state.selectedItems.isEmpty()) {
                binding.selectionContainer.selectionText.text = state.buildTitle(this, 2131100800, 2131100800)
            } else {
                viewModel.upload()
            }
        } else {
            uploadViewModel.navigate()
        }
    }

    private fun observeSelectionViewState(state: SelectionViewState) {
        val selectedItems = state.selectedItems
        binding.selectionContainer.selectionToggle.isInvisible = selectedItems.isEmpty()
        binding.selectionContainer.selectionToggle.isEnabled = selectedItems.isNotEmpty()
        // Clearing the selection cancels a pending expand so it cannot reopen an empty sheet.
        if (selectedItems.isEmpty()) observeJob.cancel()
        if (selectedItems.isEmpty() && bottomSheetBehavior.state != STATE_COLLAPSED) {
            bottomSheetBehavior.state = STATE_COLLAPSED
        }
        // Both title resources switch once the selection reaches the maximum count, for example 5
        // of 5 selected.
        binding.selectionContainer.selectionText.text = state.buildTitle(
            this,
            if (state.maxSelectionCount == selectedItems.size) 2131100006 else 2131100030,
            if (state.maxSelectionCount == selectedItems.size) 2131100006 else 2131099885,
        )
        // The upload click handler is set again on every state update.
        binding.uploadButton.onClick(::onClickUpload)
        adapter.submitList(selectedItems)
        // Only a collapsed sheet is scheduled to expand. The previous job is cancelled first, so
        // quick changes leave a single expand that runs 300 ms after the latest one.
        if (selectedItems.isNotEmpty() && bottomSheetBehavior.state == STATE_COLLAPSED) {
            observeJob.cancel()
            // Expand the sheet shortly after items get selected
            observeJob = lifecycleScope.launch {
                delay(300)
                bottomSheetBehavior.state = STATE_EXPANDED
            }
        }
    }

    private fun observeSelectionSideEffect(effect: SelectionSideEffects) {
        when (effect) {
            is SelectionSideEffects.LinkReady -> {
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        // The result is stored under this key as either an UploadWithLink or an
                        // UploadWithAccessToken.
                        putExtra("GalleryControllerActivity", UploadWithLink(effect.link))
                    }
                )
                finish()
            }

            is SelectionSideEffects.AccessTokenReady -> {
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("GalleryControllerActivity", UploadWithAccessToken(effect.accessToken))
                    }
                )
                finish()
            }
        }
    }

    private fun observeLoadingState(state: LoadingStack.State) {
        // Every loading entry is routed to the global handler
        val handlers = LinkedHashMap<String, (Boolean) -> Unit>()
        handlers["global"] = { isLoading ->
            if (isLoading) loadingDialog.show() else loadingDialog.dismiss()
        }
        // Every entry calls the same handler, so the last entry's flag decides the outcome:
        // entries true then false dismiss the dialog, and an empty list leaves it unchanged.
        for (entry in state.entries) {
            handlers["global"]?.invoke(entry.isLoading)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    @Keep
    interface GalleryControllerArg : Parcelable

    companion object {

        /**
         * Shows the status area and sets its text through the given activity's binding.
         */
        private fun showStatus(
            activity: GalleryControllerActivity,
            text: String
        ) {
            activity.binding.statusContainer.isVisible = true
            activity.binding.statusText.text = text
        }

    }
}
