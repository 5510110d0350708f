/*
 * Shows a refund request form for one order product, loads its refund options through the view
 * model, and submits the chosen reason, sub-reason, description and refund channel. The tokens
 * come from arguments parsed out of the bundle. The loaded RefundModel is cached in refundModel
 * and fills both spinners. Entry 0 of each spinner is a "choose" placeholder, so a selected
 * position maps to list index minus one. The submit button runs a chain of checks before calling
 * submitRefund, which fragment results or wallet verification can also reach later. Once the view
 * model posts a refund message, a result view replaces the form and the same button goes back.
 */
package com.rallemex.rallemex.order

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.rallemex.rallemex.R
import com.rallemex.rallemex.wallet.create.WalletCreateVerifyFragment
import com.rallemex.rallemex.wallet.domain.WalletRefundOrCancelArgs
import com.rallemex.rallemex.wallet.refund.WalletFastRefundAndCancelBSDialogAction
import com.rallemex.rallemex.wallet.refund.WalletFastRefundAndCancelSheet
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.corev2.widget.CSClickableSpan
import com.seltavel.codex.models.OrderRefundMessage
import com.seltavel.codex.models.RefundModel
import com.seltavel.codex.models.WalletRefundType
import com.seltavel.codex.models.order.RefundType
import com.seltavel.codex.models.order.WalletTrackingData
import com.seltavel.network.BaseMessage
import unnamed.ActivityChecks
import unnamed.ActivityHost
import unnamed.BaseFragment
import unnamed.BoldTypefaceSpan
import com.rallemex.rallemex.order.OrderRefundViewModel
import unnamed.OrderTrackSpinnerAdapter
import unnamed.StoreNavigationDirections
import unnamed.WalletKeyboard
import unnamed.WalletNavigation
import unnamed.showDialog
import unnamed.viewBindingOf

class OrderRefundFragment : BaseFragment() {

    /**
     * Assigned in the no-argument onViewCreated; a refund submission before that throws.
     */
    private lateinit var vm: OrderRefundViewModel

    internal val binding by viewBindingOf(ViewBindingFactory()) { }
    /**
     * Parsed lazily from the arguments bundle, so first access needs the arguments set by
     * newInstance.
     */
    private val args by lazy { readArgs(this) }
    /**
     * Created once and reused each time the reason spinner gets a new adapter.
     */
    private val reasonListener by lazy { createReasonListener(this) }
    internal val emptyListener by lazy { createEmptyListener() }
    /**
     * Semi-bold typeface for highlighted result text; first access needs an attached context.
     */
    private val boldTypeface by lazy { createTypeface(this) }

    /**
     * Last model posted by the view model, and null until loading finishes. While it is null, the
     * contract link uses an empty URL and submitRefund throws on the !!.
     */
    internal var refundModel: RefundModel? = null
    /**
     * False when the model has exactly one reason; the reason spinner is then hidden and
     * reasons[0] is used directly.
     */
    private var multipleReasons = true


    override fun layout() = R.layout.order_refund_fragment
    override fun screenName(): Nothing? = null


    override fun onResume() {
        super.onResume()
        Log.i("MyLogger", "OnResume")
    }

    override fun onStart() {
        super.onStart()
        Log.i("MyLogger", "onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receives the refund channel chosen in the fast refund sheet that is opened for
        // MULTIPLE_REFUND orders.
        setFragmentResultListener("WalletFastRefundBSDialog") { requestKey, bundle ->
            onFastRefundSelection(this, requestKey, bundle)
        }

        // Any result under this key submits a wallet refund; the bundle contents are not read.
        setFragmentResultListener("Wallet") { requestKey, bundle -> onWalletSelection(this, requestKey, bundle) }

        // A completed wallet verification also submits a wallet refund.
        WalletCreateVerifyFragment.setOnVerifiedListener(this) { onWalletVerified(this) }

    }

    override fun onViewCreated() {
        ActivityChecks.verify(activity is ActivityHost)

        // Registers the interactor on the view model before any observer or load call relies on
        // it.
        vm = viewModels<OrderRefundViewModel>().value.apply {
            registerInteractor(coreInteractor)
        }

        // Strips every colon from the label string.
        binding.orderNumberLabel.text = getString(R.string.order_number).replace(":", "")

        setupContractCheckbox()

        binding.submitButton.setOnClickListener { view -> onSubmitClicked(this, view) }

        observe(vm.refundModelLiveData) { bindRefundModel(this, it) }
        observe(vm.refundMessageLiveData) { bindOrderMessage(this, it) }
        observe(vm.errorLiveData) { showWarningDialog(this, it) }

        // Starts loading; the results arrive through the three observers registered above.
        vm.loadRefundModel(args.orderProductToken, args.customerToken)

    }

    private fun setupContractCheckbox() {
        // The link phrase is inserted into the sentence through the format argument and also
        // handed to setLinkedText.
        val links = arrayOf(resources.getString(R.string.order_refund_approve_checkbox_link))

        val text = resources.getString(R.string.order_refund_approve_checkbox, links[0])
        val linkSpan = object : CSClickableSpan() {
            override fun onClickSpan(widget: View) {
                // Opens the contract page modally with the model's contract URL, or an empty
                // string if the model has not loaded yet.
                findNavController()
                    .navigate(
                        StoreNavigationDirections.openKvkkWebFragment(
                            refundModel?.contractUrl ?: "",
                            "",
                            isModal = true
                        )
                    )
            }

        }
        // Passes both the navigation span and a span that toggles the contract checkbox.
        binding.contractText.setLinkedText(text, links, linkSpan, createCheckboxSpan(binding.refundOrderContractCheckbox))
    }

    private fun createCheckboxSpan(appCompatCheckBox: AppCompatCheckBox) = CheckboxLinkSpan(appCompatCheckBox, this)

    private fun handleFastRefundAction(bundle: Bundle) {
        // A missing action or any other subtype matches no branch, and nothing is submitted.
        when (bundle.getParcelable<WalletFastRefundAndCancelBSDialogAction>("WalletFastRefundBSDialog")) {
            is WalletFastRefundAndCancelBSDialogAction.OnSelectedWallet -> submitRefund(WalletRefundType.WALLET)
            is WalletFastRefundAndCancelBSDialogAction.OnSelectedCard -> submitRefund(WalletRefundType.CREDIT_CARD)
        }
    }

    private fun submitRefund(refundType: WalletRefundType) {
        // Spinner position 0 is the placeholder, so position 2 selects reasons[1]. With a single
        // reason, the hidden spinner is ignored and reasons[0] is used.
        val reasonModel = refundModel!!.reasons[if (!multipleReasons) 0 else binding.reasonSpinner.selectedItemPosition - 1]
        val reasonCode = reasonModel.id
        // The sub-reason is sent by its id, using the same minus-one offset: sub-reason position 1
        // gives subReasons[0].
        val reasonName = reasonModel.subReasons!![binding.subReasonSpinner.selectedItemPosition - 1].id

        // All fields come from the launch arguments except the typed description, the reason codes
        // and the chosen channel.
        vm.createRefund(
            args.orderProductToken,
            args.orderToken,
            args.customerToken,
            reasonCode,
            reasonName,
            binding.descriptionInput.text.toString(),
            args.quantity,
            args.amount,
            args.note,
            refundType
        )
    }

    private fun getBoldTypeface(): Typeface = boldTypeface

    companion object {

        fun newInstance(
            orderProductToken: String,
            orderToken: String,
            customerToken: String,
            quantity: Int?,
            amount: Double?,
            note: String?,
            walletTrackingData: WalletTrackingData
        ): OrderRefundFragment {
            // Packs every value into one parcelable under the key that readArgs later reads.
            val fragment = OrderRefundFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                "WalletRefundOrCancelArgs",
                WalletRefundOrCancelArgs(
                    orderProductToken,
                    orderToken,
                    customerToken,
                    -1,
                    quantity,
                    amount,
                    note,
                    walletTrackingData
                )
            )
            fragment.arguments = bundle
            return fragment
        }

        private fun createEmptyListener() = EmptySpinnerListener()

        /**
         * Wraps the font resource in a normal-style typeface.
         */
        private fun createTypeface(fragment: OrderRefundFragment) = Typeface.create(
            ResourcesCompat.getFont(fragment.requireContext(), R.font.open_sans_semibold),
            Typeface.NORMAL
        )

        private fun createReasonListener(fragment: OrderRefundFragment): ReasonSpinnerListener {
            return ReasonSpinnerListener(fragment)
        }

        private fun bindRefundModel(fragment: OrderRefundFragment, model: RefundModel?) {
            // A null model is ignored and leaves the current form as it is.
            model?.also {

                fragment.apply {
                    refundModel = it

                    binding.productImage.setImageURI(it.imageUrl)
                    binding.orderNumberText.text = it.orderNumber.toString()
                    binding.productNameText.text = it.productName

                    // Exactly one reason: skip the reason spinner and fill the sub-reasons at
                    // once.
                    if (it.reasons.size == 1) {
                        multipleReasons = false

                        val reasonList = mutableListOf<String>()
                        // A missing reason or sub-reason list leaves only the placeholder entry.
                        val l = it.reasons[0]?.subReasons?.map{ it.name } ?: listOf()
                        reasonList.addAll(l)
                        // The placeholder goes first, so sub-reason positions are offset by one.
                        reasonList.add(
                            0,
                            context?.getString(
                                R.string.sp_general_choose
                            ) ?: ""
                        )
                        with(binding.subReasonSpinner) {
                            adapter = OrderTrackSpinnerAdapter(fragment.context, R.layout.ordertrack_more_spinner_row, reasonList)

                            onItemSelectedListener = emptyListener
                        }

                        // Reason id 497 hides the description and clears any typed text; every
                        // other id shows it.
                        if (it.reasons[0]!!.id != 497) {
                            binding.descriptionInput.visibility = View.VISIBLE
                        } else {
                            binding.apply {
                                descriptionInput.visibility = View.GONE
                                descriptionInput.text.clear()
                            }
                        }
                        binding.selectedReasonText.visibility = View.VISIBLE
                        binding.subReasonLayout.visibility = View.VISIBLE

                        binding.reasonLabel.visibility = View.GONE
                        binding.reasonSpinnerLayout.visibility = View.GONE

                        binding.selectedReasonText.text = it.reasons[0]!!.name
                    } else {
                        // Zero or several reasons: fill the reason spinner and build the
                        // sub-reasons only after a selection.
                        multipleReasons = true

                        val reasonList = mutableListOf<String>()
                        val l = it.reasons.map{ it.name }
                        reasonList.addAll(l)
                        reasonList.add(0, context?.getString(R.string.sp_general_choose) ?: "")

                        with(binding.reasonSpinner) {
                            adapter = OrderTrackSpinnerAdapter(fragment.context, R.layout.ordertrack_more_spinner_row, reasonList)
                            // ReasonSpinnerListener builds the sub-reason list once a real reason
                            // is picked.
                            onItemSelectedListener = reasonListener
                        }
                    }
                }
            }
        }

        private fun bindOrderMessage(fragment: OrderRefundFragment, refundMessage: OrderRefundMessage?) {
            // Only a non-null message passes the type check; null leaves the form on screen.
            when (refundMessage) {
                is OrderRefundMessage -> {
                    fragment.apply {
                        binding.formLayout.visibility = View.GONE
                        binding.resultLayout.visibility = View.VISIBLE

                        val message = SpannableString(refundMessage.text)

                        // Each highlight is bolded at its first occurrence only, and an empty or
                        // absent highlight is skipped. For text "Refund of 50 TL created" and
                        // highlight "50 TL", the span runs from index 10 to 15.
                        if (refundMessage.primaryHighlight.isNotEmpty()) {
                            if (refundMessage.text.indexOf(refundMessage.primaryHighlight) != -1) {
                                val start = refundMessage.text.indexOf(refundMessage.primaryHighlight)
                                message.setSpan(
                                    BoldTypefaceSpan(fragment.getBoldTypeface()),
                                    start,
                                    start + refundMessage.primaryHighlight.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                        if (refundMessage.secondaryHighlight.isNotEmpty()) {
                            if (refundMessage.text.indexOf(refundMessage.secondaryHighlight) != -1) {
                                val start = refundMessage.text.indexOf(refundMessage.secondaryHighlight)
                                message.setSpan(
                                    BoldTypefaceSpan(fragment.getBoldTypeface()),
                                    start,
                                    start + refundMessage.secondaryHighlight.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                        if (refundMessage.tertiaryHighlight.isNotEmpty()) {
                            if (refundMessage.text.indexOf(refundMessage.tertiaryHighlight) != -1) {
                                val start = refundMessage.text.indexOf(refundMessage.tertiaryHighlight)
                                message.setSpan(
                                    BoldTypefaceSpan(fragment.getBoldTypeface()),
                                    start,
                                    start + refundMessage.tertiaryHighlight.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                        binding.resultMessageText.text = message
                        // Relabels the submit button; on the next tap, onSubmitClicked sees the
                        // visible result layout and goes back.
                        binding.submitButton.setText(R.string.ordertrack_pagename)
                    }
                }
            }
        }

        private fun showWarningDialog(fragment: OrderRefundFragment, message: BaseMessage?) {
            // Fills the dialog through configureWarningDialog on the supplied builder.
            fragment.showDialog { fragment.configureWarningDialog(message, this) }
        }

        private fun OrderRefundFragment.configureWarningDialog(
            message: BaseMessage?,
            dialog: CSMaterialAlertDialogBuilder
        ) {
            // A null message gives an empty title and body.
            dialog.setTitle(message?.title ?: "")
            dialog.setMessage(message?.message ?: "")
            // The dialog cannot be cancelled, so the only way out is the okay button, which leaves
            // the screen.
            dialog.setCancelable(false)
            dialog.setPositiveButton(R.string.warning_okay) { di, which -> onWarningOkay(this, di, which) }
        }

        private fun onWarningOkay(fragment: OrderRefundFragment, di: DialogInterface, which: Int) {
            fragment.pressBack()
        }

        private fun onFastRefundSelection(fragment: OrderRefundFragment, requestKey: String, bundle: Bundle) {
            fragment.handleFastRefundAction(bundle)
        }

        private fun onWalletSelection(fragment: OrderRefundFragment, requestKey: String, bundle: Bundle) {
            fragment.submitRefund(WalletRefundType.WALLET)
        }

        private fun onWalletVerified(fragment: OrderRefundFragment) {
            fragment.submitRefund(WalletRefundType.WALLET)
        }

        /**
         * The checks run in order and stop at the first one that applies. A shown result goes
         * back. An unchosen reason or sub-reason opens that spinner. An unchecked contract shows a
         * notice. A visible but blank description gets an error background. Only after all of
         * these does a refund start.
         */
        private fun onSubmitClicked(fragment: OrderRefundFragment, view: View) {
            fragment.apply {
                if (binding.resultLayout.visibility == View.VISIBLE) {
                    pressBack()
                } else if (binding.reasonSpinner.selectedItemPosition == 0) {
                    binding.reasonSpinner.performClick()
                } else if (binding.subReasonSpinner.selectedItemPosition == 0) {
                    binding.subReasonSpinner.performClick()
                }
                else
                    if (!binding.refundOrderContractCheckbox.isChecked) {
                    showDialog {
                        showContractDialog(this)
                    }
                } else {
                    // Hides the keyboard before the description check and the submission.
                    WalletKeyboard.hide(this)
                    if (binding.descriptionInput.visibility == View.VISIBLE && binding.descriptionInput.text.toString().isBlank()) {
                        // INPUT BORDER COLOR KIRMIZI ATANMASI GEREKIYOR
                        binding.descriptionInput.setBackgroundResource(R.drawable.bg_refund_spinner_error)
                    } else {
                        // The launch arguments choose the channel. MULTIPLE_REFUND lets the user
                        // pick in a sheet whose answer comes back through the
                        // WalletFastRefundBSDialog result. The other two submit directly, and any
                        // other value does nothing.
                        when(args.walletTrackingData.refundType) {
                            RefundType.MULTIPLE_REFUND -> WalletNavigation.navigate(
                                fragment,
                                WalletFastRefundAndCancelSheet.newInstance(fragment.args)
                            )
                            RefundType.CREDIT_CARD -> fragment.submitRefund(WalletRefundType.CREDIT_CARD)
                            RefundType.WALLET -> fragment.submitRefund(WalletRefundType.WALLET)
                            else -> {  }
                        }
                    }
                }
            }
        }


        private fun showContractDialog(builder: CSMaterialAlertDialogBuilder) {
            builder.apply {
                setTitle(R.string.warning_info)
                setMessage(R.string.order_refund_valid_contract)
                // A null listener just dismisses the dialog.
                setPositiveButton(R.string.warning_okay, null)
            }
        }


        private fun readArgs(fragment: OrderRefundFragment): WalletRefundOrCancelArgs {
            // Throws if the arguments or the parcel are missing, or if the parcel is another type.
            val args: Parcelable = fragment.requireArguments().getParcelable("WalletRefundOrCancelArgs")!!
            return args as WalletRefundOrCancelArgs
        }

    }

}
