/*
 * Lets the user save a card's information after checkout or skip saving. A valid password triggers
 * a registration request through SaveCardInfoViewModel, and each emission from its
 * registrationFlow leads to moveToNextPage. When the navigation arguments hold registerCard, that
 * page is the payment screen. Otherwise the screen returns a Boolean fragment result and pops
 * itself, and the caller reads that result through setResultListener.
 */
package com.rallemex.rallemex.ui.checkout.saveCardInfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import renvivo.AuthViewModel
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.extensions.validator
import app.inject.InjectableFragment
import com.rallemex.databinding.FragmentSaveCardInformationBinding
import app.navigation.directions.ActionGlobalPaymentFragment
import app.navigation.directions.bannerAction
import app.util3.CommonUtils
import navigation.navigateTo
import messages.showMessage
import app.checkout.card.SaveCardInfoFragmentArgs
import app.checkout.card.SaveCardInfoViewModel
import validation.PasswordLengthValidator
import validation.FormValidator

class SaveCardInfoFragment : InjectableFragment(15) {

    private val binding: FragmentSaveCardInformationBinding by viewBinding(FragmentSaveCardInformationBinding::bind)
    val cardViewModel: SaveCardInfoFragmentArgs by navArgs()
    private val updateCardViewModel : SaveCardInfoViewModel by viewModels()
    private val sharedViewModel : AuthViewModel by activityViewModels()
    /**
     * Stays false on the skip path, so the fragment result reports true only after
     * registrationFlow has emitted.
     */
    private var cardRegistered = false
    private val validator: FormValidator by validator()
    /**
     * Computed once per fragment instance. Because isUserLoggedIn returns false, the register view
     * is hidden and the title uses save_card_title_login.
     */
    private val isLoggedIn : Boolean by lazy { isUserLoggedIn() }

    /**
     * Constructed disabled, so handleOnBackPressed is not invoked until something enables it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed, even if remove is never called.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressedCallback)

        with(binding){
            validator.addRule(saveCardEtPassword, PasswordLengthValidator(true))

            notSave.setOnClickListener {
                moveToNextPage(null)
            }

            valleTixBtnSend.setOnClickListener {
                // No request is sent while the password length rule fails.
                if(validator.validate())
                    updateCardRegistration(saveCardTvCampaign.isChecked)
            }

            saveCardCvRegister.visibility = if(isLoggedIn) View.VISIBLE else View.GONE
            saveCardTvTitle.text = getString(if(!isLoggedIn) R.string.save_card_title_login else R.string.save_card_title_without_login)
        }

        // Emissions that are not a Pair are ignored. Both parts are shown through toString, so a
        // null part appears as the text "null".
        updateCardViewModel.contractsFlow.observe(viewLifecycleOwner){
            (it as? Pair<*, *>)?.let { (title, message) -> showInfoDialog(title.toString(), message.toString()) }
        }
        // The flag is set before navigating so the fragment result carries true.
        updateCardViewModel.registrationFlow.observe(viewLifecycleOwner) {
            cardRegistered = true
            moveToNextPage(it as String?)
        }
        // Only a false emission removes the callback, and removing it twice has no further effect.
        sharedViewModel.loadingFlow.observe(viewLifecycleOwner){
            if(!it)
                backPressedCallback.remove()
        }
    }

    private fun isUserLoggedIn(): Boolean = false

    private fun updateCardRegistration(campaignChecked : Boolean){
        // The registerCard argument wins, and registerCardForAddBalance is used only when
        // registerCard or its value is null.
        val orderToken = cardViewModel.registerCard?.orderToken ?: cardViewModel.registerCardForAddBalance?.orderToken
        val savedCardId = cardViewModel.registerCard?.savedCardId ?: cardViewModel.registerCardForAddBalance?.savedCardId
        // Missing values are still sent, as an empty token and card id 0.
        updateCardViewModel.updateCardRegistration(orderToken ?: "",campaignChecked,savedCardId ?: 0)
    }

    private fun moveToNextPage(message:String?){
        // A null or empty message shows nothing and navigation still follows.
        if(!message.isNullOrEmpty())
            showMessage(message)

        // Only the registerCard argument leads onward to payment; the add-balance case returns to
        // the previous screen.
        if(cardViewModel.registerCard != null)
            navigateTo(
                ActionGlobalPaymentFragment(
                    orderToken = cardViewModel.registerCard!!.orderToken,
                    customerToken = null,
                    orderId = 0,
                    showBilling = true,
                    paymentType = null,
                    useLoyalty = false
                )
            )
        else {
            // The request key and the bundle key must match the strings read in setResultListener,
            // or the listener never fires or reads false.
            setFragmentResult("SaveCardInformationFragment", bundleOf("SaveCardInformationFragment.UpdateCardRegistration" to cardRegistered))
            backPressedCallback.remove()
            findNavController().popBackStack()
        }
    }

    private fun showInfoDialog(title:String, message:String){
        CommonUtils.showFragmentWithListener(
            this,
            bannerAction(title = title, content = message)
        )
    }

    override fun getScreenName(): String? {
        return null
    }

    companion object {
        /** Calls [listener] with the card registration flag once this screen saved the card information. */
        fun setResultListener(fragment: androidx.fragment.app.Fragment, listener: (Boolean) -> Unit) {
            fragment.setFragmentResultListener("SaveCardInformationFragment") { _, bundle ->
                listener(bundle.getBoolean("SaveCardInformationFragment.UpdateCardRegistration"))
            }
        }
    }
}
