package com.rallemex.rallemex.credit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.creditflow.CreditItemDecoration
import app.inject.InjectableFragment
import menu.CreditMenuListener as ActionMenuProvider
import app.recycler.CreditItemAdapter
import app.credit.CreditAdapter
import app.credit.CreditHeaderAdapter
import app.ui3.setupWithDecorator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.extensions.addMenuProviderSafely
import com.rallemex.databinding.CreditFragmentBinding

/**
 * The handlers reach viewModel4 through their receiver, which is why it is not private.
 */
class CreditFragment : InjectableFragment(10) {

    /**
     * The adapter and layout manager are detached on view destruction so the RecyclerView does not
     * stay held by the lazy creditAdapter, and the kept layout manager can serve the next view.
     */
    private val binding by viewBinding(
        CreditFragmentBinding::bind,
        onViewDestroyed = { it.secondary.adapter = null; it.secondary.layoutManager = null }
    )

    /** The screen's views, for the tasks it posts. */
    val viewBinding: CreditFragmentBinding get() = binding

    val viewModel4: CreditViewModel by viewModels()

    val headerAdapter by lazy {
        CreditHeaderAdapter(
            listener = CreditHeaderActionHandler(this)
        )
    }

    val offerAdapter by lazy {
        CreditAdapter(
            listener = CreditOfferActionHandler(this)
        )
    }

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    private val tooltipBalloon by lazy { CreditItemDecoration() }

    /**
     * One adapter combines the header and offer adapters, so both sections scroll in the single
     * horizontal list.
     */
    val creditAdapter by lazy {
        CreditItemAdapter(headerAdapter, offerAdapter)
    }

    private val menuProvider by lazy { ActionMenuProvider(CreditMenuFaqHandler(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading from onCreate runs once per fragment instance rather than on every view
        // recreation; the null argument means no credit type is selected yet.
        viewModel4.loadHeader(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenuProviderSafely(menuProvider)

        binding.secondary.setupWithDecorator(
            adapter = creditAdapter,
            layoutManager = layoutManager,
            decorator = tooltipBalloon
        )

        // Observing with the view lifecycle owner stops list updates once the view is destroyed.
        viewModel4.state.observe(viewLifecycleOwner) { state -> creditAdapter.submitList(state) }
    }

    override fun getScreenName(): String? = null
}
