/*
 * Takes one argument and acts on the ThanksFragment according to the caseIndex fixed at
 * construction, casting the argument to the type that case expects. Some cases navigate: home, the
 * video card editor after a recording, or order detail. Others change view model state:
 * tabsState.action, which decides where the reminder tap in ThanksFragmentClickListener goes, and
 * viewModel.initialized, which case 7 reads. Case 7 binds the whole page from a ThanksState and
 * attaches the wallet and video card listeners. Case 5 must therefore have set initialized to true
 * before case 7 runs, or the email banner stays hidden. Every case returns Unit.
 */
package thanks

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import renvivo.AuthResult
import app.camera.VideoResult
import com.base.extensions.FontType
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.text2.AnnotationBuilder
import app.text2.PriceFormatter.formatAmount
import app.text2.PriceFormatter.formatSalePrice
import app.text2.Futures
import app.span.SpanApplier
import app.ui.sheet.NavigationAction
import androidx.navigation.fragment.findNavController
import app.orderdetail.OrderDetailFragment2Args
import app.model6.ArMessageDetail
import app.model6.ThanksOrderItem
import app.ui3.BoolUtils.select
import app.model3.VideoCardCreateOrUpdateFragmentArgs
import app.model4.CreateOrUpdate
import app.model4.DefaultAction
import app.model4.ParcelableModel
import viewext.bindLoyaltyBanner

class ThanksFragmentHandler(val fragment: ThanksFragment, val caseIndex: Int) :
  (Any?) -> Any? {
  /**
   * Most cases cast the argument with as, so a value of the wrong type throws ClassCastException.
   * Case 1 checks with is and ignores other values, and cases 0 and 8 do not read it.
   */
  override fun invoke(it: Any?): Any? {
    when (caseIndex) {
      0 -> {
        Futures.navigateToDestination(fragment.findNavController(), R.id.homeFragment)
      }
      1 -> {
        // Anything other than a VideoResult, or a null liveData value, ends the case with no
        // effect.
        if (it is VideoResult) {
          val videoUri = it.uri
          val state = fragment.viewModel.liveData.value
          if (state != null) {
            val item = state.response.orderItems[0] as ThanksOrderItem
            val navController = fragment.findNavController()
            val orderToken = item.orderProductToken
            val phone = item.receiverPhone
            val orderProductId = item.orderProductId.toString()
            // Opens the editor in create mode with the new recording's uri and the first order
            // item's token, id and receiver phone.
            navController.navigate(R.id.videoCardCreateOrUpdateFragment, VideoCardCreateOrUpdateFragmentArgs(videoPath = videoUri, orderToken = orderToken, orderProductId = orderProductId, isCreate = true, phone = phone).toBundle(), null, null)
          }
        }
      }
      2 -> {
        val item = it as ThanksOrderItem
        // ThanksFragmentProvider passes this case to ThanksOrderAdapter, so the argument must be a
        // ThanksOrderItem; its email and id go to trackOrder.
        fragment.gardeLorViewModel.trackOrder(item.email, item.orderProductId.toString())
      }
      3 -> {
        val authResult = it as AuthResult
        // The action moves to 2 only when a login completes while the state is waiting. That makes
        // the reminder click open the reminder screen directly.
        if (fragment.viewModel.tabsState.isWaiting && authResult.isLogged) {
          fragment.viewModel.tabsState.action = 2
          // The header is rebound after action changes so that it reflects the new value.
          fragment.bindHeaderMessage()
        }
      }
      4 -> {
        val value = it as Boolean
        if (value) {
          // -1 matches none of the actions handled in ThanksFragmentClickListener, so the reminder
          // tap then navigates nowhere; false leaves action unchanged.
          fragment.viewModel.tabsState.action = -1
          fragment.bindHeaderMessage()
        }
      }
      5 -> {
        val initialized = it as Boolean
        val vm = fragment.viewModel
        vm.initialized = initialized
      }
      6 -> {
        val action = it as ParcelableModel
        val message = when (action) {
          is CreateOrUpdate -> {
            // The path and phone of a CreateOrUpdate are kept in resourceHelper, where
            // VideoCardClickListener looks to choose between editing and recording.
            ArMessageDetail(action.path, action.phone)
          }
          // DefaultAction: the message was removed.
          else -> {
            null
          }
        }
        fragment.resourceHelper = message
        val arrowImage = fragment.binding.videoCard.arrowImage
        // The arrow icon depends on whether resourceHelper now holds a message, so it updates when
        // one is set or removed.
        val arrowIcon = select(
          fragment.resourceHelper != null,
          R.drawable.vc_arrow_right_grey_new,
          R.drawable.vc_checkout_edit
        )
        arrowImage.setImageResource(arrowIcon)
      }
      7 -> {
        val state = it as ThanksState
        val emailVerifyBanner = fragment.binding.emailVerifyBanner
        val response = state.response
        val content = state.content
        // Both flags are needed: the response must ask for the banner and case 5 must already have
        // set initialized.
        val bannerVisibility = if (response.showEmailVerifyBanner && fragment.viewModel.initialized) {
          View.VISIBLE
        } else {
          View.GONE
        }
        emailVerifyBanner.setVisibility(bannerVisibility)
        val itemCount = response.orderItems.size
        val productCountView = fragment.binding.productCountText
        // With one item the count view is hidden, but its text is still set below.
        val countVisibility = if (itemCount > 1) {
          View.VISIBLE
        } else {
          View.GONE
        }
        productCountView.setVisibility(countVisibility)
        val sb = StringBuilder()
        // For 3 items the text is "3 " followed by the productlist_search_product string.
        val sb2 = sb.append(itemCount).append(" ")
        val label = fragment.getString(R.string.productlist_search_product)
        val countText = sb2.append(label).toString()
        fragment.binding.productCountText.setText(countText)
        val tvOrderReceived = fragment.binding.orderReceivedText
        val orderReceivedText = response.orderReceivedText
        tvOrderReceived.setText(orderReceivedText)
        val spannableString = SpannableString(fragment.getString(R.string.thanks_success_message, response.email))
        // The bold span covers the first occurrence of the email in the formatted message; an
        // email of length 15 at index 10 is spanned from 10 to 25.
        val indexOfEmail = spannableString.indexOf(response.email)
        spannableString.setSpan(
          AnnotationBuilder(font = FontType.SEMI_BOLD).toAnnotation(),
          indexOfEmail,
          response.email.length + indexOfEmail,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        SpanApplier.apply(fragment.binding.successMessageText, spannableString, null)
        val walletInfo = content.wallet
        val billingInfo = content.billingInfoText
        // When wallet is null this block changes nothing, so the wallet card keeps whatever
        // visibility it already had.
        if (walletInfo != null) {
          val cardWallet = fragment.binding.wallet.walletCard as MaterialCardView
          cardWallet.setVisibility(View.VISIBLE)
          val priceWallet = fragment.binding.wallet.walletPriceText as TextView
          val formatPrice = formatSalePrice(walletInfo)
          priceWallet.setText(formatPrice)
          val btnWallet = fragment.binding.wallet.walletButton as MaterialButton
          // Index 1 makes the button open the wallet tab.
          btnWallet.setOnClickListener(ThanksFragmentClickListener(fragment, 1))
        }
        fragment.bindHeaderMessage()
        val summaryPrices = content.summary
        val subtotal = summaryPrices.subTotal
        val subtotalLayout = fragment.binding.subtotalLayout
        val total = summaryPrices.total
        val currency = summaryPrices.currency
        val discount = summaryPrices.discountTotal
        // The subtotal row needs both a positive subtotal and a positive discount; subtotal 100
        // with discount 0 hides it.
        val subtotalVisibility = if (subtotal > 0.0 && discount > 0.0) {
          View.VISIBLE
        } else {
          View.GONE
        }
        subtotalLayout.setVisibility(subtotalVisibility)
        // Visibility is read back right after it is set, so text is written only to a visible row.
        if (fragment.binding.subtotalLayout.getVisibility() == View.VISIBLE) {
          fragment.binding.subtotalText.setText(formatAmount(subtotal, currency))
        }
        val discountLayout = fragment.binding.discountLayout
        val discountVisibility = if (discount > 0.0) {
          View.VISIBLE
        } else {
          View.GONE
        }
        discountLayout.setVisibility(discountVisibility)
        if (fragment.binding.discountLayout.getVisibility() == View.VISIBLE) {
          fragment.binding.discountText.setText(formatAmount(discount, currency))
        }
        val totalLayout = fragment.binding.totalLayout
        val totalVisibility = if (total > 0.0) {
          View.VISIBLE
        } else {
          View.GONE
        }
        totalLayout.setVisibility(totalVisibility)
        // Unlike the subtotal and discount rows, the total text is set even when its row is
        // hidden.
        fragment.binding.totalText.setText(formatAmount(total, currency))

        val showAr = content.showAr
        val arTime = state.arTime
        val videoCardVisibility = if (showAr) {
          View.VISIBLE
        } else {
          View.GONE
        }
        fragment.binding.videoCard.container.setVisibility(videoCardVisibility)
        // arTime becomes the listener's timestamp, and the listener is attached even when the card
        // is hidden.
        val clickListener = VideoCardClickListener(response, fragment, arTime)
        fragment.binding.videoCard.container.setOnClickListener(clickListener)
        if (showAr) {
          fragment.analyticsManager.sendEvent("VideoCard", "VideoCard Eklenebilir")
        }
        val billingInfoView = fragment.binding.billingInfoText
        // An empty billing text hides the view; the text is still assigned.
        val billingInfoVisibility = if (billingInfo.length > 0) {
          View.VISIBLE
        } else {
          View.GONE
        }
        billingInfoView.setVisibility(billingInfoVisibility)
        fragment.binding.billingInfoText.setText(billingInfo)
        fragment.binding.loyaltyBanner.bindLoyaltyBanner(response.loyaltyBanner)
        val adapter = fragment.orderAdapter
        val orderItems = content.items
        // The adapter's list is replaced as a whole and fully redrawn, not diffed.
        adapter.items.clear()
        adapter.items.addAll(orderItems)
        adapter.notifyDataSetChanged()
        // The root is shown only after all views are bound.
        fragment.binding.root.setVisibility(View.VISIBLE)
        val cardMessage = response.cardMessage
        // Ask for push permission unless a card message is shown
        if (cardMessage?.showCardMessage != true) {
          // A null cardMessage counts as not shown, so permission is requested then as well.
          val activity = fragment.requireActivity() as ContainerActivity
          activity.requestPushPermission(true)
        }
      }
      8 -> {
        // Guests are asked for push permission and never see the reminder sheet or rating prompt
        // from this case.
        if (fragment.isGuestProvider) {
          val activity = fragment.requireActivity() as ContainerActivity
          activity.requestPushPermission(true)
        } else {
          val vm = fragment.viewModel
          val state = vm.liveData.value
          // A reminder item takes precedence; the rating prompt is considered only when there is
          // none and showRateUsPopup is true.
          val remindMe = state?.response?.availableReminderItem
          if (remindMe != null) {
            val uiEvent = ShowReminderSheet(remindMe)
            // LiveData.setValue must run on the main thread.
            vm.stateLiveData.setValue(uiEvent)
          } else {
            val currentState = vm.liveData.value
            if (currentState?.response?.showRateUsPopup == true) {
              vm.appBehavior.appRatingBar.accept(RateUsPages.ThanksPage)
            }
          }
        }
      }
      else -> {
        val response = it as GuestOrderResponse
        val localRepo = fragment.localRepo
        // When localRepo is ready, order detail loads by orderId; otherwise it gets the whole
        // guest response.
        val args = if (localRepo.isReady) {
          OrderDetailFragment2Args(orderid = response.orderId)
        } else {
          OrderDetailFragment2Args(guestOrderResponse = response)
        }
        val navController = fragment.findNavController()
        Futures.navigateSafely(navController, NavigationAction(R.id.orderDetailFragment2, args.toBundle()), false)
      }
    }
    return Unit
  }
}
