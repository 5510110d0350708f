/*
 * Packs many small zero-argument actions into one class. The selector picks a branch, and target
 * is cast to that branch's type, so a mismatched pair throws ClassCastException only when invoked.
 * Each branch either performs a side effect and returns Unit, such as navigating, dismissing or
 * firing an adapter event, or builds and returns a new object such as a layout manager, drawable,
 * span or listener. No state changes between calls, so one instance can be invoked repeatedly.
 */
package app.ui.actions2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import activity.BaseActivity
import app.alerter.BulletMarginSpan
import app.binding.AddressFormBinding
import com.google.android.flexbox.JustifyContent
import com.rallemex.rallemex.order.update.ConfirmOrderEvent
import app.common.ValueHolder
import app.common.markers.PopularItemsViewHolder
import app.common.markers.RecommendationsViewHolder
import app.common.markers.SearchAdapter
import searchlist.ClearAllSearchHistoryEvent
import app.common.provider.IndexedProvider
import app.coupons2.CouponListAdapter
import app.factory.AlertViewHolder
import app.factory.OrderDetailViewHolder
import app.flex.FlexListHolder
import app.invoice2.InvoiceTabChangeListener
import androidx.appcompat.app.AlertDialog
import app.navigation.directions.wishlistCollectionAction
import navigation.NavigationHelper
import app.review2.StepLineDrawable
import app.review2.StepperDrawable
import drawable.BackgroundDrawable
import ui.reminders.ReminderViewHolder
import app.ui2.BaseViewHolder
import com.base.views.CSStepView
import com.base.views.DateBasedDiscountProgressView
import com.base.views.StepperView
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.coupon.CouponsTermsOfUseSheet
import com.rallemex.rallemex.torvitra.TorviTraPreviewFragment
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment
import com.rallemex.rallemex.ui.checkout.cardMessage.readyUse.ReadyUseCardMessagesSheet
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment
import com.rallemex.rallemex.ui.collection.CollectionFragment
import com.rallemex.rallemex.ui.notifications.NotificationsFragment
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import order.update.OrderUpdateAdapter

/**
 * Implements Function0, so an instance can be passed wherever a no-argument lambda returning Any?
 * is expected.
 */
class DispatchingThunk(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
) : () -> Any? {
    /**
     * Any selector outside 0 to 28, including a negative one, falls through to the StepperDrawable
     * branch.
     */
    override operator fun invoke(): Any? {
        // The field is copied to a local, so every branch casts the same single reference.
        val __target = target
        return when (selector) {
            0 -> {
                val fragment = __target as CytaLiaFragment
                NavigationHelper.getCurrentEntry(fragment).navigateUp()
                Unit
            }

            // requireContext throws IllegalStateException when the sheet is not attached.
            1 -> LinearLayoutManager((__target as ReadyUseCardMessagesSheet).requireContext())
            // The held value is cast at call time, so a value that is not an IndexedProvider fails
            // here rather than at construction.
            2 -> ((__target as ValueHolder).value as IndexedProvider).provide(34)
            // Forwards ConfirmOrderEvent through the adapter's listener and discards whatever the
            // listener returns.
            3 -> {
                (__target as OrderUpdateAdapter).clickListener.invoke(ConfirmOrderEvent)
                Unit
            }

            // Tells the platform that the activity has finished drawing its full content.
            4 -> {
                (__target as BaseActivity).reportFullyDrawn()
                Unit
            }

            // Fragment.context is nullable, unlike the requireContext call in branch 1.
            5 -> LinearLayoutManager((__target as TorviTraPreviewFragment).context)
            6 -> {
                val fragment = __target as CollectionFragment
                // Opens the wishlist collection destination with adding new products allowed and
                // CollectionHome as the source page.
                NavigationHelper.getCurrentEntry(fragment).navigate(
                    wishlistCollectionAction(
                        canOpenCollectionAddNewProduct = true,
                        fromEventPage = WishlistCollectionEventPage.CollectionHome,
                    )
                )
                Unit
            }

            7 -> LinearLayoutManager((__target as NotificationsFragment).context)
            // The list scrolls horizontally and is not reversed, and its context comes from the
            // row's view.
            8 -> LinearLayoutManager((__target as BaseViewHolder).itemView.context, RecyclerView.HORIZONTAL, false)
            // The string array is read through the reminder row's resources.
            9 -> (__target as ReminderViewHolder).binding.root
                .resources.getStringArray(R.array.monthNames)

            // The cast checks only that target is a Function0, and the function's result is
            // dropped.
            10 -> {
                (__target as () -> Any?).invoke()
                Unit
            }

            11 -> {
                // Resources and requireContext both need the sheet to be attached. The bullet
                // margin is one grid step in pixels.
                val fragment: Fragment = __target as CouponsTermsOfUseSheet
                val dimensionPixelSize = fragment.resources.getDimensionPixelSize(R.dimen.grid_1)
                val context = fragment.requireContext()
                val color = context.getColor(R.color.grey_neg_100)
                BulletMarginSpan(dimensionPixelSize, color)
            }

            12 -> {
                (__target as OrderDetailFragment2).onCloseClicked()
                Unit
            }

            // Behaves the same as branch 10: it calls the function and discards the result.
            13 -> {
                (__target as () -> Any?).invoke()
                Unit
            }

            // Uses the default vertical orientation with the row's context.
            14 -> LinearLayoutManager((__target as AlertViewHolder).itemView.context)
            15 -> LinearLayoutManager((__target as OrderDetailViewHolder).itemView.context)
            // Decodes a GIF with the platform Movie class; runs on the decoder's background thread.
            16 -> kotlinx.coroutines.runBlocking { (__target as coil.decode.GifDecoder).decode() }

            // Passes the fixed tag to the adapter's action callback and ignores the result.
            17 -> {
                (__target as CouponListAdapter).onAction.invoke("vouchers")
                Unit
            }

            18 -> {
                (__target as OrderUpdateAdapter).clickListener.invoke(ConfirmOrderEvent)
                Unit
            }

            19 -> {
                val context = (__target as FlexListHolder).context()
                val manager = FlexboxLayoutManager(context)
                // The value 0 matches FlexDirection.ROW in the flexbox library, and items are
                // centred along that row.
                manager.flexDirection = 0
                manager.justifyContent = JustifyContent.CENTER
                manager
            }

            // A row holder's width cap (as the recommended category rows cap their names). Integer
            // division happens before the multiply. A width of 1080 gives 720, and a width of 1000
            // gives 333 * 2 = 666.
            20 -> (__target as RecyclerView.ViewHolder).itemView.context.resources.displayMetrics.widthPixels / 3 * 2
            // Each call creates a new listener bound to the edit fragment.
            21 -> InvoiceTabChangeListener(__target as InvoiceEditFragment)
            22 -> {
                val district: DropDownTextView = (__target as AddressFormBinding).district
                // Resets the district field to no selection, with the flag passed as false.
                district.selectModel(null, false)
                Unit
            }

            23 -> {
                (__target as SearchAdapter).onEvent.invoke(ClearAllSearchHistoryEvent)
                Unit
            }

            // Horizontal and not reversed, the same as branch 8 and branch 25.
            24 -> LinearLayoutManager((__target as PopularItemsViewHolder).itemView.context, RecyclerView.HORIZONTAL, false)
            25 -> LinearLayoutManager((__target as RecommendationsViewHolder).itemView.context, RecyclerView.HORIZONTAL, false)
            26 -> {
                (__target as AlertDialog).dismiss()
                Unit
            }

            // Each call builds a fresh drawable for the given step view.
            27 -> StepLineDrawable(__target as CSStepView)
            // Uses only the progress view's context, not the view itself.
            28 -> BackgroundDrawable((__target as DateBasedDiscountProgressView).context)
            else -> StepperDrawable(__target as StepperView)
        }
    }
}
