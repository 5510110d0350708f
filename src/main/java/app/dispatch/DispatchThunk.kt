/*
 * Wraps many unrelated one-shot actions in a single no-argument function object. The kind, fixed
 * at construction, picks the branch, and target is cast to the type that branch expects, so a
 * target of any other type throws ClassCastException when invoked. Some branches return a built
 * value such as a layout manager, font, span, argument object or list, while others only cause a
 * side effect and return Unit. Any kind outside 0 to 28 falls through to the stream-writer branch.
 */
package app.dispatch

import android.content.pm.ResolveInfo
import android.view.View
import androidx.fragment.app.Fragment
import app.solrorex.SellerAskViewHolder
import app.basket.BasketBannerHolder
import androidx.core.os.BundleCompat
import app.cards.CardHolder
import app.review2.PieData
import app.component.DrawableImageSpan
import androidx.activity.result.contract.ActivityResultContracts
import app.dimens.DimensionProvider
import androidx.core.content.res.ResourcesCompat
import gallery.GalleryLauncher
import gallery.ResultCallback2
import home.adapter.HomeAdapter
import homelists.HomeSectionAdapter
import home.adapter.SliderHolder
import app.http2.StreamWriter
import media.MediaStoreUtils
import app.valletix.flow.ValleTixFragmentArgs
import comment.photo.ProductDetailViewHolder
import app.recycler.addGridDivider
import app.ui3.createLinearLayoutManager
import app.model6.ProductDetailSelectionRequest
import com.google.android.material.shape.MaterialShapeDrawable as ButtonShapeModel
import app.ui.AutofillHelper
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.ui.BrazeWebViewClient
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.ContentCardsFragment
import com.rallemex.rallemex.R
import com.rallemex.rallemex.credit.detail.CreditDetailFragment
import com.rallemex.rallemex.datepicker.DatePickerViewModel2 as DatePickerViewModel
import com.rallemex.rallemex.productdetail.views.ProductDetailDeliveryView
import com.rallemex.rallemex.productdetail.views.ProductDetailEditableButton
import com.rallemex.rallemex.ui.basket.sheet.BasketProductQuantitySheet
import com.rallemex.rallemex.ui.campaigns.list.CampaignsFragment
import com.rallemex.rallemex.ui.cards.list.CardsStoredFragment
import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment
import com.rallemex.rallemex.ui.valletix.ValleTixFragment
import com.rallemex.rallemex.ui.valletix.ValleTixViewModel
import com.rallemex.rallemex.ui.support.SupportDetailFragment
import com.rallemex.corev2.widget.CSSearchView
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.library.camera.preview.CameraXImagePreviewFragment
import com.rallemex.library.gallery.ui.GalleryControllerFragment
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity
import com.google.android.material.card.MaterialCardView
import com.skydoves.balloon.Balloon
import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class DispatchThunk(val kind: Int, val target: Any?) : Function0<Any?> {

    /**
     * Every call evaluates its branch anew, so a kind that builds an object returns a fresh
     * instance each time.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> BrazeWebViewClient.f(target as BrazeWebViewClient)
        1 -> (target as BasketBannerHolder).rv().addGridDivider(
            drawableRes = R.drawable.divider_padding_grid_3_half,
            spacingRes = R.dimen.page_space,
            includeEdge = false
        )
        2 -> {
            // The card is only checked, never unchecked: invoking this again on a checked card
            // leaves it as it is.
            val card = (target as CardHolder).holder.card as MaterialCardView
            if (!card.isChecked) {
                card.toggle()
            }
            Unit
        }
        3 -> AutofillHelper.getAutofillManager(target as AutofillHelper)
        4 -> UriAction.d(target as ResolveInfo)
        // The value is in whole pixels, with the resource's dimension already scaled for the
        // display.
        5 -> (target as DimensionProvider).resources.getDimensionPixelSize(R.dimen.grid_3)
        6 -> {
            val fragment: Fragment = target as BasketProductQuantitySheet
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this kind must run while the sheet is attached; the same holds for kinds 15 and 21.
            ResourcesCompat.getFont(fragment.requireContext(), R.font.open_sans_regular)
        }
        7 -> (target as HomeAdapter).clickListener.let { HomeSectionAdapter(it) }
        8 -> (target as SliderHolder).createLinearLayoutManager(true)
        9 -> (target as CSTextInputLayout).createTextColorStateList()
        // Both the context and the result launcher are stored on the launcher object for later
        // use; AndroidX requires registerForActivityResult to be called before the owner fragment
        // is started.
        10 -> (target as GalleryLauncher).let { galleryLauncher ->
            val owner = galleryLauncher.owner
            galleryLauncher.context = owner.requireContext()
            galleryLauncher.launcher =
                owner.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback2(1, galleryLauncher))
            Unit
        }
        11 -> (target as Runnable).run()
        12 -> (target as View).invalidate()
        13 -> (target as ValleTixFragment).createLinearLayoutManager(true)
        14 -> {
            val savedStateHandle = (target as ValleTixViewModel).savedStateHandle
            var oid: String? = null
            // When the key is missing, oid stays null and the args are built with a null oid
            // rather than failing.
            if (savedStateHandle.contains("oid")) {
                oid = savedStateHandle.get<String>("oid")
            }
            ValleTixFragmentArgs(oid)
        }
        15 -> {
            val fragment: Fragment = target as CameraXImagePreviewFragment
            MediaStoreUtils(fragment.requireContext().contentResolver)
        }
        16 -> ContentCardsFragment.bj(target as ContentCardsUpdatedEvent)
        17 -> (target as CampaignsFragment).createLinearLayoutManager()
        18 -> {
            val fragment = target as SaveCardInfoFragment
            // Returns a Boolean rather than Unit, so callers get the check's outcome directly.
            var enabled = false
            // Enabled only when registerCard and its registerCardSignUp are both non-null.
            if (fragment.cardViewModel.registerCard != null) {
                val registerCard = fragment.cardViewModel.registerCard!!
                if (registerCard.registerCardSignUp != null) {
                    enabled = true
                }
            }
            enabled
        }
        19 -> (target as SupportDetailFragment).navArgs.subject
        20 -> {
            val searchView = target as CSSearchView
            // Passing null removes any earlier query listener, so text changes stop reaching it.
            searchView.setOnQueryTextListener(null)
            Unit
        }
        // Three slices in a fixed order: credit amount, fee, total investment, each with its own
        // color and label, each converted with toFloat.
        21 -> listOf(
            PieData(
                (target as CreditDetailFragment).viewModel.credit.creditAmount.toFloat(),
                (target as CreditDetailFragment).requireContext().getColor(
                    R.color.philippine_blue
                ),
                target.getString(R.string.credit_detail_credit_amount)
            ),
            PieData(
                target.viewModel.credit.fee.toFloat(),
                target.requireContext().getColor(R.color.cadmium_orange),
                target.getString(R.string.credit_detail_fee)
            ),
            PieData(
                target.viewModel.credit.totalAmount.toFloat(),
                target.requireContext().getColor(R.color.blue_500),
                target.getString(R.string.credit_detail_total_invest)
            )
        )
        22 -> {
            val deliveryView: View = target as ProductDetailDeliveryView
            DrawableImageSpan(deliveryView.context, R.drawable.vc_solid_allert)
        }
        23 -> {
            val editableButton = target as ProductDetailEditableButton
            ButtonShapeModel(editableButton.shapeModel)
        }
        24 -> (target as ProductDetailViewHolder).createLinearLayoutManager(true)
        25 -> (target as SellerAskViewHolder).createLinearLayoutManager(true)
        26 -> {
            val fragment: Fragment = target as GalleryControllerFragment
            // The argument comes from the hosting activity's intent, not from the fragment's own
            // arguments.
            val intent = fragment.requireActivity().intent
            // Both this !! and the one on the lookup throw NullPointerException when the activity
            // was started without extras or without a parcelable of that class under that key.
            val extras = intent.extras!!
            BundleCompat.getParcelable(
                extras,
                "GalleryControllerActivity_Arg",
                GalleryControllerActivity.GalleryControllerArg::class.java
            )!!
        }
        27 -> {
            val viewModel = target as DatePickerViewModel
            var request: ProductDetailSelectionRequest? = null
            // Non-null update params take precedence and yield a request with an empty delivery
            // date. Otherwise a selected date (date, time id) is required: if it is null, the !!
            // below throws NullPointerException. The same-day flag is the one the selection check
            // stored in the settings; a null one counts as false.
            if (viewModel.datePickerState.update != null) {
                request = ProductDetailSelectionRequest(deliveryDate = "")
            } else {
                val liveDateState = viewModel.selectedDateState.value
                if (liveDateState != null) {
                    // deliveryTimeId is the time id parsed with toIntOrNull: "14" gives 14, while
                    // a non-numeric id such as "a" gives null instead of throwing.
                    request = ProductDetailSelectionRequest(deliveryDate = liveDateState.first, deliveryTimeId = liveDateState.second?.toIntOrNull()).apply {
                        this.isSameDay = viewModel.settings.sameDay == true
                    }
                }
                request!!
            }
            request
        }
        28 -> (target as CardsStoredFragment).createLinearLayoutManager()
        else -> (target as StreamWriter).let { writer ->
            try {
                // If the ping write fails with IOException, the writer is closed with
                // PROTOCOL_ERROR passed as both codes, along with the caught exception; other
                // exceptions propagate.
                writer.frameWriter.sendPing(2, 0, false)
            } catch (e: IOException) {
                val code = ErrorCode.PROTOCOL_ERROR
                writer.close(code, code, e)
            }
            Unit
        }
    }
}
