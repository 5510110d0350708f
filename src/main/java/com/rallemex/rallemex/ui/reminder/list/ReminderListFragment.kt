/*
 * Shows the user's reminders in a list, with a card above it for the first past order in the view
 * model's state, and sends taps to other screens. The view model loads the list when the fragment
 * is created. It loads it again when the detail screen, the products sheet or the past orders
 * screen reports a change. Each state update switches between the empty view and the list, submits
 * the reminders to the adapter and, when an order exists, binds it to the card through setOrder.
 * setOrder runs in the view lifecycle scope. When a different order replaces one already shown, it
 * fades the card out, rebinds it, then waits for endAnimation to slide it back in.
 */
package com.rallemex.rallemex.ui.reminder.list

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.additionalproduct.DropDownConfig
import app.navigation.directions.ActionGlobalReminderProductsSheet
import app.navigation.directions.reminderAction
import app.ui3.setAdapterAndLayoutManager
import app.ui3.setDebouncedClick
import app.util3.CommonUtils
import com.rallemex.corev2.extension.safeCatching
import viewbinding.viewBindingFragmentWithCallbacks
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.ui.reminder.detail.ReminderDetailFragment
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersFragment
import com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheet
import com.rallemex.data.models.KeyValue
import com.rallemex.databinding.FragmentReminderListBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.seltavel.codex.models.ReminderOrderItem
import app.ui.sheet.NavigationAction
import ui.anim.ViewAnimationListener
import ui.base.HiltFragmentBase
import messages.showMessage
import app.reminder.list.ReminderAddedResult
import ui.reminders.ReminderAction
import ui.reminders.ReminderAdapter
import ui.reminders.ReminderOnClick
import ui.reminders.ReminderOnMore
import kotlin.coroutines.resume
import app.ui3.clearRecyclerView

class ReminderListFragment: HiltFragmentBase(7){

    override fun getScreenName(): String? = "Reminder"

    /**
     * Scoped to the fragment through viewModels, so the list loaded in onCreate survives the view
     * being destroyed and re-created.
     */
    val viewModel: ReminderListViewModel by viewModels()

    private val binding by viewBindingFragmentWithCallbacks(FragmentReminderListBinding::bind) { it.listRv.clearRecyclerView() }

    /**
     * Built once per fragment and reused by every view; item taps and more actions reach
     * onReminderAction.
     */
    private val adapter by lazy {
        ReminderAdapter(::onReminderAction)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * The position of each label in this array is the index passed to onMoreOptionSelected, so the
     * array order matters.
     */
    private val sheetItems by lazy {
        resources.getStringArray(R.array.reminder_more_options)
    }

    /**
     * The order last bound to the card, compared in setOrder to decide whether to animate; as a
     * fragment field it outlives the view.
     */
    private var selectedOrder: ReminderOrderItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in onViewCreated requests the list once per fragment instance,
        // not every time the view is re-created.
        viewModel.getReminderList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener reloads the list only when its result signals a change.
        ReminderDetailFragment.setResultListener(this, ::onReminderDetailFragmentResult)
        ReminderProductsSheet.setResultListener(this, ::onReminderProductSheetResult)
        ReminderPastOrdersFragment.setResultListener(this, ::onReminderPastOrderFragmentResult)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so a
        // re-created view does not get duplicate observers.
        viewModel.reminderList.observe(viewLifecycleOwner, ::observeState)
        viewModel.events.observe(viewLifecycleOwner, ::observeEvent)
        binding.listRv.setAdapterAndLayoutManager(adapter, layoutManager)
        // Both the empty placeholder and the button open the new reminder screen with the default
        // null reminder.
        binding.noData.setDebouncedClick(action = ::navigateToNewReminder)

        binding.newReminderButton.setDebouncedClick(action = ::navigateToNewReminder)
    }

    private fun onReminderDetailFragmentResult(result: Boolean) {
        if (result) viewModel.getReminderList()
    }

    private fun onReminderProductSheetResult(result: ReminderProductsSheet.FragmentResult) {
        if (result is ReminderProductsSheet.FragmentResult.Saved) {
            viewModel.getReminderList()
        }
    }

    private fun onReminderPastOrderFragmentResult(result: ReminderAddedResult) {
        // A count of zero means nothing was added, so no reload is made.
        if (result.addedCount > 0) {
            viewModel.getReminderList()
        }
    }

    private fun observeState(state: ReminderListViewModel.State) {
        val orders = state.orders
        val reminders = state.reminders
        with(binding){
            // An empty list shows only the placeholder; one or more reminders hide it and show the
            // list and the new reminder button.
            noData.isVisible = reminders.isEmpty()
            listRv.isVisible = reminders.isNotEmpty()
            newReminderButtonLayout.isVisible = reminders.isNotEmpty()
        }
        // The scroll runs in the commit callback, after the adapter has applied the new list, so
        // the top of the list is shown.
        adapter.submitList(reminders) {
            binding.listRv.scrollToPosition(0)
        }
        with(binding.contentPastOrders){
            warnInfo.text = state.title
            showAll.isVisible = state.showAll
            // Stops any fade or slide left from an earlier bind before visibility is set.
            root.clearAnimation()
            root.isVisible = orders.firstOrNull() != null
        }
        // Only the first order is bound; with no orders the card is hidden and selectedOrder keeps
        // its old value.
        val model = orders.firstOrNull()
        if (model != null){
            setOrder(model)
        }
    }

    private fun observeEvent(event: ReminderListViewModel.Event) {
        // An event with an edit value opens reminderAction with true and that value, then returns,
        // so the message is shown only for events without one.
        event.edit?.let { return CommonUtils.showFragmentWithListener(this, reminderAction(true, it)) }
        showMessage(event.message)
    }

    private fun setOrder(model: ReminderOrderItem) {
        viewLifecycleOwner.lifecycleScope.launch {
            val oldItem = selectedOrder
            selectedOrder = model
            // Only animate when a different order replaces one that is already shown
            val animate = oldItem != model && binding.contentPastOrders.receiverName.text.isNotEmpty()
            if (animate) {
                // Disabled while animating; endAnimation enables it again.
                binding.contentPastOrders.root.isEnabled = false
                val card = binding.contentPastOrders.root
                // The coroutine resumes from postDelayed after the same 420 ms as the fade, so the
                // rebinding below waits for the card to be invisible.
                suspendCancellableCoroutine<Unit> { cont ->
                    val animation = AlphaAnimation(1.0f, 0.0f).apply {
                        interpolator = AccelerateInterpolator()
                        duration = 420
                        // Without fillAfter the card returns to full opacity once the fade ends.
                        fillAfter = false
                        setAnimationListener(ViewAnimationListener(
                            onAnimationStart = {},
                            onAnimationEnd = { card.clearAnimation() },
                            onAnimationRepeat = {}
                        ))
                    }
                    card.startAnimation(animation)
                    card.postDelayed({
                        cont.resume(Unit)
                    }, 420)
                }
            }
            // Click handlers are set again on every bind so they capture the current model.
            with(binding.contentPastOrders){
                receiverName.text = model.receiverName
                reminderDate.text = model.uiReadableDate

                addReminder.setDebouncedClick {
                    viewModel.addReminder(model)
                }
                seeDetail.setDebouncedClick {
                    CommonUtils.showFragmentWithListener(
                        this@ReminderListFragment,
                        ActionGlobalReminderProductsSheet("", model.orderProductToken, true)
                    )
                }
                // Tapping anywhere on the card does the same as the add reminder button.
                root.setDebouncedClick {
                    viewModel.addReminder(model)
                }

                showAll.setDebouncedClick(action = this@ReminderListFragment::onShowAllClick)
            }
            if (animate) {
                endAnimation()
            }
        }
    }

    // Slides the past order card back in from the right and re-enables it
    private suspend fun endAnimation() {
        val card = binding.contentPastOrders.root
        // Starts the card one card width to the right and slides it to its place. For a 360 px
        // wide card, the x offset goes from 360 to 0 over 320 ms.
        suspendCancellableCoroutine<Unit> { cont ->
            val animation = TranslateAnimation(
                card.width.toFloat(),
                0f,
                0f,
                0f
            )
            animation.duration = 320
            animation.fillAfter = true
            card.startAnimation(animation)
            card.postDelayed({
                cont.resume(Unit)
            }, 320)
        }
        // Reached only after the 320 ms delay resumes the coroutine.
        binding.contentPastOrders.root.isEnabled = true
    }

    private fun onShowAllClick() {
        CommonUtils.showFragmentWithListener(
            this,
            NavigationAction(R.id.action_global_reminderPastOrdersFragment)
        )
    }

    private fun navigateToNewReminder(reminder: ReminderModel? = null) {
        CommonUtils.showFragmentWithListener(
            this,
            reminderAction(false, reminder)
        )
    }

    private fun onReminderAction(action: ReminderAction) {
        when (action) {
            is ReminderOnClick -> {
                val productToken = action.data.orderProductToken
                // A null subtitle, or a null result from safeCatching, both give an empty title.
                val title = safeCatching {
                    action.data.subTitle ?: ""
                } ?: ""
                CommonUtils.showFragmentWithListener(
                    this,
                    ActionGlobalReminderProductsSheet(title, productToken, false)
                )
            }

            is ReminderOnMore -> {
                val reminder = action.data
                // Each label's index becomes its key, so picking the third label passes 2.
                val items = sheetItems.toList()
                val onSelected: (Int) -> Unit = { index ->
                    viewModel.onMoreOptionSelected(reminder, index)
                }
                val context = requireContext()
                val dialog = DropDownSheetDialog(
                    context,
                    DropDownConfig(
                        9,
                        items = items.mapIndexed { index, item ->
                            KeyValue(index, item)
                        }
                    )
                )
                // A null item makes no call; otherwise the item's key reaches
                // onMoreOptionSelected.
                dialog.onDismiss = { item -> item?.let { onSelected(it.key) } }
                dialog.show()
            }
        }
    }

}
