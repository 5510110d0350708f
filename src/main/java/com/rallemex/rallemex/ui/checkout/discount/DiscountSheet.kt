/*
 * A bottom sheet where the user types a discount code and applies it through DiscountViewModel. A
 * validated tap posts the code without the user's permit, while the discount button posts it with
 * the permit only after an OK in a confirmation dialog. applyDiscount runs the view model's post
 * use case and hands the result to onDiscountResult. The sheet then reacts to the view model's
 * flow: it shows or hides loading, shows errors, or on success closes itself, posts a
 * "DiscountSheet" fragment result and tells the host activity.
 */
package com.rallemex.rallemex.ui.checkout.discount

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.DiscountPostUseCase
import com.rallemex.rallemex.ui.extensions.validator
import checkout.discount.DiscountViewModel
import databinding.SheetDiscountBinding
import app.sheet.BaseSheet
import validation.FormValidator
import dialogs.DialogHelper
import validation.LengthRule
import java.util.concurrent.TimeUnit

class DiscountSheet : BaseSheet(5) {

    override fun getScreenName(): String {
        return "Discount Code Add"
    }


    private val binding by viewBinding(SheetDiscountBinding::bind)
    /** On a valid code: the typed code is stored, then applied without the user's permit (the first commit's kind 11 of its merged thunk). */
    private val validator: FormValidator by validator {
        couponCode = binding.couponCode.text?.toString()
        applyDiscount(false)
    }
    private val viewModel by viewModels<DiscountViewModel>()

    /**
     * This holds the code being submitted, and it is set right before each applyDiscount call.
     */
    private var couponCode:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits, but it starts after at most one second.
        postponeEnterTransition(1, TimeUnit.SECONDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validator.addRule(binding.couponCode, LengthRule(5, R.string.valid_require_field, R.string.valid_min_5_required))
        // A tap posts the code only if the field passes the length rule; otherwise the validator's
        // messages are shown.
        binding.couponCodeText.setOnClickListener { validator.validate() }

        viewModel.flow.observe(viewLifecycleOwner, {when (it) {
            DiscountState.ShowLoading ->  loadingDialog.show()
            DiscountState.HideLoading -> loadingDialog.dismiss()
            is DiscountState.OnPostSuccess -> {
                dismiss()
                // The key and "success" must match the ones read in setListener.
                parentFragmentManager.setFragmentResult("DiscountSheet", bundleOf("success" to true))
                // The host activity must implement DiscountListener, or this cast throws.
                requireNotNull((requireActivity() as DiscountListener)).onSuccessNewDiscount(it.postResponse) }
            is DiscountState.OnError -> showMessage(it.errorMsg)
        }})

        binding.discountBtn.setOnClickListener {
            // This path skips the length rule: on OK, whatever text is in the field is posted with
            // the permit.
            DialogHelper.showAlert(this, true, { builder ->
                builder.setMessage(getString(R.string.discount_code_dialog))
                builder.setPositiveButton(R.string.warning_okay) { _, _ ->
                    couponCode = binding.couponCode.text?.toString()
                    applyDiscount(true)
                }
            })
        }
    }

    fun applyDiscount(userPermit: Boolean = false) {
        // A null code is sent as an empty string, and the returned subscription is handed to the
        // view model to track.
        viewModel.trackDisposable(viewModel.postUseCase.execute(DiscountPostUseCase.Request(
            couponCode ?: "", userPermit
        )) { viewModel.onDiscountResult(it) })
    }

    companion object {
        /** Calls [fragmentAction] with true once a code was applied on this sheet, while [fragment]'s view lives. */
        fun setListener(fragment: Fragment, fragmentAction: (Boolean) -> Unit) {
            // This needs the fragment's view to exist, and it hears the sheet only if the sheet
            // shares this parent fragment manager.
            fragment.parentFragmentManager.setFragmentResultListener("DiscountSheet", fragment.viewLifecycleOwner) { _, bundle ->
                fragmentAction(bundle.getBoolean("success"))
            }
        }
    }
}
