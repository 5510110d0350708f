package com.rallemex.rallemex.ui.cards.list

import app.datepicker.ActionInvoker
import ui.storedcards.StoredCardAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.model6.CreditCardMessageResponse
import com.rallemex.databinding.FragmentCardsStoredBinding
import app.inject.InjectableFragment
import dialog.DialogHelper
import app.viewholders.CallbackDispatcher
import app.ui3.setAdapterAndLayoutManager
import extensions.setClickAndDisable
import app.util2.AppUtils
import viewbinding.viewBindingFragmentWithCallbacks

class CardsStoredFragment : InjectableFragment(29) {
    override fun getScreenName() = "Saved Cards"

    val viewModel: CardsStoredViewModel by viewModels()

    /** The cards' list lets go of its layout manager (kept for the fragment's life) when the view goes (ActionInvoker kind 7). */
    val binding by viewBindingFragmentWithCallbacks(FragmentCardsStoredBinding::bind, ActionInvoker(7))

    val adapter by lazy {
        StoredCardAdapter()
    }

    private val layoutManager by lazy {
        LinearLayoutManager(this.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reload the cards when a new card has been added
        AppUtils.setResultListener(
            this,
            "CardsStoredFragment_Request"
        ) { _, _ -> viewModel.fetchCreditCards() }
        // Runs on every view creation, so each return to this screen reloads the list as well.
        viewModel.fetchCreditCards()
        binding.apply {
            storedCards.setAdapterAndLayoutManager(adapter, layoutManager)
            addNewCard.setClickAndDisable {
                findNavController().navigate(
                    CardsStoredFragmentDirections
                        .actionCardsStoredFragmentToAddNewCardsFragment(null)
                )
            }
        }
        // Bound to the view lifecycle, so updates stop once the view is destroyed. An empty card
        // list shows the no-data screen. The adapter list is refilled with the cards, and every row is
        // rebound because the whole list is replaced at once.
        viewModel.cards.observe(viewLifecycleOwner) {
            val cards = it.creditCards.orEmpty()
            binding.noDataScreen.isVisible = cards.isEmpty()
            adapter.items.clear()
            adapter.items.addAll(cards)
            adapter.notifyDataSetChanged()
        }
        viewModel.responseMessage.observe(viewLifecycleOwner, ::responseMessageObserver)
    }

    private fun responseMessageObserver(response: CreditCardMessageResponse) {
        DialogHelper.showDialog(this, true, false, { dialog -> CallbackDispatcher(15, response, this)(dialog) })
    }
}
