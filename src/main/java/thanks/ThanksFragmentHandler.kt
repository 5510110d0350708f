package thanks

import android.text.SpannableString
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

/**
 * Dispatches one fragment callback per caseIndex. Each branch casts the argument to the type that
 * callback delivers, so a mismatched index throws ClassCastException. Always returns Unit.
 */
class ThanksFragmentHandler(val fragment: ThanksFragment, val caseIndex: Int) :
  (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    val b = fragment
    when (caseIndex) {
      0 -> {
        Futures.navigateToDestination(b.findNavController(), R.id.homeFragment)
      }
      1 -> {
        if (it is VideoResult) {
          val a = it.uri
          val n = b.viewModel.liveData.value
          if (n != null) {
            // Only the first order item drives the video card, so an empty item list throws here.
            val rb = n.response.orderItems[0] as ThanksOrderItem
            val t0 = b.findNavController()
            val s = rb.orderProductToken
            val s2 = rb.receiverPhone
            val i2 = rb.orderProductId.toString()
            // Passes true with the URI from the recorded VideoResult. VideoCardClickListener
            // passes false with a stored URL.
            t0.navigate(R.id.videoCardCreateOrUpdateFragment, VideoCardCreateOrUpdateFragmentArgs(videoPath = a, orderToken = s, orderProductId = i2, isCreate = true, phone = s2).toBundle(), null, null)
          }
        }
      }
      2 -> {
        val rb = it as ThanksOrderItem
        b.gardeLorViewModel.trackOrder(rb.email, rb.orderProductId.toString())
      }
      3 -> {
        val d = it as AuthResult
        // The action moves to 2 only when a login completes while the state is waiting. That makes
        // the reminder click open the reminder screen directly.
        if (b.viewModel.tabsState.isWaiting && d.isLogged) {
          b.viewModel.tabsState.action = 2
          b.bindHeaderMessage()
        }
      }
      4 -> {
        val it1 = it as Boolean
        if (it1) {
          // -1 matches no branch of the reminder click, so that click stops navigating.
          b.viewModel.tabsState.action = -1
          b.bindHeaderMessage()
        }
      }
      5 -> {
        val it1 = it as Boolean
        val vm = b.viewModel
        // Case 7 shows the email verify banner only once this flag is true.
        vm.initialized = it1
      }
      6 -> {
        val a = it as ParcelableModel
        val p0 = when (a) {
          is CreateOrUpdate -> {
            ArMessageDetail(a.path, a.phone)
          }
          // DefaultAction: the message was removed.
          else -> {
            null
          }
        }
        b.resourceHelper = p0
        val img = b.binding.videoCard.arrowImage
        // Shows the grey arrow when a message exists, and the edit icon when DefaultAction cleared
        // it.
        val t1 = select(
          b.resourceHelper != null,
          R.drawable.vc_arrow_right_grey_new,
          R.drawable.vc_checkout_edit
        )
        img.setImageResource(t1)
      }
      7 -> {
        val n = it as ThanksState
        val cons = b.binding.emailVerifyBanner
        val e = n.response
        val content = n.content
        val cc = if (e.showEmailVerifyBanner && b.viewModel.initialized) {
          View.VISIBLE
        } else {
          View.GONE
        }
        cons.setVisibility(cc)
        val culCount = e.orderItems.size
        val packageCard = b.binding.productCountText
        // The count text appears only for two or more items, for example "3 " followed by the
        // localized label.
        val cc1 = if (culCount > 1) {
          0
        } else {
          8
        }
        packageCard.setVisibility(cc1)
        val sb = StringBuilder()
        val sb2 = sb.append(culCount).append(" ")
        val i = b.getString(R.string.productlist_search_product)
        val s = sb2.append(i).toString()
        b.binding.productCountText.setText(s)
        val tvOrderReceived = b.binding.orderReceivedText
        val str = e.orderReceivedText
        tvOrderReceived.setText(str)
        val spannableString = SpannableString(b.getString(R.string.thanks_success_message, e.email))
        // The formatted message must contain the email verbatim. Otherwise indexOf returns -1 and
        // setSpan rejects the range.
        val indexOfEmail = spannableString.indexOf(e.email)
        spannableString.setSpan(
          AnnotationBuilder(font = FontType.SEMI_BOLD).toAnnotation(),
          indexOfEmail,
          e.email.length + indexOfEmail,
          18
        )
        SpanApplier.apply(b.binding.successMessageText, spannableString, null)
        val walletInfo = content.wallet
        val bilingInfo = content.billingInfoText
        // With no wallet value, the wallet card's visibility is left untouched.
        if (walletInfo != null) {
          val cardWallet = b.binding.wallet.walletCard as MaterialCardView
          cardWallet.setVisibility(View.VISIBLE)
          val priceWallet = b.binding.wallet.walletPriceText as TextView
          val formatPrice = formatSalePrice(walletInfo)
          priceWallet.setText(formatPrice)
          val btnWallet = b.binding.wallet.walletButton as MaterialButton
          btnWallet.setOnClickListener(ThanksFragmentClickListener(b, 1))
        }
        b.bindHeaderMessage()
        val summaryPrices = content.summary
        val total = summaryPrices.subTotal
        val ll = b.binding.subtotalLayout
        val result = summaryPrices.total
        val currency = summaryPrices.currency
        val discount = summaryPrices.discountTotal
        // Subtotal is shown only alongside a discount. With subtotal 100 and discount 20, the
        // subtotal, discount and total rows all show; with discount 0, only the total row shows.
        val cc2 = if (total > 0.0 && discount > 0.0) {
          0
        } else {
          8
        }
        ll.setVisibility(cc2)
        if (b.binding.subtotalLayout.getVisibility() == 0) {
          b.binding.subtotalText.setText(formatAmount(total, currency))
        }
        val ll2 = b.binding.discountLayout
        val cc3 = if (discount > 0.0) {
          0
        } else {
          8
        }
        ll2.setVisibility(cc3)
        if (b.binding.discountLayout.getVisibility() == 0) {
          b.binding.discountText.setText(formatAmount(discount, currency))
        }
        val ll3 = b.binding.totalLayout
        val cc4 = if (result > 0.0) {
          0
        } else {
          8
        }
        ll3.setVisibility(cc4)
        // The total text is set even when a zero total hides its row.
        b.binding.totalText.setText(formatAmount(result, currency))

        val showAr = content.showAr
        val time = n.arTime
        val cc5 = if (showAr) {
          0
        } else {
          8
        }
        b.binding.videoCard.container.setVisibility(cc5)
        // The listener captures this response and arTime. The next state emission replaces it.
        val clickListener = VideoCardClickListener(e, b, time)
        b.binding.videoCard.container.setOnClickListener(clickListener)
        if (showAr) {
          b.analyticsManager.sendEvent("VideoCard", "VideoCard Eklenebilir")
        }
        val userInfo = b.binding.billingInfoText
        val cc6 = if (bilingInfo.length > 0) {
          0
        } else {
          8
        }
        userInfo.setVisibility(cc6)
        b.binding.billingInfoText.setText(bilingInfo)
        b.binding.loyaltyBanner.bindLoyaltyBanner(e.loyaltyBanner)
        val adapter = b.orderAdapter
        val orderItems = content.items
        adapter.items.clear()
        adapter.items.addAll(orderItems)
        adapter.notifyDataSetChanged()
        // The root is made visible only after the sections above are bound.
        b.binding.root.setVisibility(View.VISIBLE)
        val carMessage = e.cardMessage
        // Ask for push permission unless a card message is shown
        if (carMessage?.showCardMessage != true) {
          val activity2 = b.requireActivity() as ContainerActivity
          activity2.requestPushPermission(true)
        }
      }
      // Guests get only the push prompt. Others get the reminder sheet if one is offered, else the
      // rate-us popup, never both.
      8 -> {
        if (b.isGuestProvider) {
          val activity2 = b.requireActivity() as ContainerActivity
          activity2.requestPushPermission(true)
        } else {
          val vm = b.viewModel
          val n = vm.liveData.value
          val remindMe = n?.response?.availableReminderItem
          if (remindMe != null) {
            val uiEvent = ShowReminderSheet(remindMe)
            vm.stateLiveData.setValue(uiEvent)
          } else {
            val n2 = vm.liveData.value
            if (n2?.response?.showRateUsPopup == true) {
              vm.appBehavior.appRatingBar.accept(RateUsPages.ThanksPage)
            }
          }
        }
      }
      else -> {
        val response = it as GuestOrderResponse
        val lc = b.localRepo
        // When local data is ready, the detail loads by order id; otherwise the whole guest
        // response is passed along.
        val args = if (lc.isReady) {
          OrderDetailFragment2Args(orderid = response.orderId)
        } else {
          OrderDetailFragment2Args(guestOrderResponse = response)
        }
        val t0 = b.findNavController()
        Futures.navigateSafely(t0, NavigationAction(R.id.orderDetailFragment2, args.toBundle()), false)
      }
    }
    return Unit
  }
}
