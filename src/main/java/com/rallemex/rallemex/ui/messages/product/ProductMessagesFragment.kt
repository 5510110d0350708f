/*
 * Shows a paged list of product questions from ProductMessagesViewModel, with a loading row added
 * after the questions through a ConcatAdapter. onViewCreated builds the layout manager first, then
 * the endless scroll listener that needs it, wires both to the RecyclerView, observes the view
 * state and asks for page 1. Later pages are requested by the scroll listener. Each state update
 * replaces the list and switches between the list and a no-data view whose click opens search.
 * Item clicks are routed by type to a bottom sheet, a warning dialog or a link.
 */
package com.rallemex.rallemex.ui.messages.product

import app.home.adapters.LoadingRowAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.products.filter.GeneratedFragmentBase
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentProductMessagesBinding
import app.ixmetor.IxmeTorData
import app.ui3.DimensionUtils
import product.messages.AskOtherQuestion
import product.messages.OnBranchClicked
import product.messages.OnProductDetail
import product.messages.ProductMessagesBase
import product.messages.ProductMessagesViewModel
import product.messages.QuestionAdapter
import product.messages.ViewState
import app.navigation.directions.ActionGlobalSearchFragment
import app.navigation.directions.buttonSheetAction
import app.ui3.intOrZero
import app.ui3.setupWithScrollListenerAndDecorators
import links.navigateToLink
import navigation.navController
import androidx.recyclerview.widget.ConcatAdapter
import viewbinding.viewBindingFragmentWithCallbacks
import app.player.PlayerActions

class ProductMessagesFragment : GeneratedFragmentBase(18) {
    private val viewModel by viewModels<ProductMessagesViewModel>()

    private val productMessagesAdapter: QuestionAdapter by lazy {
        QuestionAdapter(::handleClick)
    }

    private val binding by viewBindingFragmentWithCallbacks(FragmentProductMessagesBinding::bind, PlayerActions(13))
    private val loader by lazy { LoadingRowAdapter() }
    /**
     * The questions adapter comes first, so the loading row always sits below the last question.
     */
    private val listAdapter by lazy { ConcatAdapter(productMessagesAdapter, loader) }
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var itemDecoration: app.ui.EndlessScrollListener

    private fun createItemDecoration(): app.ui.EndlessScrollListener =
        object : app.ui.EndlessScrollListener(layoutManager) {
            // The page number from the scroll listener goes straight to the view model.
            override fun onLoadMore(page: Int) = viewModel.loadMessages(page)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(context)
        // Must run after layoutManager is assigned, because createItemDecoration reads that
        // lateinit field and would throw if it were unset.
        itemDecoration = createItemDecoration()
        binding.productMessages.setupWithScrollListenerAndDecorators(
            listAdapter,
            layoutManager,
            itemDecoration,
            emptyList()
        )

        with(viewModel) {
            state.observe(viewLifecycleOwner, ::observeState)
            // Only the first page is requested here; onLoadMore requests the pages after it.
            loadMessages(1)
        }
    }

    private fun observeState(state: ViewState) {
        productMessagesAdapter.submitList(state.messages)
        // The no-data view and the list are never visible together: one is shown exactly when the
        // other is hidden.
        binding.noData.isVisible = !state.isSuccess
        binding.productMessages.isVisible = state.isSuccess

        binding.noData.setButtonText(state.noDataBtnText)
        binding.noData.setBody(state.noDataMessage)

        // Set again on every state update, which replaces the previous listener rather than adding
        // another.
        binding.noData.setOnClickListener {
            navController().navigate(ActionGlobalSearchFragment(null))
        }
    }

    private fun handleClick(click: ProductMessagesBase) = when (click) {
        is AskOtherQuestion -> {
            // When the seller can take a question, the bottom sheet gets the product id converted
            // by intOrZero; otherwise a warning dialog opens.
            if (click.data.questionCanBeAskedToSeller) navController().navigate(
                buttonSheetAction(
                    click.data.product.id.intOrZero()
                )
            ) else {
                IxmeTorData()
                    .apply {
                        iconResId = R.drawable.vc_warning_orange
                        iconSize = DimensionUtils.dpToPx(80)
                        subtitleText =
                            viewModel.state.value?.noNewQuestionsAllowedMessage.orEmpty()
                        subtitleColor = android.R.color.black
                        closeVisible = true
                    }
                    .show(this)
            }
        }

        is OnProductDetail -> navController().navigateToLink(
            click.data.product.url
        )
        is OnBranchClicked -> navController().navigateToLink(
            click.data.branch.url
        )
        // ProductMessagesBase is a Java class, so the three kinds above are not known to be all.
        else -> Unit
    }

    /**
     * Only changes the loading row; it does not call loadMessages.
     */
    override fun onRetry() {
        loader.setItem(true)
    }

    override fun getScreenName(): String? = null

    /**
     * Clears the loading row and leaves the question list untouched.
     */
    override fun dismissAll() {
        loader.clear()
    }
}
