/*
 * Shows an order's survey: it asks the view model to load the survey from two navigation
 * arguments, then lets the view model's state decide what the screen shows. The state LiveData
 * switches between the question list, a completed or expired panel, result dialogs and a
 * verification flow. The items LiveData fills the list adapter. Taps on answers go through the
 * adapter to selectAnswer, which changes the selection and publishes the items again. A successful
 * verification calls sendRequest again, so the survey is loaded once more.
 */
package com.rallemex.rallemex.ui.order.survey

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import by.kirich1409.viewbindingdelegate.viewBinding

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.OrderCodeType
import com.rallemex.rallemex.network.usecases.order.OrderSurveyUseCase
import com.rallemex.databinding.FragmentOrderSurveyBinding

import app.deeplink.navigateToMainPage
import app.ixmetor.ButtonStyle
import dialogs.CsDialogAction
import app.ixmetor.IxmeTorData
import app.ui3.dpToPx
import app.inject.InjectableFragment
import javax.inject.Inject
import app.util3.CommonUtils
import com.seltavel.codex.models.CustomerVerify
import app.model6.SurveyItem
import com.rallemex.rallemex.network.model.StatusMessage
import app.survey.SurveyItemAdapter
import navigation.NavigationHelper
import app.order.survey.OrderSurveyFragmentArgs
import app.order.survey.OrderSurveyScrollListener
import app.text2.Futures
import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy

class OrderSurveyFragment: InjectableFragment(16) {

    override fun getScreenName(): String? = null

    @Inject
    lateinit var orderVerificationStrategy: OrderVerificationStrategy

    private val binding by viewBinding(FragmentOrderSurveyBinding::bind)

    private val viewModel: OrderSurveyViewModel by viewModels()
    private val args: OrderSurveyFragmentArgs by navArgs()

    /**
     * Lazy, so viewModel is in place before it is used. Each answer tap goes to selectAnswer,
     * which selects only the tapped answer within its question and clears the warnings on that
     * question's answers.
     */
    private val adapter by lazy { SurveyItemAdapter(viewModel::selectAnswer) }
    private val scrollListener by lazy { OrderSurveyScrollListener(this) }

    override fun onDestroyView() {
        // The scroll listener is a fragment field and lives across views. It is detached here and
        // attached again in onViewCreated, so each list holds it once.
        binding.questions.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to the view's lifecycle, so a rebuilt view does not get
        // duplicate observers.
        viewModel.state.observe(viewLifecycleOwner, ::onViewModelStateChanged)
        viewModel.items.observe(viewLifecycleOwner, ::onListStateChanged)

        with(binding) {
            questions.adapter = adapter
            questions.addOnScrollListener(scrollListener)
        }

        // Called last, after the observers and the adapter are in place.
        sendRequest()
    }

    private fun sendRequest() {
        // If either argument is null, nothing is requested and no state arrives to change the
        // layout.
        if (args.p1 != null && args.p2 != null) {
            viewModel.loadSurvey(args.p1!!, args.p2!!)
        }
    }

    private fun onViewModelStateChanged(state: OrderSurveyUseCase.Result) {

        when (state) {
            is OrderSurveyUseCase.Result.Survey -> handleShowQuestions(state)
            is OrderSurveyUseCase.Result.Success -> handleNavigateHome(state.name, state.statusMessage, isExpired = false)
            is OrderSurveyUseCase.Result.Expired -> handleNavigateHome(state.name, state.statusMessage, isExpired = true)
            is OrderSurveyUseCase.Result.Error -> handleShowError(state)
            is OrderSurveyUseCase.Result.OnVerify -> {
                // An OnVerify result without a customer is ignored.
                state.customer?.let(::onVerifyState)
            }

            is OrderSurveyUseCase.Result.SurveySubmitted -> handleSurveySubmitted(state)
        }
    }

    private fun handleShowQuestions(state: OrderSurveyUseCase.Result.Survey) {
        state.data.deliverySurvey?.name?.let(::setTitleString)

        with(binding) {
            containerAlert.visibility = View.GONE
            questions.visibility = View.VISIBLE
            space.visibility = View.GONE
            productCommentSend.visibility = View.VISIBLE
            productCommentSend.setText(R.string.order_survey_send_text)
            // The same button is reused by handleNavigateHome, which replaces this listener with
            // navigation home.
            productCommentSend.setOnClickListener { viewModel.submit() }
        }
    }

    private fun handleSurveySubmitted(
        state: OrderSurveyUseCase.Result.SurveySubmitted,
    ) {
        val message = state.message
        // Only an explicit true counts as success, so a null flag shows the failure dialog. A null
        // message falls back to a local string in both branches.
        if (state.success == true)
            IxmeTorData(
                iconResId = R.drawable.vc_dialog_success,
                iconSize = 70.dpToPx,
                subtitleText = message ?: getString(R.string.order_survey_success_title),
                dismissible = false,
                primaryText = getString(R.string.goto_home),
                primaryStyle = ButtonStyle().apply {
                    accentColor = R.color.cs_green
                    textColor = R.color.white
                },
                fullWidthPrimary = true,
                closeClickAction = CsDialogAction { dismiss() },
                primaryClickAction = CsDialogAction {
                    // The dialog is closed before navigating away.
                    dismiss()
                    navigateToHome()
                }
            ).show(this)
        else
            IxmeTorData(
                iconResId = R.drawable.vc_dialog_fail,
                iconSize = 70.dpToPx,
                subtitleText = message ?: getString(R.string.error_internal),
                dismissible = false,
                closeVisible = true,
                closeClickAction = CsDialogAction { dismiss() }
            ).show(this)
    }

    private fun handleShowError(state: OrderSurveyUseCase.Result.Error) {
        IxmeTorData(
            iconResId = R.drawable.vc_dialog_fail,
            iconSize = 70.dpToPx,
            subtitleText = state.message ?: getString(R.string.error_internal),
            subtitleColor = R.color.product_detail_text_color,
            dismissible = false,
            closeVisible = true,
            closeClickAction = CsDialogAction { dismiss() }
        ).show(this)
    }

    private fun onVerifyState(customer: CustomerVerify) {
        // The observer is registered on every OnVerify result. When verification succeeds,
        // sendRequest reloads the survey with the same arguments. The screen action pops the
        // current back stack entry.
        orderVerificationStrategy.observeResults(
            this,
            generateScreenAction = {
                NavigationHelper.getCurrentEntry(this).popBackStack()
            },
            onSuccess = ::sendRequest
        )

        // Without the order code no verification starts, although the observer above is still
        // registered. The survey's customer is handed over as the verification's own model.
        customer.encryptedOrderCode?.let {
            val verify = app.model6.CustomerVerify(
                customer.encryptedOrderCode, customer.orderPageCustomerVerifyType, customer.maskedPhoneNumber,
                customer.verificationTitle, customer.verificationMessage
            )
            // it is the non-null encrypted order code, sent with the OrderProductId code type.
            orderVerificationStrategy.handleVerification(verify, it, OrderCodeType.OrderProductId)
        }
    }

    private fun handleNavigateHome(name: String?, textVO: StatusMessage?, isExpired: Boolean) {
        name?.let(::setTitleString)
        // The question list is hidden, so only the alert panel and the home button stay visible.
        binding.questions.visibility = View.GONE

        with(binding) {
            containerAlert.visibility = View.VISIBLE
            space.visibility = View.VISIBLE
            productCommentSend.visibility = View.VISIBLE
            productCommentSend.setText(R.string.goto_home)
            productCommentSend.setOnClickListener { navigateToHome() }
        }

        with(binding.imageStatus) {
            // An expired survey gets an orange tint, the alert icon and the expired texts. A
            // completed one gets a green tint, the tick icon tinted white and the success texts.
            val colorRes = if (isExpired) R.color.cs_orange else R.color.cs_green
            val color = ColorStateList.valueOf(requireContext().getColor(colorRes))

            backgroundTintList = color
            setImageResource(
                if (isExpired) R.drawable.vc_alert_icon
                else R.drawable.vc_tick
            )
            if (!isExpired) {
                imageTintList = ColorStateList.valueOf(Color.WHITE)
            }

            // The title uses the same colour as the badge behind the icon.
            binding.textAlertTitle.setTextColor(color)

            // The server's StatusMessage overrides each text separately. For example, a title with
            // a null description shows the server title above the local body text.
            val title = textVO?.title
                ?: if (isExpired) getString(R.string.order_survey_expried_title)
                else getString(R.string.order_survey_success_title)

            binding.textAlertTitle.text = title

            val body = textVO?.description
                ?: if (isExpired) getString(R.string.order_survey_expried_body)
                else getString(R.string.order_survey_success_body)

            binding.textAlertBody.text = body
        }
    }

    private fun onListStateChanged(result: Pair<List<Any>, SurveyItem.Answer?>) {
        val (items, question) =  result

        // Entries that are not SurveyItem are dropped before they reach the adapter.
        adapter.submitList(items.filterIsInstance<SurveyItem>())

        // The keyboard is hidden only after an answer that is not a customize answer. A null
        // answer or a customize answer leaves the keyboard as it is.
        if (question == null || question.isCustomize) return

        CommonUtils.hideKeyboard(this)
    }

    private fun navigateToHome() {
        // The completion dialog and the home-mode button both use this same navigation to the main
        // page.
        NavigationHelper.getCurrentEntry(this).navigateToMainPage(null)
    }

}
