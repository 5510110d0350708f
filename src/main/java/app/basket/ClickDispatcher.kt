/*
 * Routes a view click to one of many handlers, chosen by the integer kind given at construction.
 * The untyped target and payload are stored unchanged, and each branch casts them to the pair of
 * types it expects, so a kind paired with other objects throws ClassCastException on click.
 * Branches forward an event to a callback held by an adapter or fragment, open a selection sheet,
 * navigate through a fragment's NavController, or change an adapter's selection. Kind 0 serves the
 * basket title set up in BasketBannerHolder, and any kind outside 0 to 28 takes the template
 * branch.
 */
package app.basket

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.checkout.mapping.PayAmountButtonState
import app.model6.CartEntry
import app.model6.CartGroup
import app.model6.ChatInfoModel
import app.model6.CouponBanner
import app.model6.ErrorResourceModel
import app.model6.HighlightedMessageProperties
import app.model6.HomeSection
import app.model6.HomeSectionElement
import app.model6.LoyaltyNoDataBox
import app.model6.ReviewSortFilter
import app.model6.TransactionModel
import app.productlist.ProductListViewState
import app.adapter.DeliveryDateWarnItem
import app.additionalproduct.DropDownConfig
import app.cytalia.SelectionDialogModel
import app.solrorex.LinkClick as SolroRexLinkClick
import app.solrorex.SellerAskAdapter
import app.canvas.actions.SpriteRemoved
import app.canvas.adapters.CanvasSortAdapter
import app.canvas.adapters.ColorAdapter
import app.canvas.adapters.ColorViewHolder
import app.canvas.adapters.FontAdapter
import app.canvas.adapters.FontViewHolder
import app.canvas.adapters.SortViewHolder
import app.canvas.adapters.TemplateAdapter
import app.canvas.adapters.TemplateViewHolder
import app.dialog.DialogHelper
import app.dispatch.BranchingCallback
import app.filter.ui.CheckboxAdapter
import app.filter.ui.RadioAdapter
import app.size.LabeledSizeParcel
import app.token.CreditCardState
import app.sprite.Sprite
import app.text2.Futures
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.model.PaymentTypeItem
import app.text2.TextHelper
import app.ui.holder.WalletTransactionAdapter
import app.ui.sheet.DeepLinkRouter
import app.ui3.SelectionAction
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ImageOnlyCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsFragment
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.comment.list.CommentListFragment
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment
import home.adapter.HomeAdapter.ClickType
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import home.adapter.ClickEvent
import home.adapter.HomeAdapter
import home.adapter.SliderAdapter
import payment.PaymentDetailAction
import ui.datepicker.DatePickerTimeAdapter

class ClickDispatcher(
    val kind: Int,
    tag: Any?,
    extra: Any?,
) : View.OnClickListener {

    /**
     * Which object is target and which is payload varies by kind: kind 0 expects the CartGroup
     * first and the adapter second, while kind 1 expects the callbacks first and the entry second.
     */
    val target = tag
    val payload = extra

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Reached from the basket title; a null or empty branch link means the tap emits
                // nothing.
                val group = target as CartGroup
                val adapter = payload as BasketAdapter
                val textLink = group.branchText?.textLink
                if (!textLink.isNullOrEmpty()) {
                    val link = group.branchText?.textLink ?: ""
                    adapter.onClick.invoke(LinkClick(link))
                }
            }
            1 -> {
                val callbacks = target as BasketCallbacks
                val entry = payload as CartEntry
                // Emits a close event for the tapped entry through the callbacks' onClose handler.
                callbacks.onClose.invoke(CloseItemClick(entry))
            }
            2 -> {
                val adapter = target as CheckboxAdapter
                val item = payload as FilterItem
                // Iterates over a copy of the current list, while the FilterItem objects
                // themselves are changed in place. Each item whose itemId matches the clicked one
                // is toggled, notified and reported, so duplicate ids each fire a callback.
                for ((index, o) in adapter.currentList.toMutableList().withIndex()) {
                    val listItem = o as FilterItem
                    if (listItem.itemId == item.itemId) {
                        listItem.selected = !listItem.isChecked
                        adapter.notifyItemChanged(index)
                        adapter.onItemChecked.invoke(listItem)
                    }
                }
            }
            3 -> {
                val adapter = target as RadioAdapter
                val item = payload as FilterItem
                for ((index, o) in adapter.currentList.toMutableList().withIndex()) {
                    val listItem = o as FilterItem
                    val isClicked = listItem.itemId == item.itemId
                    // Single-choice rule: only rows whose checked state differs from being the
                    // clicked row are flipped. With A checked and C clicked, A flips off and C on,
                    // B is untouched, and onItemSelected fires for A then C; clicking the row that
                    // is already checked changes nothing and fires nothing.
                    if (listItem.isChecked != isClicked) {
                        listItem.selected = !listItem.isChecked
                        adapter.notifyItemChanged(index)
                        adapter.onItemSelected.invoke(listItem)
                    }
                }
            }
            // Kinds 4 to 7 pass the card view, its card and the tapped view to that view class's
            // static i.
            4 -> {
                CaptionedImageCardView.i(
                    target as CaptionedImageCardView, payload as CaptionedImageCard, v
                )
            }
            5 -> {
                ImageOnlyCardView.i(target as ImageOnlyCardView, payload as ImageOnlyCard, v)
            }
            6 -> {
                ShortNewsCardView.i(target as ShortNewsCardView, payload as ShortNewsCard, v)
            }
            7 -> {
                TextAnnouncementCardView.i(
                    target as TextAnnouncementCardView, payload as TextAnnouncementCard, v
                )
            }
            8 -> {
                // The banner may be null; nothing happens unless both the banner and its link are
                // non-null.
                val banner = target as CouponBanner?
                val fragment = payload as MyCouponsFragment
                if (banner != null) {
                    val link = banner.link
                    if (link != null) {
                        fragment.setTitleText(link)
                    }
                }
            }
            9 -> {
                val fragment = target as PaymentFragment
                val cardState = payload as CreditCardState
                val context = fragment.requireContext()
                val string = fragment.getString(R.string.invoice_text_other_payment)
                // Kind 9 opens a dropdown of payment type names; null paymentTypes gives an empty
                // list. Keys are assigned 0, 1, 2 in order, so a row's key equals its index in
                // paymentTypes.
                val paymentTypes = cardState.paymentTypes.orEmpty()
                // Presizes the list to the collection's size when it is known. Otherwise it falls
                // back to a capacity of 10. Each row's key is its index in paymentTypes.
                val list = ArrayList<KeyValue>(if (paymentTypes is Collection<*>) paymentTypes.size else 10)
                for (item in paymentTypes) {
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    val context1 = fragment.requireContext()
                    list.add(KeyValue(list.size, (item as PaymentTypeItem).resolveName(context1)))
                }
                val items = list.toList()
                val config = DropDownConfig(5, string, items = items)
                val sheet = com.base.widget.DropDownSheetDialog(context, config)
                val detailAction = PaymentDetailAction(fragment, cardState, 1)
                // The dismiss result goes to a SelectionAction wrapping a PaymentDetailAction for
                // the same fragment and card state.
                sheet.onDismiss = { SelectionAction(detailAction, 1).invoke(it) }
                sheet.show()
            }
            10 -> {
                val fragment = target as CommentListFragment
                val list = payload as List<ReviewSortFilter>
                val string = fragment.getString(R.string.productlist_sort)
                // Kind 10 copies each sort filter's id, name and selected flag into a selection
                // model, keeping the list's order.
                val models = ArrayList<SelectionDialogModel>(list.size)
                for (filter in list) {
                    models.add(
                        SelectionDialogModel(
                            filter.id, filter.name, filter.selected
                        )
                    )
                }
                val sheet = app.cytalia.DropDownSheetDialog(fragment.requireContext(), string, models)
                // The sheet observes the fragment's view lifecycle, which ties it to that view
                // rather than to the fragment itself.
                fragment.viewLifecycleOwner.lifecycle.addObserver(sheet)
                // The chosen item goes to BranchingCallback kind 9 together with the sheet and the
                // fragment.
                sheet.onItemSelected = BranchingCallback(9, sheet, fragment)
                sheet.show()
            }
            11 -> {
                val adapter = target as HomeAdapter
                val banner = payload as HomeSection.Banner2
                val type = ClickType.NAVIGATION
                val link = banner.link
                val bannerName = banner.name
                val position = banner.position
                val promotionId = banner.promotionId
                // The event carries the banner's link, name, promotion id and position, with the
                // creative fixed to home. Kinds 12 to 14 send only a navigation or see-all event
                // with a link, and kind 14 also adds the element name.
                adapter.clickListener.invoke(
                    ClickEvent(
                        type = type, link = link, bannerName = bannerName, promotionId = promotionId,
                        promotionPosition = position, creative = "home"
                    )
                )
            }
            12 -> {
                val adapter = target as HomeAdapter
                val element = payload as HomeSectionElement
                adapter.clickListener.invoke(
                    ClickEvent(type = ClickType.NAVIGATION, link = element.urlValue)
                )
            }
            13 -> {
                val adapter = target as HomeAdapter
                val seeAll = payload as HomeSection.SeeAll
                adapter.clickListener.invoke(
                    ClickEvent(type = ClickType.SEE_ALL, link = seeAll.link)
                )
            }
            14 -> {
                val adapter = target as SliderAdapter
                val element = payload as HomeSectionElement
                adapter.callback.invoke(
                    ClickEvent(type = ClickType.NAVIGATION, link = element.urlValue, bannerName = element.nameValue)
                )
            }
            // The cast only checks that target is a one-argument function; its parameter type is
            // not checked.
            15 -> {
                (target as (PayAmountButtonState) -> Unit).invoke(payload as PayAmountButtonState)
            }
            16 -> {
                // The balloon's own click forwarding: the listener hears of the tapped view.
                payload as Balloon
                (target as OnBalloonClickListener).onBalloonClick(v)
            }
            17 -> {
                payload as Balloon
                (target as OnBalloonOverlayClickListener).onBalloonOverlayClick()
            }
            18 -> {
                val fragment = target as MakeCommentFragment
                val error = payload as ErrorResourceModel
                // findNavController throws IllegalStateException when the fragment is not inside a
                // navigation host.
                val navController = fragment.findNavController()
                val link = error.buttonLinkValue
                Futures.navigate(
                    navController,
                    link,
                    R.id.bottomBarHome,
                    false,
                    true,
                    true,
                    null,
                    36
                )
            }
            19 -> {
                val transaction = target as TransactionModel
                val adapter = payload as WalletTransactionAdapter
                // The listener is called only when the order detail link is non-null.
                val detailLink = transaction.mobileOrderDetailLink
                if (detailLink != null) {
                    adapter.listener.invoke(detailLink)
                }
            }
            20 -> {
                val fragment = target as DalveVoFragment
                // Both the chat info and its link may be null; a null link is passed to
                // Futures.navigate as is.
                val chatInfo = payload as ChatInfoModel?
                val link = chatInfo?.linkValue
                Futures.navigate(
                    fragment.findNavController(),
                    link, null, false, false, false, null, 62
                )
            }
            21 -> {
                val adapter = target as SellerAskAdapter
                val properties = payload as HighlightedMessageProperties
                // The cast only checks that clickHandler is a one-argument function, which then
                // receives a link click built from the message's deeplink URL.
                @Suppress("UNCHECKED_CAST")
                (adapter.clickHandler as (SolroRexLinkClick) -> Unit).invoke(
                    SolroRexLinkClick(properties.deeplinkUrl)
                )
            }
            22 -> {
                val warning = target as DeliveryDateWarnItem
                val fragment = payload as DatePickerFragment
                // A link that does not parse yields null, and the tap does nothing.
                val deepLink = DeepLinkRouter.parseDeepLink(warning.warningLink)
                if (deepLink != null) {
                    // Popping up to productDetailFragment non-inclusively removes the destinations
                    // above it and keeps it on the back stack before the deep link is shown.
                    fragment.findNavController().navigate(
                        deepLink,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.productDetailFragment, false)
                            .build()
                    )
                }
            }
            23 -> {
                (target as DatePickerTimeAdapter)
                    .updateSelection(payload as LabeledSizeParcel)
            }
            24 -> {
                val fragment = target as LoyaltyTabFragment
                val noDataBox = payload as LoyaltyNoDataBox
                val navController = fragment.findNavController()
                val button = noDataBox.buttonViewModels
                // A missing button model gives a null link, which is still passed on.
                val link = button?.link
                Futures.navigate(
                    navController, link, null, false, false, false, null, 62
                )
            }
            25 -> {
                val state = target as ProductListViewState
                val fragment = payload as ProductListFragment
                val shareLink = state.shareLink
                // Sharing happens only when the view state has a share link.
                if (shareLink != null) {
                    TextHelper.shareLink(fragment.requireActivity(), shareLink)
                }
            }
            // An unbound holder reports NO_POSITION (-1), which is passed to selectColor
            // unchanged; kind 27 does the same for fonts.
            26 -> {
                (target as ColorAdapter).selectColor(
                    (payload as ColorViewHolder).absoluteAdapterPosition
                )
            }
            27 -> {
                (target as FontAdapter).selectFont(
                    (payload as FontViewHolder).absoluteAdapterPosition
                )
            }
            28 -> {
                val adapter = target as CanvasSortAdapter
                val absoluteAdapterPosition =
                    (payload as SortViewHolder).absoluteAdapterPosition
                try {
                    // Items are shown in reverse order of the backing list.
                    val index = adapter.items.size - absoluteAdapterPosition - 1
                    val sprite = adapter.items[index] as Sprite
                    (adapter.items as MutableList<Any>).removeAt(index)
                    // Removal is notified at the displayed position, not the backing index, to
                    // match the reversed order.
                    adapter.notifyItemRemoved(absoluteAdapterPosition)
                    // The sprite is reported only after it has left the list and the adapter has
                    // been notified.
                    adapter.onProductClick.invoke(SpriteRemoved(sprite))
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
            else -> {
                (target as TemplateAdapter).selectTemplate(
                    (payload as TemplateViewHolder).absoluteAdapterPosition
                )
            }
        }
    }
}
