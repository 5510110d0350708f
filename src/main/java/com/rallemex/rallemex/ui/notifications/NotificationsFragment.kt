/*
 * Lists notifications in a RecyclerView and routes each card's tap, copy and delete actions to the
 * three listener classes. On view creation it attaches the adapter, observes the view model's list
 * to switch between the list and the empty-state view, refetches after each delete event, and then
 * requests the first load.
 */
package com.rallemex.rallemex.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ui.notifications.NotificationAdapter
import app.ui3.setAdapterAndLayoutManager
import ui.base.HiltFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.FragmentNotificationsBinding
import com.rallemex.rallemex.ui.notifications.NotificationsViewModel
import app.ui3.clearRecyclerView

class NotificationsFragment : HiltFragmentBase(6) {

    /**
     * The trailing lambda clears the RecyclerView when the library releases the binding.
     */
    private val binding by viewBinding(FragmentNotificationsBinding::bind) { it.notificationRv.clearRecyclerView() }
    val viewModel: NotificationsViewModel by viewModels()
    /**
     * Created once per fragment instance and kept across view recreations; each click builds a
     * fresh listener.
     */
    private val notificationsAdapter by lazy {
        NotificationAdapter(
            onItemClick = { NotificationStartClickListener(this)(it.link) },
            onCopyClick = { NotificationCardClickListener(this)(it.couponCode) },
            onDeleteClick = { NotificationDeleteClickListener(this)(it.templateIdentifier) }
        )
    }

    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }

    override fun getScreenName() = "Notifications"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationRv.setAdapterAndLayoutManager(notificationsAdapter, layoutManager)
        viewModel.notificationsEvent.observe(viewLifecycleOwner) {
            // Only one of the two views is visible: an empty list shows notificationsNoData and
            // hides the RecyclerView.
            binding.notificationsNoData.isVisible = it.isEmpty()
            binding.notificationRv.isVisible = it.isNotEmpty()
            notificationsAdapter.submitList(it)
        }
        // A finished delete fetches the list again.
        viewModel.deleteMessageEvent.observe(viewLifecycleOwner) {
            viewModel.fetchNotifications("")
        }
        viewModel.fetchNotifications("")
    }
}
