package com.rallemex.rallemex.ui.checkout.thanks

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.registerCameraLauncher
import app.local.LocalStorage
import app.model6.ArMessageDetail
import app.products.filter.GeneratedFragmentBase
import com.rallemex.databinding.ThanksFragmentBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.order.gardelor.GardeLorViewModel
import com.rallemex.shared.managers.AnalyticsManager
import filter.AppContainer
import helpers.FragmentHelper
import order.thanks.ThanksOrderAdapter
import tasks.CollectionUtils
import thanks.ThanksArgs
import thanks.ThanksFragmentClickListener
import thanks.ThanksFragmentHandler
import thanks.ThanksFragmentProvider
import thanks.ThanksViewModel
import viewbinding.viewBindingFragmentWithCallbacks

/**
 * The page shown once an order is placed (variant 13 of GeneratedFragmentBase, layout
 * thanks_fragment). Its callbacks are ThanksFragmentHandler cases, its clicks
 * ThanksFragmentClickListener cases and its lazy parts ThanksFragmentProvider cases.
 */
class ThanksFragment : GeneratedFragmentBase(13) {

    lateinit var fragmentHelper: FragmentHelper
    lateinit var appRepository: LocalStorage
    lateinit var analyticsManager: AnalyticsManager

    val binding by viewBindingFragmentWithCallbacks(ThanksFragmentBinding::bind)

    private val args by navArgs<ThanksArgs>()

    val viewModel by viewModels<ThanksViewModel>()

    /** Tracks a guest's order from the order list; its answer opens the order detail. */
    val gardeLorViewModel by viewModels<GardeLorViewModel>()

    val localRepo: LocalStorage
        get() = (CollectionUtils.component() as AppContainer).localStorage

    val isGuestProvider: Boolean
        get() = !localRepo.isReady

    /** The video card message of this order, once one was created; null while there is none. */
    var resourceHelper: ArMessageDetail? = null

    val orderAdapter by lazy { ThanksFragmentProvider(this, 0).invoke() as ThanksOrderAdapter }

    private val itemDecoration by lazy { ThanksFragmentProvider(this, 2).invoke() as RecyclerView.ItemDecoration }

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /** Records the order's video card message; the recording opens the video card editor. */
    @JvmField
    val navigator = registerCameraLauncher(ThanksFragmentHandler(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.args = args
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderList.layoutManager = LinearLayoutManager(requireContext())
        binding.orderList.adapter = orderAdapter
        binding.orderList.addItemDecoration(itemDecoration)
        binding.reminderButton.setOnClickListener(ThanksFragmentClickListener(this, 0))
        binding.homeButton.setOnClickListener(ThanksFragmentClickListener(this, 2))
        viewModel.liveData.observe(viewLifecycleOwner) { state -> state?.let { ThanksFragmentHandler(this, 7).invoke(it) } }
        gardeLorViewModel.order.observe(viewLifecycleOwner) { ThanksFragmentHandler(this, 9).invoke(it) }
        if (viewModel.isFirstLoad) {
            viewModel.isFirstLoad = false
            viewModel.load()
        }
    }

    /**
     * The reminder offer under the order: shown while the page offers an action (login, register
     * or the reminder itself), with the receiver's name in its text.
     */
    fun bindHeaderMessage() {
        val state = viewModel.tabsState
        binding.reminderLayout.isVisible = state.showReminder && state.action != -1
        binding.reminderText.text = getString(R.string.thanks_reminder_description, state.receiverName)
    }
}
