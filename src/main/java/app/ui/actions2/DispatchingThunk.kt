package app.ui.actions2

import android.graphics.Bitmap
import android.graphics.Movie
import androidx.fragment.app.Fragment
import app.actions.ActionCallback
import activity.BaseActivity
import app.address.clearDropDown
import app.alerter.BulletMarginSpan
import app.binding.AddressFormBinding
import app.bitmap.isHardware
import app.callbacks.CallbackEvent
import app.callbacks.CallbackHolder
import app.common.ValueHolder
import app.common.markers.PopularItemsViewHolder
import app.common.markers.RecommendationsViewHolder
import app.common.markers.SearchAdapter
import com.rallemex.rallemex.ui.search.SearchEventType
import app.common.provider.IndexedProvider
import app.coupons2.CouponListAdapter
import app.drawable.MovieDrawable
import app.events.EventCallback
import app.factory.AlertViewHolder
import app.factory.OrderDetailViewHolder
import app.flex.FlexListHolder
import app.gif.DecodeResult
import app.gif.ForwardingGifSource
import app.gif.GifDecodeRequest
import app.invoice2.InvoiceTabChangeListener
import app.menu2.Job
import app.navigation.directions.wishlistCollectionAction
import app.navigation.getCurrentEntry
import app.review2.StepLineDrawable
import app.review2.StepperDrawable
import app.shapes.BackgroundDrawable
import app.sources.buffered
import app.ui.datepicker.MonthPickerHolder
import app.ui2.BaseViewHolder
import app.ui3.fragmentDelegate
import app.ui3.holderDelegate
import app.ui3.viewHolderDelegate
import coil.transform.PixelOpacity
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
import order.update.OrderUpdateCell

/**
 * Zero-argument function that runs one of a fixed set of actions chosen by selector. It casts
 * target to the type that action expects, so a mismatched pair throws ClassCastException. Any
 * selector above 28 falls through to the StepperView branch.
 */
class DispatchingThunk(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
) : () -> Any? {
    override operator fun invoke(): Any? {
        val __target = target
        // Branches run only for their side effect return Unit, so every branch yields a value for
        // the Any? result.
        return when (selector) {
            0 -> {
                val fragment = __target as CytaLiaFragment
                fragment.getCurrentEntry().navigateUp()
                Unit
            }

            1 -> (__target as ReadyUseCardMessagesSheet).fragmentDelegate()
            2 -> ((__target as ValueHolder).value as IndexedProvider).provide(34)
            3 -> {
                (__target as CallbackHolder).callback.invoke(CallbackEvent)
                Unit
            }

            4 -> {
                (__target as BaseActivity).reportFullyDrawn()
                Unit
            }

            5 -> (__target as TorviTraPreviewFragment).fragmentDelegate()
            6 -> {
                val fragment = __target as CollectionFragment
                fragment.getCurrentEntry().navigate(
                    wishlistCollectionAction(
                        fromCollection = true,
                        eventPage = WishlistCollectionEventPage.CollectionHome,
                    )
                )
                Unit
            }

            7 -> (__target as NotificationsFragment).fragmentDelegate()
            8 -> (__target as BaseViewHolder).holderDelegate(true)
            // The string array is read through the card view's resources, so the card view must be
            // a MaterialCardView or the cast throws.
            9 -> ((__target as MonthPickerHolder).binding.cardView as MaterialCardView)
                .resources.getStringArray(R.array.monthNames)

            10 -> {
                (__target as ActionCallback).invoke()
                Unit
            }

            11 -> {
                val fragment: Fragment = __target as CouponsTermsOfUseSheet
                // The bullet margin is the grid_1 dimension in pixels, and the bullet colour is
                // grey_neg_100 resolved against the fragment's context.
                val dimensionPixelSize = fragment.resources.getDimensionPixelSize(R.dimen.grid_1)
                val context = fragment.requireContext()
                val color = context.getColor(R.color.grey_neg_100)
                BulletMarginSpan(dimensionPixelSize, color)
            }

            12 -> {
                (__target as OrderDetailFragment2).onCloseClicked()
                Unit
            }

            13 -> {
                (__target as EventCallback).invoke()
                Unit
            }

            14 -> (__target as AlertViewHolder).viewHolderDelegate()
            15 -> (__target as OrderDetailViewHolder).viewHolderDelegate()
            16 -> {
                val request = __target as GifDecodeRequest
                val source = request.source
                val options = request.options
                // The use block closes the buffered stream even when decoding throws.
                val bufferedSource = buffered(ForwardingGifSource(source.source()))
                val movie = bufferedSource.use { Movie.decodeStream(it.inputStream()) }
                // A null movie or one with zero or negative width or height counts as a failed
                // decode. Throwing here keeps a drawable from being built around it.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                // RGB_565 is chosen only when the movie is opaque and the options allow it. A
                // config for which isHardware holds is replaced by ARGB_8888, so MovieDrawable
                // never receives it.
                val config = when {
                    movie.isOpaque && options.allowRgb565 -> Bitmap.Config.RGB_565
                    isHardware(options.config) -> Bitmap.Config.ARGB_8888
                    else -> options.config
                }
                val scale = options.scale
                val extras = options.extras
                val drawable = MovieDrawable(movie, config, scale)
                // The looked-up extras are read but not applied; fixed defaults are used instead.
                extras.value("coil#repeat_count")
                drawable.repeatCount = -1
                extras.value("coil#animation_start_callback")
                extras.value("coil#animation_end_callback")
                extras.value("coil#animated_transformation")
                drawable.animatedTransformation = null
                drawable.pixelOpacity = PixelOpacity.UNCHANGED
                drawable.transformationApplied = false
                // The properties above are set before this call, so the next draw uses them.
                drawable.invalidateSelf()
                DecodeResult(drawable, false)
            }

            17 -> {
                (__target as CouponListAdapter).onAction.invoke("vouchers", null)
                Unit
            }

            18 -> {
                (__target as OrderUpdateAdapter).listener.onUpdateRequested()
                Unit
            }

            19 -> {
                val context = (__target as FlexListHolder).context()
                val manager = FlexboxLayoutManager(context)
                manager.gd(0)
                // Assignment and eq() happen only when r differs from 2.
                if (manager.r != 2) {
                    manager.r = 2
                    manager.eq()
                }
                manager
            }

            // Integer division happens before the multiply. A width of 1080 gives 720, and a width
            // of 1000 gives 333 * 2 = 666.
            20 -> (__target as OrderUpdateCell).binding.container.context.resources.displayMetrics.widthPixels / 3 * 2
            21 -> InvoiceTabChangeListener(__target as InvoiceEditFragment)
            22 -> {
                val district: DropDownTextView = (__target as AddressFormBinding).district
                clearDropDown(district)
                Unit
            }

            23 -> {
                (__target as SearchAdapter).onEvent.invoke(SearchEventType)
                Unit
            }

            24 -> (__target as PopularItemsViewHolder).holderDelegate(true)
            25 -> (__target as RecommendationsViewHolder).holderDelegate(true)
            26 -> {
                (__target as Job).dismiss()
                Unit
            }

            27 -> StepLineDrawable(__target as CSStepView)
            28 -> BackgroundDrawable((__target as DateBasedDiscountProgressView).shape)
            else -> StepperDrawable(__target as StepperView)
        }
    }
}
