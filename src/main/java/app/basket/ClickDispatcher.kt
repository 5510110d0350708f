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
import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionCreativeType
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

/**
 * Routes every click by kind. The casts of target and payload to each kind's types are unchecked,
 * so a mismatched pair throws ClassCastException at click time, not at construction.
 */
class ClickDispatcher(
    val kind: Int,
    tag: Any?,
    extra: Any?,
) : View.OnClickListener {

    val target = tag
    val payload = extra

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val pu = target as CartGroup
                val p1 = payload as BasketAdapter
                val s1 = pu.branchText?.textLink
                // A link click is emitted only for a non-empty alias. BasketBannerHolder shows the
                // right arrow under the same condition.
                if (!s1.isNullOrEmpty()) {
                    val a2 = pu.branchText?.textLink ?: ""
                    p1.onClick.invoke(LinkClick(a2))
                }
            }
            1 -> {
                val u = target as BasketCallbacks
                val pw = payload as CartEntry
                u.onClose.invoke(CloseItemClick(pw))
            }
            2 -> {
                val b1 = target as CheckboxAdapter
                val item = payload as FilterItem
                // Walks a copy of the differ's current list. Every item whose id matches the
                // clicked one is toggled, repainted at its index and reported through
                // onItemChecked.
                for ((index, o) in b1.currentList.toMutableList().withIndex()) {
                    val item1 = o as FilterItem
                    if (item1.itemId == item.itemId) {
                        item1.selected = !item1.isChecked
                        b1.notifyItemChanged(index)
                        b1.onItemChecked.invoke(item1)
                    }
                }
            }
            3 -> {
                val d = target as RadioAdapter
                val item = payload as FilterItem
                // Radio behaviour: an item is toggled only when its checked state disagrees with
                // being the clicked item. One click can report both the newly chosen item and the
                // one being cleared. Clicking an item that is already checked reports nothing.
                for ((index, o) in d.currentList.toMutableList().withIndex()) {
                    val item1 = o as FilterItem
                    val z = item1.itemId == item.itemId
                    if (item1.isChecked != z) {
                        item1.selected = !item1.isChecked
                        d.notifyItemChanged(index)
                        d.onItemSelected.invoke(item1)
                    }
                }
            }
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
                val cj = target as CouponBanner?
                val fragment = payload as MyCouponsFragment
                val t = cj
                // The title changes only when both the banner and its linkAlias are present.
                // Otherwise the click does nothing.
                if (t != null) {
                    val s1 = t.link
                    if (s1 != null) {
                        fragment.setTitleText(s1)
                    }
                }
            }
            9 -> {
                val fragment = target as PaymentFragment
                val c1 = payload as CreditCardState
                val context = fragment.requireContext()
                val string = fragment.getString(R.string.invoice_text_other_payment)
                val a2 = c1.paymentTypes.orEmpty()
                // Presizes the list to the collection's size when it is known. Otherwise it falls
                // back to a capacity of 10. Each row's key is its index in paymentTypes.
                val list = ArrayList<KeyValue>(if (a2 is Collection<*>) a2.size else 10)
                for (item in a2) {
                    val context1 = fragment.requireContext()
                    list.add(KeyValue(list.size, (item as PaymentTypeItem).resolveName(context1)))
                }
                val list1 = list.toList()
                val ah = DropDownConfig(5, string, items = list1)
                val a3 = com.base.widget.DropDownSheetDialog(context, ah)
                // The selection is handled when the sheet is dismissed, through
                // PaymentDetailAction bound to this fragment and card state.
                val c2 = PaymentDetailAction(fragment, c1, 1)
                a3.onDismiss = { SelectionAction(c2, 1).invoke(it) }
                a3.show()
            }
            10 -> {
                val fragment = target as CommentListFragment
                val list = payload as List<ReviewSortFilter>
                val string = fragment.getString(R.string.productlist_sort)
                val list1 = ArrayList<SelectionDialogModel>(list.size)
                for (nw in list) {
                    list1.add(
                        SelectionDialogModel(
                            nw.id, nw.name, nw.selected
                        )
                    )
                }
                val x = app.cytalia.DropDownSheetDialog(fragment.requireContext(), string, list1)
                // The sheet observes the view lifecycle, not the fragment's own lifecycle, so it
                // is tied to the view that is currently shown.
                fragment.viewLifecycleOwner.lifecycle.addObserver(x)
                x.onItemSelected = BranchingCallback(9, x, fragment)
                x.show()
            }
            11 -> {
                val u = target as HomeAdapter
                val a2 = payload as HomeSection.Banner2
                val type = ClickType.NAVIGATION
                val b1 = a2.link
                val c2 = a2.name
                val type1 = SegmentPromotionCreativeType.HOME
                val g = a2.position
                val h = a2.promotionId
                u.clickListener.invoke(
                    ClickEvent(
                        type = type, link = b1, bannerName = c2, promotionId = h,
                        promotionPosition = g, creative = "home"
                    )
                )
            }
            12 -> {
                val u = target as HomeAdapter
                val fv = payload as HomeSectionElement
                u.clickListener.invoke(
                    ClickEvent(type = ClickType.NAVIGATION, link = fv.urlValue)
                )
            }
            13 -> {
                val u = target as HomeAdapter
                val j = payload as HomeSection.SeeAll
                u.clickListener.invoke(
                    ClickEvent(type = ClickType.SEE_ALL, link = j.link)
                )
            }
            14 -> {
                val w = target as SliderAdapter
                val fv = payload as HomeSectionElement
                w.callback.invoke(
                    ClickEvent(type = ClickType.NAVIGATION, link = fv.urlValue, bannerName = fv.nameValue)
                )
            }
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
                val ex = payload as ErrorResourceModel
                val t = fragment.findNavController()
                val e = ex.buttonLinkValue
                Futures.navigate(
                    t,
                    e,
                    R.id.bottomBarHome,
                    false,
                    true,
                    true,
                    null,
                    36
                )
            }
            19 -> {
                val sr = target as TransactionModel
                val d = payload as WalletTransactionAdapter
                // Uses the tenth component of the data class. The listener is called only when
                // that value is non-null.
                val s1 = sr.component10()
                if (s1 != null) {
                    d.listener.invoke(s1)
                }
            }
            20 -> {
                val fragment = target as DalveVoFragment
                // The payload may be null. In that case a null link is passed on to navigate.
                val ba = payload as ChatInfoModel?
                val s1 = ba?.linkValue
                Futures.navigate(
                    fragment.findNavController(),
                    s1, null, false, false, false, null, 62
                )
            }
            21 -> {
                val k = target as SellerAskAdapter
                val ma = payload as HighlightedMessageProperties
                @Suppress("UNCHECKED_CAST")
                (k.clickHandler as (SolroRexLinkClick) -> Unit).invoke(
                    SolroRexLinkClick(ma.deeplinkUrl)
                )
            }
            22 -> {
                val j = target as DeliveryDateWarnItem
                val fragment = payload as DatePickerFragment
                val ae = DeepLinkRouter.parseDeepLink(j.warningLink)
                // Navigates only when the warning link parses. The back stack is popped to
                // productDetailFragment, which is kept because inclusive is false.
                if (ae != null) {
                    fragment.findNavController().navigate(
                        ae,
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
                val hn = payload as LoyaltyNoDataBox
                val t = fragment.findNavController()
                val hg = hn.buttonViewModels
                val s1 = hg?.link
                Futures.navigate(
                    t, s1, null, false, false, false, null, 62
                )
            }
            25 -> {
                val state = target as ProductListViewState
                val fragment = payload as ProductListFragment
                val ad = state.shareLink
                // Sharing is skipped when the state has no share link.
                if (ad != null) {
                    TextHelper.shareLink(fragment.requireActivity(), ad)
                }
            }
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
                val k = target as CanvasSortAdapter
                val absoluteAdapterPosition =
                    (payload as SortViewHolder).absoluteAdapterPosition
                // absoluteAdapterPosition is NO_POSITION (-1) for an unbound holder. That gives
                // index size, which throws here and is caught, so nothing is removed or reported.
                try {
                    // Items are shown in reverse order of the backing list.
                    val i2 = k.items.size - absoluteAdapterPosition - 1
                    val c1 = k.items[i2] as Sprite
                    (k.items as MutableList<Any>).removeAt(i2)
                    // The removal is notified at the adapter position, not the backing index,
                    // because the two run in opposite directions.
                    k.notifyItemRemoved(absoluteAdapterPosition)
                    k.onProductClick.invoke(SpriteRemoved(c1))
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
