/*
 * Renders one step of a multi-step filter pager and reports the user's choices for that step. The
 * step's view model publishes a view state: a location field with an optional switch, a
 * single-choice grid, or a multi-choice grid with an optional switch. The fragment draws that
 * state and turns each choice into a GarvaDexFilterAction on viewModel.pendingActions. Those
 * actions return through pendingActionsFlow and go to the parent-scoped GarvaDexPagerViewModel,
 * whose loading events in turn drive previous, next and reset actions here. Each time the view
 * reaches RESUMED, pending actions are resent, the pager callbacks run in a fixed order, and the
 * button label is set.
 */
package com.rallemex.rallemex.ui.garvadex

import app.ui.sheet.DeepLinkRouter
import app.filter.ui.CheckboxAdapter
import app.filter.ui.RadioAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import ui.base.HiltFragmentBase
import viewbinding.viewBindingFragmentWithCallbacks
import app.checkout.CityViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel.ChildEvent
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel.Event
import app.garvadex.CategoryPickerState
import app.garvadex.LocationState
import app.garvadex.NavigateToAction
import app.garvadex.PickerState
import app.garvadex.Toast2
import com.rallemex.databinding.FragmentGarvaDexBinding
import app.gallery.decoration.GridSpacingDecoration
import ui.form.errors.ErrorSnackbars
import app.ui3.clearRecyclerView
import app.ui3.dpToPx
import app.ui3.orFalse
import app.ui3.setOrPostValue
import app.ui3.setupWithDecorator
import app.garvadex.ButtonState
import app.garvadex.GarvaDexPagerCallback
import app.garvadex.SetResult
import app.model6.CityModel
import garvadex.LocationPicked
import garvadex.NextClicked
import garvadex.NoOp
import garvadex.NoResult
import garvadex.PreviousClicked
import kotlinx.coroutines.launch
import util.navigateSafely

class GarvaDexFragment : HiltFragmentBase(18) {

    override fun getScreenName(): String? = null

    private val binding by viewBindingFragmentWithCallbacks(FragmentGarvaDexBinding::bind)
    val viewModel by viewModels<GarvaDexViewModel>()
    /**
     * Scoped to the activity, so a city chosen on another screen, such as the city search opened
     * from the location field, is seen here.
     */
    private val pagerViewModelCity by activityViewModels<CityViewModel>()
    /**
     * Owned by the parent fragment, so every step fragment under that parent shares one pager
     * model. requireParentFragment throws if this fragment is not nested.
     */
    private val pagerViewModel by viewModels<GarvaDexPagerViewModel>(ownerProducer = { requireParentFragment() })

    private val pendingData by lazy { pagerViewModel.pendingData }

    var pending = false

    /**
     * Both adapters send clicks to onFilterItemSelected. Which one is attached to the list depends
     * on the state type.
     */
    private val radioAdapter by lazy { RadioAdapter { onFilterItemSelected(it) } }
    val checkBoxAdapter by lazy { CheckboxAdapter { onFilterItemSelected(it) } }

    /**
     * The two columns here match the column count given to the spacing decoration.
     */
    private val gridLayoutManager by lazy { GridLayoutManager(requireContext(), 2) }
    private val spacingDecoration by lazy { GridSpacingDecoration(20.dpToPx(), 2) }

    // Copies the selection of the clicked item into the matching item of the current state's filter
    private fun onFilterItemSelected(item: FilterItem) {
        // Nothing is posted while the state is still null.
        val state = viewModel.state.value ?: return
        // Example: with a PickerState whose choose.values holds an entry with id 5, a click on
        // item 5 with selected=true sets that entry to true, and filter is state.choose. For
        // location and other states, filter is null.
        val filter: RootFilter? = when (state) {
            is LocationState -> null

            is PickerState -> state.choose.also { choose ->
                choose?.values.orEmpty().firstOrNull { it.id == item.id }?.selected = item.selected
            }

            is CategoryPickerState -> state.category.also { category ->
                category?.possibleCategories.orEmpty().firstOrNull { it.id == item.id }?.selected = item.selected
            }

            else -> null
        }
        // The action is posted even when filter is null or no id matched, so the pager still hears
        // of every click.
        viewModel.pendingActions.setOrPostValue(GarvaDexFilterAction(filter, item))
    }

    override fun onStop() {
        super.onStop()
        // The adapter is detached here. The RESUMED block reattaches whichever adapter still holds
        // items.
        binding.filters.clearRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag includes the step position so each page's list can be told apart.
        binding.filters.tag = "filters-${viewModel.stepPosition}"
        // Falls back to an empty list when the pager has no value. steps.size later decides the
        // button label.
        viewModel.steps = pagerViewModel.mutableError.value?.steps.orEmpty()

        viewModel.pendingActionsFlow.observe(viewLifecycleOwner) {
            // Each action is forwarded together with this fragment's current step.
            pagerViewModel.onSelectingItem(viewModel.step, it)
        }

        if (viewModel.step.getStepType() == GarvaDexSettingsResponse.StepType.Location) {
            // The customer's delivery place (picked in the city search) is the step's place.
            pagerViewModelCity.city.observe(viewLifecycleOwner) {
                viewModel.onAction(LocationPicked(it as CityModel?))
                pagerViewModel.mutableResults.value = Event.ShowPage
            }

            // Any emission of pendingData only re-shows the page. Its value is not read.
            pendingData.observe(viewLifecycleOwner) {
                pagerViewModel.mutableResults.value = Event.ShowPage
            }
        }

        viewModel.eventsFlow.observe(viewLifecycleOwner) {
            when (it) {
                is NavigateToAction ->
                    navigateSafely(findNavController(), it.direction, -1, popCurrent = it.isClearCurrentDestination, inclusive = true, singleTop = false)

                is ChangePage ->
                    pagerViewModel.mutableResults.value = it.event

                is Toast2 ->
                    ErrorSnackbars.show(this, it.message)

                is NoOp ->
                    pagerViewModel.mutableResults.value = Event.ShowPage

                // The last step's Done: the product list of the choices made.
                is SetResult ->
                    if (it.filterAppliedToRoot) GarvaDexPagerCallback(viewModel, 1).invoke(pagerViewModel)
            }
        }

        pagerViewModel.loading.observe(viewLifecycleOwner) {
            // Events that arrive while the view is only started are dropped rather than deferred,
            // so a step that is not resumed ignores page commands.
            if (viewLifecycleOwner.lifecycle.currentState < Lifecycle.State.RESUMED) return@observe
            when (it) {
                // The selection in both adapters is cleared before stepping back.
                ChildEvent.ReminderMonthDaySheetComponent -> {
                    radioAdapter.clearSelection()
                    checkBoxAdapter.clearSelection()
                    viewModel.onAction(PreviousClicked)
                }

                ChildEvent.SelectionMapper -> {
                    radioAdapter.clearSelection()
                    checkBoxAdapter.clearSelection()

                    // Listeners are removed before setChecked(false) so the reset cannot fire a
                    // listener that would post an action and re-show the page.
                    binding.personalizedSwitch.listeners.clear()
                    binding.personalizedSwitch.setChecked(false)

                    // Queued actions are dropped first, so NoResult leaves nothing behind to
                    // resend on the next resume.
                    viewModel.clearPendingActions()
                    viewModel.onAction(NoResult)
                }

                ChildEvent.QuickOrderRequest -> {
                    viewModel.onAction(NextClicked)
                }
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) {
            when (it) {
                is LocationState -> {
                    // Old listeners are cleared before the switch is set from the state, so the
                    // programmatic change cannot trigger them. A fresh listener is added below.
                    binding.switchMaterial.listeners.clear()
                    binding.addressLayout.isVisible = true
                    binding.searchView.text = it.searchText
                    binding.searchView.isSelected = it.isSelected
                    binding.searchView.setOnClickListener { findNavController().navigate(DeepLinkRouter.createFragmentDestination(R.id.citySearchFragment)) }

                    it.checkBox.also {
                        binding.switchMaterial.isVisible = it != null
                        binding.switchMaterial.setChecked(it?.selected == true)
                        binding.divider.isVisible = it != null
                    }

                    // The switch's current value is posted once per render, so the pager has it
                    // even if the user never toggles.
                    viewModel.pendingActions.setOrPostValue(
                        GarvaDexFilterAction(
                            it.checkBox,
                            0,
                            it.checkBox?.selected == true
                        )
                    )

                    // This listener captures the current state's checkBox. The next render
                    // replaces it through the clear above.
                    binding.switchMaterial.addListener { checked ->
                        val action =
                            GarvaDexFilterAction(action = it.checkBox, isChecked = checked)

                        viewModel.pendingActions.setOrPostValue(action)
                    }

                    pagerViewModel.mutableResults.value = Event.ShowPage
                }

                is PickerState -> {
                    binding.filters.isVisible = true
                    binding.filters.setupWithDecorator(radioAdapter, gridLayoutManager, spacingDecoration)
                    // Copies are submitted so the adapter's toggles change its own items.
                    // onFilterItemSelected writes the choice back into the state by id. ShowPage
                    // is sent only after the list is committed.
                    radioAdapter.submitList(it.choose?.values.orEmpty().map { item -> item.copy() }) {
                        pagerViewModel.mutableResults.value = Event.ShowPage
                    }
                }

                is CategoryPickerState -> {
                    // Cleared before setSilenceChecked and setTitle, so no listener from an
                    // earlier render stays attached.
                    binding.personalizedSwitch.listeners.clear()
                    binding.filters.isVisible = true
                    binding.personalizedLayout.isVisible = it.checkBox != null
                    binding.personalizedSwitch.setSilenceChecked(it.checkBox?.selected.orFalse())
                    binding.personalizedSwitch.setTitle(it.checkBoxText)

                    binding.filters.setupWithDecorator(checkBoxAdapter, gridLayoutManager, spacingDecoration)
                    checkBoxAdapter.submitList(it.category?.possibleCategories.orEmpty().map { item -> item.copy() }) {
                        pagerViewModel.mutableResults.value = Event.ShowPage
                    }

                    // A listener is added only when the state has a checkBox. It updates
                    // rootFilter.selected directly, then posts the matching action.
                    it.checkBox?.also { rootFilter ->
                        binding.personalizedSwitch.addListener { checked ->
                            rootFilter.selected = checked
                            viewModel.pendingActions.setOrPostValue(
                                GarvaDexFilterAction(
                                    rootFilter,
                                    0,
                                    checked
                                )
                            )
                            pagerViewModel.mutableResults.value = Event.ShowPage
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Resending on each resume replays choices made before the view last stopped.
                viewModel.resendPendingActions()
                // The pager's index follows this step, the step's choices load for the choices
                // made so far, then the step sets itself up (or is skipped when it has none).
                GarvaDexPagerCallback(viewModel, 0).invoke(pagerViewModel)
                GarvaDexPagerCallback(viewModel, 3).invoke(pagerViewModel)
                GarvaDexPagerCallback(viewModel, 2).invoke(pagerViewModel)

                // Example: with 3 steps, positions 0, 1 and 2 get next, continue and done. With a
                // single step, position 0 hits the first branch, so the label is next. With no
                // steps, size - 1 is -1 and never matches.
                val btnText = when (viewModel.stepPosition) {
                    0 -> requireContext().getString(R.string.gift_finder_address_btn_next)
                    viewModel.steps.size - 1 -> requireContext().getString(R.string.gift_finder_address_btn_done)
                    else -> requireContext().getString(R.string.gift_finder_address_btn_continue)
                }

                pagerViewModel.mutableSelection.value =
                    ButtonState(btnText, viewModel.stepPosition != 0)
                pagerViewModel.mutableResults.value = Event.ShowPage

                // Reattaches after onStop cleared the list. If both adapters hold items, the radio
                // adapter wins.
                when {
                    radioAdapter.currentList.isNotEmpty() ->
                        binding.filters.setupWithDecorator(radioAdapter, gridLayoutManager, spacingDecoration)

                    checkBoxAdapter.currentList.isNotEmpty() ->
                        binding.filters.setupWithDecorator(checkBoxAdapter, gridLayoutManager, spacingDecoration)
                }
            }
        }
    }

    companion object
}
