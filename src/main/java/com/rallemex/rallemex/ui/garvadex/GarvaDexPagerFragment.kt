/*
 * Hosts a multi-step flow in a ViewPager2 whose user swiping is off, with a steps indicator, a
 * header and Back/Next buttons around it. The view model drives it through LiveData. One stream
 * builds the pages and the indicator, one fills the header and the skip menu, one sets up the
 * buttons, and one moves between pages. The buttons do not page directly; they post a child event
 * to the view model. Pages then change through nextPage/backPage when results emits, or through
 * the system back callback.
 */
package com.rallemex.rallemex.ui.garvadex

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import ui.base.HiltFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel.Event
import unnamed.CSToast
import com.google.android.material.appbar.AppBarLayout.LayoutParams
import databinding.FragmentGiftFinderPagerBinding
import com.rallemex.corev2.extension.nextPage
import com.rallemex.corev2.extension.backPage
import extensions.setThrottledClickListener
import app.garvadex.GarvaDexItemClickHandler
import app.garvadex.GarvaDexPagerAdapter
import app.garvadex.SkipMenuProvider
import app.review2.StepItem
import ui.form.errors.ErrorSnackbars

class GarvaDexPagerFragment : HiltFragmentBase(19) {

    val viewModel: GarvaDexPagerViewModel by viewModels()
    /**
     * When the view is destroyed, the step-change callback is removed from the steps view, which
     * undoes the registration made at each error-stream emission.
     */
    val binding: FragmentGiftFinderPagerBinding by viewBinding(
        FragmentGiftFinderPagerBinding::bind,
        onViewDestroyed = { it.steps.unRegisterOnStepChange(stepsViewCallback) }
    )
    /**
     * Lazy, so the "from" argument is read on first use; a missing one gives null.
     */
    private val source by lazy { requireArguments().getParcelable<GarvaDexSource>("from") }
    private val args by navArgs<GarvaDexPagerFragmentArgs>()
    private val stepsViewCallback = GarvaDexItemClickHandler(this)
    private val headerMenuProvider: SkipMenuProvider by lazy {
        SkipMenuProvider(this)
    }
    /**
     * Kept on the fragment rather than the view, so it survives view recreation and the initial
     * step setup runs once per fragment instance.
     */
    private var isInitializedFilters = false

    override fun getScreenName(): String? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "from" argument gives null, so no toast is shown.
        if (source == GarvaDexSource.MainSelection) {
            ErrorSnackbars.showToast(
                ErrorSnackbars.toastHost(this, this),
                "Aradığın Hediye Burada, Hemen Keşfet!",
                "Hediye Bulucu ile aradığın hediyeyi bulmak artık çok daha kolay!",
                CSToast.Type.Success,
            )
        }
        
        // Swiping is off, so the page changes through the nextPage/backPage calls and the
        // currentItem assignment in this method.
        binding.pagers.isUserInputEnabled = false

        // Every results event first expands the app bar without animation and scrolls the content
        // back to the top.
        viewModel.results.observe(viewLifecycleOwner) { event ->
            binding.appbar.setExpanded(true, false)
            binding.scroll.scrollTo(0, 0)
            when (event) {
                is Event.Next -> {
                    viewModel.isMovingForward = true
                    binding.pagers.nextPage()
                }

                is Event.Previous -> {
                    viewModel.isMovingForward = false
                    binding.pagers.backPage()
                }
                is Event.ShowPage -> {
                    binding.appbar.setExpanded(true, false)
                    binding.scroll.scrollTo(0, 0)
                    // Pages are found by the tag "filters-" plus the current pager index, so page
                    // 2 needs a RecyclerView tagged "filters-2".
                    val filterView = binding.pagers.findViewWithTag<RecyclerView>("filters-${binding.pagers.currentItem}")
                    val scrollRect = Rect()
                    // If no view has that tag, the call throws and is logged, and scrollRect stays
                    // all zero.
                    try {
                        filterView.getGlobalVisibleRect(scrollRect)
                    } catch (e: Exception) {
                        Log.i("GarvaDexPagerFragment", "updateAppbarFlagsByScrollable: $e")
                    }
                    // For example, a rect bottom of 1200 against a buttons top of 1000 gives true;
                    // a zero rect gives false when the buttons top is positive.
                    val isScrollable = scrollRect.bottom > binding.buttonsLayout.top


                    binding.scroll.scrollingEnabled = isScrollable
                    val params = (binding.headerLayout.layoutParams)
                    binding.headerLayout.layoutParams = (params as LayoutParams).apply {
                        // Scrollable content lets the header scroll away until collapsed.
                        // Otherwise the header is pinned.
                        scrollFlags = if (isScrollable) {
                            LayoutParams.SCROLL_FLAG_SCROLL or LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        } else {
                            LayoutParams.SCROLL_FLAG_NO_SCROLL
                        }
                    }

                }
            }
        }
        viewModel.mutableError.observe(viewLifecycleOwner) {
            val pages = it.steps.orEmpty().map { step -> step.text }
            // A new adapter is built on every emission from the step texts; null steps give an
            // empty pager.
            binding.pagers.adapter = GarvaDexPagerAdapter(this, pages)
            // Registering also notifies the callback of the currently selected step
            binding.steps.addOnStepChange(stepsViewCallback)
            binding.steps.attachToPager(binding.pagers)
            if (!isInitializedFilters) {
                // With filter index 2 and four pages, steps 0 and 1 get true, steps 2 and 3 get
                // false, and the pager opens on page 2.
                val initialIndex = args.filter?.index ?: 0

                binding.steps.setSteps(pages.mapIndexed { index, _ -> StepItem(index, initialIndex > index) })
                isInitializedFilters = true
                binding.pagers.currentItem = initialIndex
            }
        }
        viewModel.source.observe(viewLifecycleOwner) {
            binding.headerTitle.text = it.title
            binding.headerIcon.loadImage(it.icon)
            headerMenuProvider.skipVisible = it.isSkipVisible
            // Rebuilds the menu so the menu provider sees the new skipVisible value.
            requireActivity().invalidateMenu()
        }
        viewModel.selection.observe(viewLifecycleOwner) { state ->
            binding.next.text = state.next
            binding.back.isVisible = state.isBackVisible
            // The resumed step checks its choice and asks for the page change itself
            // (GarvaDexFragment: PreviousClicked, NextClicked).
            binding.back.setThrottledClickListener {
                viewModel.mutableLoading.value = GarvaDexPagerViewModel.ChildEvent.ReminderMonthDaySheetComponent
            }
            binding.next.setThrottledClickListener {
                viewModel.mutableLoading.value = GarvaDexPagerViewModel.ChildEvent.QuickOrderRequest
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true
        ) {
            // System back goes to the previous page without going through the view model, and
            // leaves the screen only from the first page.
            if (binding.pagers.currentItem > 0) {
                binding.pagers.backPage()
            } else {
                findNavController().popBackStack()
            }
        }
        addMenuProviderSafely(headerMenuProvider)
        // The first RecyclerView child is the pager's internal list. Its overscroll effect and
        // nested scrolling are turned off so it does not scroll along with the outer scroll view.
        binding.pagers.children.firstOrNull { it is RecyclerView }?.let {
            (it as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            it.isNestedScrollingEnabled = false
        }
    }
}
