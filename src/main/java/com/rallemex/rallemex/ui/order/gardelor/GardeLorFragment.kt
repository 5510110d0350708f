/*
 * Lets a guest look up an order by email and order number. The button only runs the validator, and
 * its callback calls viewModel.trackOrder with the two field texts when its argument is non-null.
 * Each order the view model emits opens the order detail screen with the response as its argument.
 * The IVR row is shown only when hasIvr is true, and tapping it opens UserVerifyEmailSheet.
 */
package com.rallemex.rallemex.ui.order.gardelor

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import api.error.ApiError

import by.kirich1409.viewbindingdelegate.viewBinding

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import com.rallemex.databinding.FragmentGardeLorBinding

import dagger.hilt.android.AndroidEntryPoint

import ui.base.HiltFragmentBase

import app.orderdetail.OrderDetailFragment2Args

import validation.EmailValidator
import validation.LengthRule

@AndroidEntryPoint
class GardeLorFragment : HiltFragmentBase(20) {

    private val viewModel by viewModels<GardeLorViewModel>()
    override fun getScreenName(): String? = "Guest Order Track"
    private val binding by viewBinding(FragmentGardeLorBinding::bind)
    /**
     * The email text goes first and the order number second, matching trackOrder's customerInfo
     * and orderNo parameters.
     */
    private val validator by validator {
        if (it != null) viewModel.trackOrder(binding.guestEmail.text.toString(), binding.guestOrderNo.text.toString())
    }

    // Shows the request error and clears the loading flag.
    override fun showAlert(it: ApiError?) {
        showErrorMessage(it?.message)
        hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(R.string.order_tracking)

        validator.apply {
            addRule(binding.guestOrderNo, LengthRule(5, R.string.valid_require_field, R.string.valid_min_5_required))
            addRule(binding.guestEmail, EmailValidator())
        }

        // The request is never sent from here directly, only from the validator callback.
        binding.guestOrderCheck.setOnClickListener { validator.validate() }

        binding.guestRegister.setOnClickListener {
            findNavController().navigate(R.id.loginFragment)
        }

        viewModel.order.observe(viewLifecycleOwner, ::observeOrder)

        viewModel.hasIvr.observe(viewLifecycleOwner, ::observeIvr)

        UserVerifyEmailSheet.setResultListener(this, ::onResultUserVerifyEmailSheet)
    }

    private fun observeOrder(response: GuestOrderResponse) {
        val args = OrderDetailFragment2Args(guestOrderResponse = response)
        findNavController().navigate(R.id.orderDetailFragment2, args.toBundle())
    }

    private fun observeIvr(hasIvr: Boolean) {
        val ivrLayout = binding.layoutIvr.root
        ivrLayout.isVisible = hasIvr
        // The listener is set again on every hasIvr emission, replacing the previous one, even
        // when the row is hidden.
        ivrLayout.setOnClickListener {
            UserVerifyEmailSheet().show(childFragmentManager, null)
        }
    }

    private fun onResultUserVerifyEmailSheet(event: UserVerifyEmailViewModel.Event) {
        // A VerifiedPhone result reruns validation, so a form that passes is submitted again
        // without another tap. Dismiss does nothing.
        when (event) {
            is UserVerifyEmailViewModel.Event.VerifiedPhone -> validator.validate()
            UserVerifyEmailViewModel.Event.Dismiss -> Unit
        }
    }
}
