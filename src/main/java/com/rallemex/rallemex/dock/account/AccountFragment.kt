package com.rallemex.rallemex.dock.account

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.base.models.Enums
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.WalletResponse
import com.rallemex.rallemex.ui.shared.vm.AppViewModel
import com.rallemex.databinding.FragmentDockAccountBinding
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import dialogs.showDialog
import dispatch.TaskRunnable
import app.navigation.directions.ActionGlobalWalletCreateFragment
import app.navigation.directions.ActionGlobalWalletFragment
import app.navigation.directions.authAction
import app.ui3.setupWithDecorators
import app.home.HomeFragmentBase
import javax.inject.Inject
import menu.MenuCallbacks
import dock.menu.MenuItemData
import dock.menu.DockMenuAdapter
import app.ui3.createDividerDecoration
import app.ui3.createLinearLayoutManager
import app.ui.sheet.NavigationAction
import navhost.getCurrentEntry
import routing.navigateByPath
import app.util3.CommonUtils
import viewbinding.viewBindingFragmentWithCallbacks
import app.ui3.clearRecyclerView

class AccountFragment : HomeFragmentBase(1), MenuCallbacks {
    override fun getScreenName() = "Account"

    // The kept layout manager is let go of with the view (the first commit's ProductListActionInvoker kind 11).
    val binding by viewBindingFragmentWithCallbacks(FragmentDockAccountBinding::bind) { it.accountRecyclerView.clearRecyclerView() }
    val accountViewModel by viewModels<AccountViewModel>()
    private val sharedViewModel by activityViewModels<AppViewModel>()
    @Suppress("UNCHECKED_CAST")
    private val adapter by lazy { DockMenuAdapter(::handleMenuItemClicks as (Any) -> Unit) }
    private val layoutManager by lazy { createLinearLayoutManager() }
    private val itemDecoration by lazy { createDividerDecoration() }
    private var hasLoaded = false

    /** The login state the rows were last shown for; a change scrolls the rows back to the top. */
    var wasLoggedIn = false

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onMenuItemClick(item: MenuItem) = CommonUtils.addSpacingDecoration(binding.accountRecyclerView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resetActionBar()
        setTitleRes(R.string.my_account)
        binding.accountRecyclerView.setupWithDecorators(adapter, layoutManager, listOf(itemDecoration))

        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed and
        // reattach when it is recreated.
        accountViewModel
            .userAccountState
            .observe(viewLifecycleOwner, ::observeItems)

        accountViewModel
            .walletState
            .observe(viewLifecycleOwner, ::observeWallet)

        // The question notification is requested again every time the view is created.
        sharedViewModel.getQuestionNotification()
    }

    private fun observeItems(items: AccountItems) {
        // hasLoaded is set only after the list diff is committed, and stays false when the menu is
        // empty; a changed login state then scrolls the rows back to the top (TaskRunnable 21).
        adapter.submitList(items.items) { hasLoaded = items.items.isNotEmpty(); TaskRunnable(21, this, items).run() }
    }

    private fun observeWallet(response: WalletResponse?) {
        // A non-empty wallet id opens the wallet screen. A non-null response with a null or
        // empty id opens the create flow. A null response does nothing.
        if (response?.id?.isNotEmpty() == true)
            getCurrentEntry().navigate(
                ActionGlobalWalletFragment(response)
            )
        else if (response != null)
            CommonUtils.showFragmentWithListener(this, ActionGlobalWalletCreateFragment(response, false))
    }

    private fun handleMenuItemClicks(item: MenuItemData) {
        when (val routerType = item.routerType) {
            // Items without a router type open the account info screen
            null -> getCurrentEntry().navigate(NavigationAction(R.id.action_global_accountInfoFragment))
            Enums.RouterType.REGISTER -> getCurrentEntry().navigate(authAction(isStartWithRegister = true))
            Enums.RouterType.LOGIN -> getCurrentEntry().navigate(authAction())
            // Birthday reminder items take no action from this menu.
            Enums.RouterType.ADD_REMINDER -> Unit
            Enums.RouterType.WALLET -> {
                // Navigation waits for the wallet response, which observeWallet handles.
                accountViewModel.getWallet()
            }
            Enums.RouterType.IVR -> {
                // The IVR visit is tracked before navigating, so it is recorded even if navigation
                // leaves this screen.
                analyticsManager.trackIvrPage(AnalyticsIvrPage.Account)
                getCurrentEntry().navigateByPath(routerType.value)
            }
            Enums.RouterType.RATE -> {
                sendScreenEventWithDefaults("Rate App")

                with(requireContext()) {
                    // packageName is read from the Context and passed with that Context to the
                    // rate dialog config.
                    val packageName = packageName

                    showDialog(factory = { RateAlertDialogConfig(this@with, packageName) })
                }
            }
            Enums.RouterType.FAVORITE -> getCurrentEntry().navigate(NavigationAction(R.id.action_global_collectionDetailFragmentWithoutNavBar))
            Enums.RouterType.COLLECTIONS -> getCurrentEntry().navigate(NavigationAction(R.id.action_global_collectionFragmentWithoutNavBar))
            else -> getCurrentEntry().navigateByPath(routerType.value)
        }
    }
}
