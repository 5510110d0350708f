package com.rallemex.rallemex.ui.checkout.shared

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.sheet.BaseScreenFragment
import checkout.flow.CheckoutViewModel
import com.base.views.CSStepView
import com.rallemex.rallemex.R
import app.local.LocalStorage

abstract class CheckoutFragment(@LayoutRes layoutResource: Int) : BaseScreenFragment(layoutResource) {

    /**
     * Scoped to the activity, so every checkout step fragment shares one view model and its state.
     */
    val checkoutViewModel: CheckoutViewModel by activityViewModels()
    lateinit var factory: LocalStorage

    // Destination id of the checkout step this fragment represents
    private val stepId: Int by lazy {
        // Resolved once per fragment from its navigation destination; with none it falls back to
        // the no-state destination.
        findNavController().currentDestination?.id ?: R.id.noStateCheckoutFragment
    }

    fun getStepView(): CSStepView = requireView().findViewById(R.id.checkoutStepViewId)

    var pendingAction: (() -> Unit)? = null

    // The invoice step runs its own pending action instead of checking the cart again; the other
    // steps go on to the destination that the checked cart gives their step (stepSlots)
    fun proceed() {
        if (stepId != R.id.invoiceFragment) {
            checkoutViewModel.checkShoppingCart(::goToNextStep)
        } else pendingAction?.invoke()
    }

    /** On to the destination that the checked cart gives this step (stepSlots), if any. */
    fun goToNextStep() {
        checkoutViewModel.stepSlots[stepId]?.let { findNavController().navigate(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the entry step starts checkout, once per fragment instance.
        if (stepId == R.id.whereToGoFragment2) {
            checkoutViewModel.startCheckout()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutViewModel.stepsLiveData.observe(viewLifecycleOwner) { steps -> getStepView().setStates(steps.steps) }
        // A new timestamp only redraws the step view; the steps themselves come from the observer
        // above.
        checkoutViewModel.timestampFlow.observe(viewLifecycleOwner) { getStepView().invalidate() }
    }
}
