/*
 * Hosts the favourites screen. When local storage is ready it shows a three-page ViewPager2 bound
 * to a tab bar; otherwise it shows a logged-out placeholder whose click runs a ViewClickHandler.
 * Menu clicks are passed on to whichever child page is resumed. The add button's later switch to
 * state 2 is shared with CollectionFragmentFactory through delayElapsed. The factory sets it after
 * its delay, and onViewCreated reads it when a view is built again.
 */
package com.rallemex.rallemex.ui.collection

import app.ui.actions2.DispatchingThunk
import common.changeState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionInsetsListener
import app.checkout2.ViewClickHandler
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentCollectionBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setDebouncedClick
import ui.base.HiltFragmentBase
import com.google.android.material.internal.ViewUtils
import javax.inject.Inject
import app.local.LocalStorage
import menu.MenuCallbacks
import app.messages.TabFragmentAdapter
import com.google.android.material.tabs.TabLayoutMediator
import viewbinding.viewBindingFragmentWithCallbacks

@AndroidEntryPoint
class CollectionFragment : HiltFragmentBase(4), MenuCallbacks {
    @Inject
    lateinit var localRepo: LocalStorage
    val binding by viewBindingFragmentWithCallbacks(FragmentCollectionBinding::bind)
    override fun onMenuItemClick(item: MenuItem) {
        // Child pages that are only started or created are skipped. If no page is resumed, or the
        // resumed one does not implement MenuCallbacks, the click is dropped.
        val topFragment = childFragmentManager.fragments.firstOrNull { f -> f.lifecycle.currentState >= Lifecycle.State.RESUMED }
        if (topFragment != null && topFragment is MenuCallbacks) topFragment.onMenuItemClick(item)
    }

    override fun getScreenName(): String? = null

    /**
     * Lives on the fragment rather than the view, so it keeps its value when the view is destroyed
     * and rebuilt.
     */
    var delayElapsed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once each view is created, kind 2 of CollectionFragmentFactory waits 2.5 s, then sets delayElapsed and switches the
        // add button to state 2.
        viewLifecycleOwnerLiveData.observe(this) { if (it != null) CollectionFragmentFactory(this, 2)() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sent on every view creation, so returning to the screen from the back stack sends it
        // again.
        sendScreenEvent("Favorites")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localLoggedState = localRepo.isReady()
        with(binding) {
            // isReady() picks one of two layouts. When it is true, the tabs and pages are shown;
            // when it is false, only the placeholder is shown.
            contentFrame.visibility = if (localLoggedState) View.VISIBLE else View.GONE
            tblCollectionTab.visibility = if (localLoggedState) View.VISIBLE else View.GONE
            favoriteNoData.visibility = if (localLoggedState) View.GONE else View.VISIBLE
            vpCollectionTab.adapter = TabFragmentAdapter(this@CollectionFragment, 3)
            // With three pages, a limit of 2 keeps every other page alive whichever page is
            // current.
            vpCollectionTab.offscreenPageLimit = 2
            (vpCollectionTab.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            TabLayoutMediator(
                tblCollectionTab,
                vpCollectionTab,
                CollectionInsetsListener(this@CollectionFragment)
            ).attach()

            favoriteNoData.apply {
                setBody(getString(R.string.favorite_text_nodata_logout))
                setButtonText(getString(R.string.login))
                setOnClickListener(ViewClickHandler(22, this@CollectionFragment))
            }
            addNewCollection.setDebouncedClick(action = { DispatchingThunk(6, this@CollectionFragment)() })
            // A view created after the delay has already passed gets state 2 at once instead of
            // starting plain.
            if (delayElapsed) addNewCollection.changeState(2)
            ViewUtils.doOnApplyWindowInsets(binding.root, CollectionInsetsListener(this@CollectionFragment))
        }

    }


}
