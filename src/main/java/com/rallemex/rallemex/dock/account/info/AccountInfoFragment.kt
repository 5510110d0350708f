/*
 * Shows the account settings screen as a list of four menu rows, each tagged with a router type,
 * and sends taps to the itemClick extension. The adapter, layout manager and divider decoration
 * are lazy, so they are built once per fragment instance and reused each time the view is
 * recreated, while the view binding lives only as long as the view.
 */
package com.rallemex.rallemex.dock.account.info

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.products.filter.GeneratedFragmentBase
import com.rallemex.databinding.FragmentDockAccountBinding as RecyclerDuoBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.R
import androidx.recyclerview.widget.RecyclerView
import app.ui3.createDividerDecoration
import dock.menu.DockMenuAdapter
import dock.menu.MenuItemData
import app.local.LocalStorage
import app.ui3.setupWithDecorators

class AccountInfoFragment :
    GeneratedFragmentBase(16) {

    /**
     * The delegate binds to the fragment's view, so binding is only usable between onViewCreated
     * and view destruction; the kept layout manager is let go of with the view, so the next view's
     * list can take it.
     */
    private val binding: RecyclerDuoBinding by viewBinding(RecyclerDuoBinding::bind) { it.accountRecyclerView.layoutManager = null }
    lateinit var viewModel: LocalStorage

    override fun getScreenName(): String = "Personal Info"
    /**
     * The bound reference sends every row tap to itemClick with this fragment as receiver, so
     * navigation uses this fragment's nav controller.
     */
    private val adapter: DockMenuAdapter by lazy { DockMenuAdapter(this::itemClick) }
    /**
     * Being lazy, requireContext is first called in onViewCreated, when the fragment is attached;
     * calling it during construction would throw.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val settings: RecyclerView.ItemDecoration by lazy { createDividerDecoration() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setTitleRes(R.string.my_account_setting)

        binding.accountRecyclerView.setupWithDecorators(
            adapter = adapter,
            layoutManager = layoutManager,
            decorators = listOf(settings)
        )

        // The rows show in this order and are rebuilt on every view creation; each routerType must
        // be one that itemClick handles, because any other type falls to its else branch and the
        // tap does nothing.
        val items = listOf(
            MenuItemData(
                iconRes = R.drawable.vc_dock_account_info_sub,
                titleRes = R.string.left_my_info,
                routerType = RouterType.USERINFO
            ),
            MenuItemData(
                iconRes = R.drawable.vc_dock_change_password,
                titleRes = R.string.toolbar_changepassword,
                routerType = RouterType.CHANGEPASSWORD
            ),
            MenuItemData(
                R.string.contact_settings_title,
                R.drawable.vc_dock_contact_permission,
                RouterType.CONTACT_SETTINGS
            ),
            MenuItemData(
                titleRes = R.string.exit,
                iconRes = R.drawable.vc_dock_logout,
                routerType = RouterType.LOGOUT
            )
        )

        adapter.submitList(items)
    }
}
