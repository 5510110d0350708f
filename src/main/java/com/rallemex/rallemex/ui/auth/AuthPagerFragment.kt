/*
 * Hosts the sign-in and sign-up pages in a ViewPager2 with a tab strip. Swiping is disabled, so
 * pages change only through tab taps or code. Navigation args decide the shared-element
 * transition, the required-login banner and whether the screen opens on sign-up. The tab mediator
 * is rebuilt on each view creation and detached when the view binding is destroyed. Result
 * listeners for the email verification sheet are registered there as well.
 */
package com.rallemex.rallemex.ui.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import app.orders.TabPagerAdapter
import app.transition.SharedElementTransition
import renvivo.AuthPagerFragmentArgs
import renvivo.VerifyEmailSheetListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.rallemex.databinding.FragmentAuthBinding
import ui.base.HiltFragmentBase

class AuthPagerFragment : HiltFragmentBase(9) {

    private val args by navArgs<AuthPagerFragmentArgs>()
    /**
     * Detaching on view destruction keeps the mediator from holding the tab layout and pager of a
     * view that no longer exists.
     */
    private val binding by viewBinding(
        FragmentAuthBinding::bind,
        onViewDestroyed = { tabLayoutMediator?.detach() },
    )
    private val tabs by lazy {
        listOf(
            AuthTab.SignIn,
            AuthTab.SignUp,
        )
    }
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * New pages for the pager, in the order of tabs (TabPagerAdapter reads them by position),
     * each with this screen's arguments, which the pages read as their own nav args.
     */
    val fragments: List<Fragment>
        get() = tabs.map { it.newFragment().apply { arguments = this@AuthPagerFragment.arguments } }

    override fun getScreenName(): String? = null

    override fun onAttach(context: Context) {
        // An empty transition name means no shared-element animation, so both transitions stay
        // unset.
        if (args.transitionName.isNotEmpty()) {
            sharedElementEnterTransition = SharedElementTransition()
            sharedElementReturnTransition = SharedElementTransition()
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (args.transitionName.isNotEmpty()) {
            // The root view takes the passed name so it can match the shared element of the screen
            // that opened it.
            ViewCompat.setTransitionName(requireView(), args.transitionName)
        }

        with(binding) {
            with(viewpager) {
                isUserInputEnabled = false
                // A limit of tabs.size (2) keeps both pages alive, so switching tabs does not
                // rebuild a form.
                offscreenPageLimit = tabs.size
                adapter = TabPagerAdapter(this@AuthPagerFragment, 2)
            }

            val isRequiredLogin = args.direction != null
            // The layout's own banner text is kept when no custom text is passed.
            if (isRequiredLogin && args.requiredLoginText.isNotEmpty()) {
                requiredLoginText.text = args.requiredLoginText
            }
            requiredLoginText.isVisible = isRequiredLogin

            // Any earlier mediator is detached before a new one is attached to the recreated
            // views.
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(authTabs, viewpager) { tab, position ->
                tab.setText(tabs[position].titleRes)
            }
            tabLayoutMediator?.attach()
        }

        if (args.isStartWithRegister) {
            // Posting waits until the pager has its adapter and layout. SignUp's ordinal is used
            // as the page index, which works only while it matches its position in tabs (1).
            binding.viewpager.post { binding.viewpager.setCurrentItem(AuthTab.SignUp.ordinal, true) }
        }

        setFragmentResultListener("UserVerifyEmailSheet_RegisterRequest", VerifyEmailSheetListener(this, 0))

        setFragmentResultListener("UserVerifyEmailSheet_LoginRequest", VerifyEmailSheetListener(this, 1))
    }

}
