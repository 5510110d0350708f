/*
 * Shows the FAQs of the Subject passed in the navigation arguments as an expandable list in which
 * only one group stays open at a time. The fragment registers itself as the list's group-expand
 * listener, and onGroupExpand keeps expandedGroup in step with the list by collapsing the
 * previously open group. The adapter's listener and the deep-link observer both get a
 * SupportDetailClickAction bound to this fragment, with different integer arguments.
 */
package com.rallemex.rallemex.ui.support

import viewbinding.createBinding
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.binding.DualExpandableListBinding
import app.contact.SeoDeepLinkViewModel
import app.contact.SupportDetailClickAction
import app.contact.SupportDetailFragmentArgs
import app.coupon.events.CallbackObserver
import app.inject.InjectableFragment
import app.viewholders.ExpandableDetailAdapter
import com.rallemex.rallemex.network.model.Subject

class SupportDetailFragment : InjectableFragment(17), ExpandableListView.OnGroupExpandListener {

    internal val viewModel: SeoDeepLinkViewModel by viewModels()

    private val binding by createBinding { fragment ->
        // The root view is the expandable list itself.
        val view = fragment.requireView() as ExpandableListView
        DualExpandableListBinding(view, view)
    }

    val navArgs: SupportDetailFragmentArgs by navArgs()

    private val subject: Subject by lazy {
        navArgs.subject
    }

    /**
     * -1 means no group has been expanded yet, so the first expansion has nothing to collapse.
     */
    private var expandedGroup: Int = -1

    override fun getScreenName() = "Support Detail"

    override fun onGroupExpand(groupPosition: Int) {
        // Example: with group 2 open, expanding group 5 collapses 2 and records 5; expanding 2
        // again while it is recorded collapses nothing.
        if (expandedGroup != -1 && groupPosition != expandedGroup) {
            binding.buttonsRecycler.collapseGroup(expandedGroup)
        }
        expandedGroup = groupPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = subject.title

        // The expand listener is set before the adapter, so expansions are tracked from the first
        // one.
        binding.buttonsRecycler.run {
            setOnGroupExpandListener(this@SupportDetailFragment)
            setAdapter(ExpandableDetailAdapter(subject.faqs).also { it.listener = SupportDetailClickAction(this@SupportDetailFragment, 0) })
        }

        viewModel.deepLink.observe(viewLifecycleOwner, CallbackObserver(6, SupportDetailClickAction(this@SupportDetailFragment, 1)))
    }
}
