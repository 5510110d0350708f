/*
 * Hosts a nested navigation graph for browsing folders and media, shows the current selection in a
 * bottom sheet, and returns the chosen file paths to the caller through the fragment result API.
 * onCreate hands the nav args to GalleryViewModel. onViewCreated then builds the child graph,
 * wires the buttons and observes uiState, which drives the sheet arrow, the colored count text,
 * the adapter list and the upload action. Back presses go through backPressedCallback: inside the
 * child graph they pop one screen, and at its start destination they end in exitGallery, which may
 * ask before discarding changes. Callers register with setResultListener to receive what
 * deliverSelectedFiles sends.
 */
package com.rallemex.rallemex.ui.gallery

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.attach
import com.rallemex.corev2.extension.color
import com.rallemex.corev2.extension.debounceClick
import com.rallemex.corev2.extension.linearLayoutManager
import com.rallemex.corev2.extension.take
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.FragmentGalleryBinding
import unnamed.GalleryFragmentArgs
import unnamed.GalleryMediaFragmentArgs
import unnamed.GallerySelectionAdapter
import unnamed.GallerySelectionSheetBinding
import unnamed.modalConfirmDialog
import unnamed.showToast
import by.kirich1409.viewbindingdelegate.viewBinding

class GalleryFragment : BaseFragment(R.layout.fragment_gallery), NavController.OnDestinationChangedListener {
    /**
     * Controller of the child graph, set in setupNavHost. It is null until onViewCreated runs, so
     * every use goes through safe calls.
     */
    private var navController: NavController? = null

    private val args by navArgs<GalleryFragmentArgs>()
    private val galleryViewModel by viewModels<GalleryViewModel>()
    // Detaches the sheet callback when the view is destroyed
    private val binding by viewBinding({ fragment: Fragment ->
        FragmentGalleryBinding.bind(fragment.requireView())
    }) {
        BottomSheetBehavior.from(it.selectionSheet.root).removeBottomSheetCallback(sheetCallback)
    }
    /**
     * Lazy, so the adapter is built on first use and receives the view model itself.
     */
    private val selectionAdapter by lazy { GallerySelectionAdapter(galleryViewModel) }
    private val layoutManager by lazy { linearLayoutManager(true) }
    /**
     * A single shared instance, so the object added in onViewCreated is the same one the binding's
     * destroy hook removes.
     */
    private val sheetCallback by lazy { ArrowSheetCallback() }
    /**
     * Enabled from the start. Inside the child graph a back press pops one screen. At the start
     * destination it removes itself, so later presses reach other handlers, then runs exitGallery.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                !isOnStartDestination -> navController?.popBackStack()
                else -> {
                    remove(); exitGallery()
                }
            }
        }
    }
    /**
     * Last insets applied to the toolbar and content. setupWindowInsets compares against it so
     * identical insets are not applied twice.
     */
    private var windowInsets: WindowInsetsCompat? = null

    // region [Lifecycle Methods]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, and not again when only the view is recreated.
        galleryViewModel.initialize(args)
    }

    override fun onDestroyView() {
        // Unregisters from the child controller before the view goes away, so onDestinationChanged
        // is not called on a destroyed binding.
        navController?.removeOnDestinationChangedListener(this)
        super.onDestroyView()
    }
    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWindowInsets()
        // Sets navController, which the back callback, the upload click and isOnStartDestination
        // read.
        setupNavHost()

        binding.selectionSheet.selectionRv.attach(selectionAdapter, layoutManager)

        registerBackCallback()

        // sb is captured by the arrow click and the uiState observer below. It starts collapsed,
        // and the observer expands it once a selection exists.
        val sb = BottomSheetBehavior.from(binding.selectionSheet.root).apply {
            addBottomSheetCallback(sheetCallback)
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        binding.selectionSheet.arrow.debounceClick {
            // Toggles only between expanded and collapsed. While the sheet is dragging or
            // settling, the when yields null and the tap is ignored.
            when (sb.state) {
                BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
                else -> null
            }?.let { sb.state = it }
        }
        // Back and close both go through the dispatcher, so they take the same path as a system
        // back press.
        binding.back.debounceClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.close.debounceClick {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        galleryViewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.selectionSheet.arrow.visibility = if (state.isEmpty) View.INVISIBLE else View.VISIBLE
            binding.selectionSheet.arrow.isEnabled = !state.isEmpty
            // With an empty selection the arrow is hidden and disabled, and the sheet is forced
            // collapsed so it cannot stay open with nothing in it.
            if (state.isEmpty && sb.state != BottomSheetBehavior.STATE_COLLAPSED) sb.state = BottomSheetBehavior.STATE_COLLAPSED

            val countColor = state.isValid.take(R.color.green_0, R.color.grey_neg_100)
            val maxColor = state.isValid.take(R.color.green_0, R.color.csPriceOld)
            // For selectedCount 3 and maxCount 10 the text is "3/10": "3" takes countColor and
            // "/10" takes maxColor.
            binding.selectionSheet.selectionCount.text = buildCountSpan(
                countColor,
                maxColor,
                state.selectedCount,
                state.maxCount
            )
            selectionAdapter.submitList(state.selectedItems)
            // The listener is replaced on every emission, so a click always uses the state from
            // the latest emission.
            binding.upload.debounceClick {
                when {
                    // Media screen opened from the folder list: go back to it first
                    navController?.graph?.startDestinationId != R.id.galleryMediaFragment
                            && navController?.currentDestination?.id == R.id.galleryMediaFragment -> {
                        navController?.popBackStack()
                    }
                    else -> {
                        // An empty selection is not uploaded. The count is redrawn entirely in red
                        // instead.
                        if (state.isEmpty) {
                            binding.selectionSheet.selectionCount.text = buildCountSpan(
                                R.color.red_0,
                                R.color.red_0,
                                state.selectedCount,
                                state.maxCount
                            )
                        } else {
                            // delivering result
                            viewLifecycleOwner.lifecycleScope.launch {
                                // Runs in the view lifecycle scope, so it stops if the view is
                                // destroyed first. The result is set before the pop.
                                deliverSelectedFiles(galleryViewModel.getSelectedFiles())
                                findNavController().popBackStack()
                            }
                        }
                    }
                }
            }
            // Expands the sheet 100 ms after an emission that has items while the sheet is
            // collapsed.
            if (!state.isEmpty && sb.state == BottomSheetBehavior.STATE_COLLAPSED) {
                Handler(Looper.getMainLooper()).postDelayed({
                    sb.state = BottomSheetBehavior.STATE_EXPANDED
                }, 100)
            }
        }

        setupLogOutButton()

        // findNavController resolves the controller that hosts this fragment, not the child one,
        // so the whole gallery is popped.
        galleryViewModel.closeEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        galleryViewModel.maxSelectionEvent.observe(viewLifecycleOwner) {
            showToast(getString(R.string.gallery_instagram_max_selection_warning, args.config.maxSelection))
        }
    }

    // region [Navigation Callback Methods]
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The folder list shows close and a title chosen by provider.isLocal(). The media screen
        // shows back and the title from its own args. Any other destination leaves the toolbar
        // unchanged.
        when (destination.id) {
            R.id.galleryFolderFragment -> {
                binding.back.visibility = View.GONE
                binding.close.visibility = View.VISIBLE
                binding.title.text = getString(
                    args.config.provider.isLocal().take(
                        R.string.gallery_select_local,
                        R.string.gallery_select_facebook
                    )
                )
            }
            R.id.galleryMediaFragment -> {
                binding.back.visibility = View.VISIBLE
                binding.close.visibility = View.GONE
                // arguments may be null, in which case Bundle.EMPTY is passed instead.
                binding.title.text = GalleryMediaFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY)
                    .config
                    .title
            }
        }
    }
    // endregion

    fun onExitRequested() {
        // Social providers go through the log-out dialog. All others go straight to exitGallery.
        when {
            args.config.provider.isSocial() -> showLogOutDialog()
            else -> exitGallery()
        }
    }

    /**
     * Packs the paths into a string array under GALLERY_KEY. setResultListener reads the same key.
     */
    private fun deliverSelectedFiles(files: List<String>) = setFragmentResult(
        GALLERY_REQUEST_KEY,
        Bundle().apply { putStringArray(GALLERY_KEY, files.toTypedArray()) }
    )

    // region [Private Methods]
    private fun setupWindowInsets() {
        // Cleared so that the first insets after the view is recreated are applied, even if they
        // equal the old ones.
        windowInsets = null
        ViewUtils.doOnApplyWindowInsets(binding.root) { _, insets, initialPadding ->
            if (windowInsets != insets) {
                binding.galleryToolbar.apply {
                    // Only the top padding changes, set to the system bar height. The other sides
                    // keep their current values.
                    setPaddingRelative(
                        paddingStart,
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                        paddingEnd,
                        paddingBottom
                    )
                }

                // The content is handed the full insets explicitly because CONSUMED is returned
                // below.
                ViewCompat.dispatchApplyWindowInsets(binding.contentContainer, insets)
                windowInsets = insets
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun showLogOutDialog() = modalConfirmDialog {
        icon(R.drawable.vc_social_log_out)
        title(args.config.provider.getLogOutModalTitle())
        // The info text depends on whether the selection changed.
        info(args.config.provider.getLogOutModalInfo(!galleryViewModel.isSelectionUnchanged()))
        positiveButton(R.string.do_exit) {
            galleryViewModel.logOut(args.config.provider)
        }
        negativeButton(R.string.gallery_confirm_negative) {
            registerBackCallback()
        }
    }

    private fun showUnsavedDialog() = modalConfirmDialog {
        icon(R.drawable.vc_danger_orange_90)
        title(R.string.gallery_unsaved_change)
        info(R.string.gallery_unsaved_change_info)
        negativeButton(R.string.gallery_confirm_negative) {
            // The back handler removed the callback before exitGallery. Cancelling adds it back,
            // so the next back press is handled here again.
            registerBackCallback()
        }
        positiveButton(R.string.gallery_confirm_positive) {
            findNavController().popBackStack()
        }
    }

    private fun exitGallery() {
        when {
            // An unchanged selection leaves at once. Otherwise the user must confirm discarding
            // the changes.
            galleryViewModel.isSelectionUnchanged() -> findNavController().popBackStack()
            else -> showUnsavedDialog()
        }
    }

    private fun registerBackCallback() {
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun buildCountSpan(
        @ColorRes
        countColor: Int,
        @ColorRes
        maxCountColor: Int,
        count: Int,
        maxCount: Int
    ) = "$count/$maxCount".let { source ->
        SpannableStringBuilder(source).apply {
            // For "12/20", indexOf('/') is 2. Chars 2 to 5 ("/20") take maxCountColor, and the
            // next span colors chars 0 to 2 (the count).
            setSpan(
                ForegroundColorSpan(
                    requireContext().color(maxCountColor)
                ),
                source.indexOf('/'),
                source.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(
                    requireContext().color(countColor)
                ),
                0,
                source.indexOf('/'),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun setupLogOutButton() {
        val provider = args.config.provider

        binding.selectionSheet.logoutTxt.apply {
            visibility = when (provider.isSocial()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            text = provider.getLogOutBtnText(requireContext())
            setOnClickListener { onExitRequested() }
        }
    }

    private fun setupNavHost() {
        val provider = args.config.provider
        // The cast throws if the container holds no NavHostFragment.
        val navHostFragment = (childFragmentManager.findFragmentById(R.id.galleryFragmentContainer) as NavHostFragment)
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.nav_graph_gallery).apply {
            when {
                // Instagram starts on the media screen and skips the folder list. The first branch
                // of the upload click checks this start id.
                provider.isInstagram() -> setStartDestination(R.id.galleryMediaFragment)
            }
        }

        // createDefaultArg supplies the arguments for the start destination.
        navController.setGraph(navGraph, provider.createDefaultArg())

        navController.addOnDestinationChangedListener(this)
        this@GalleryFragment.navController = navController
    }

    /**
     * Also true when navController is null, since both sides are then null and compare equal.
     */
    private val isOnStartDestination get() = navController?.currentDestination?.id == navController?.graph?.startDestinationId
    // endregion

    override fun screenName(): String? = null

    // region [Companion Object]
    companion object {
        private const val GALLERY_REQUEST_KEY = "GALLERY_REQUEST_KEY"
        private const val GALLERY_KEY = "GALLERY_KEY"

        fun setResultListener(fragment: Fragment, callback: (List<String>) -> Unit) {
            fragment.setFragmentResultListener(GALLERY_REQUEST_KEY) { key, bundle ->
                val files = bundle.getStringArray(GALLERY_KEY)
                // A missing or empty array is dropped, so the callback only ever gets a non-empty
                // list.
                if (key == GALLERY_REQUEST_KEY && files != null && files.isNotEmpty()) {
                    callback(files.toList())
                }
            }
        }
    }
    // endregion

    // region [Inner Classes]
    class ArrowSheetCallback: BottomSheetBehavior.BottomSheetCallback() {

        /**
         * Shows the up arrow only when collapsed; every other state shows the down arrow. The
         * sheet view is bound on each call, so no binding is kept between calls.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val curArrow = when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> R.drawable.vc_arrow_up_16
                else -> R.drawable.vc_arrow_down_16
            }
            GallerySelectionSheetBinding.bind(bottomSheet).arrow.setImageResource(curArrow)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

    }
    // endregion

}
