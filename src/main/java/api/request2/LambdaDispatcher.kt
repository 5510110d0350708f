/*
 * Acts as one reusable Function1 whose behaviour is fixed at construction by the integer kind and
 * the captured target. Each call to invoke casts target and its single argument to the types that
 * kind's branch expects, then performs that branch's action. The branches cover navigation, list
 * and adapter resets, receiver registration, preference updates, use-case result mapping and
 * analytics tracking. Most branches return Unit, while kinds 7, 9, 12 to 14, 16 and 24 onward
 * return whatever their delegate produces. The class keeps only its two constructor values, so one
 * instance can be invoked repeatedly.
 */
package api.request2

import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView

import com.base.views.NoDataView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.model.SwitchStatus
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadFilesNamesUseCase
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CvvRequiredGetUseCase
import com.rallemex.rallemex.tune.sss.SytaNexFragment
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment
import com.rallemex.rallemex.ui.cards.save.CardSaveViewModel
import com.rallemex.rallemex.ui.verifyemail.sms.SmsRetrievalHandler
import com.rallemex.corev2.managers.CSApiHandlerRegister
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.data.local.LocalKeys
import com.rallemex.library.gallery.ui.folder.GalleryFolderFragment
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import androidx.navigation.Navigation

import app.ui3.unwrapOrNull
import com.rallemex.databinding.FragmentLoyaltyTabBinding as LoyaltyTabsBinding
import app.binding.SheetBinding

import io.reactivex.Observable

import java.util.Optional

import app.ui.sheet.BaseSheetFragment
import app.ui.binding.RelativeLayoutBinding
import app.navigation.directions.ActionGlobalCardEditFragment
import app.model6.ChatFilesResponse
import app.model6.FaqResponse
import app.model6.LoyaltyParameter
import app.model6.ReminderCrudResponse
import app.model6.SearchRecommendationsResponse
import app.model6.SearchSuggestViewModel
import app.model6.ProductViewModel
import app.spans.Row
import richtext.RowBuilders
import app.ui3.clearRecyclerView
import app.store.ProductListView
import app.text2.Futures
import app.marker3.ProgressSliderView
import app.analytics4.AbstractAnalyticsTracker
import com.seltavel.codex.models.SegmentVouchersViewed
import segment.SegmentProductClicked
import segment.SegmentVouchersCollected
import segment.SegmentProductSearched
import reporting.ErrorReporter
import app.sytanex.FaqAdapter
import home.adapter.ClickEvent
import home.adapter.Story
import app.home.adapters.RecommendedProductAdapter
import app.home.adapters.CategoryListAdapter2
import app.home.adapters.SortDescending
import app.home.adapters.ConditionalDiscountAdapter
import productdetail.ui.LambdaDispatcher as RowFormatter
import api.error.ApiError
import app.search.SearchRecommendationsHandler
import app.preferences.PreferenceProvider
import androidx.core.content.ContextCompat
import app.wallet.DialogClickListener

/**
 * Runs one of several lambda bodies, chosen by [kind], on the captured [target].
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * Any kind outside 0 to 28, negatives included, falls into the else branch and tracks a
     * product search. A target or argument of the wrong type for its kind fails with a
     * ClassCastException at the cast. Only kinds 8 and 11 accept a null argument.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 and 1 both consume a ReminderCrudResponse but hand it to different receivers: a
        // static trigger on ResponseFetcher here, and the fetcher's own onRefresh below.
        0 -> { ResponseFetcher.emitTrigger3(target as ResponseFetcher, p1 as ReminderCrudResponse); Unit }
        1 -> { (target as RequestFetcher).onRefresh(p1 as ReminderCrudResponse); Unit }
        2 -> {
            val card = target as SavedCreditCard
            // The nav controller is looked up from the clicked view, so the view must sit inside a
            // navigation host. The captured card becomes the edit destination's argument.
            Navigation.findNavController(p1 as View).navigate(ActionGlobalCardEditFragment(card))
            Unit
        }
        3 -> {
            val parameter = target as LoyaltyParameter
            val row = p1 as Row
            // Writes the parameter's label and value into the row as one styled key-value entry,
            // formatted by a RowFormatter built with 29.
            RowBuilders.addStyledKeyValue(row, parameter.label, parameter.value, RowFormatter(29))
            Unit
        }
        4 -> {
            val fragment = target as LoyaltyTabFragment
            val binding = p1 as LoyaltyTabsBinding
            with(binding) {
                chips.getCheckedChipId()
                // Empties the tab's recycler view through the shared clearRecyclerView helper.
                clearRecyclerView(recyclerView)
            }
            Unit
        }
        5 -> {
            val sms = target as SmsRetrievalHandler
            // This action is the SMS Retriever broadcast that Google Play services sends when a
            // matching verification SMS arrives.
            val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // The receiver is exported because the broadcast comes from another app, and it is
            // limited by the SEND permission to senders holding it. The context comes from the
            // sheet, so requireContext throws if the sheet is not attached.
            ContextCompat.registerReceiver(sms.sheet.requireContext(), sms.smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED)
            Log.d("SmsRetriever", "SMS verification started")
            Unit
        }
        6 -> {
            val fragment = target as GalleryFolderFragment
            with(p1 as RelativeLayoutBinding) {
                // Removes the layout manager's child views, then unbinds both the adapter and the
                // layout manager, so the list keeps neither afterwards.
                fragment.layoutManager.removeAllViews()
                list.setAdapter(null)
                list.setLayoutManager(null)
            }
            Unit
        }
        // Returns whatever applyReviewId produces from the request and the posted result, so this
        // branch serves as a mapping step.
        7 -> OrderReviewPostUseCase.applyReviewId(target as OrderReviewPostUseCase.Request, p1 as OrderReviewPostUseCase.Result)
        8 -> {
            val fragment = target as SytaNexFragment
            (p1 as FaqResponse?)?.frequentlyAskedQuestionsValue?.let {
                // The adapter's items are replaced wholesale and the whole list is redrawn. A null
                // response or a null question list leaves the current items untouched.
                with(fragment.faqAdapter.value as FaqAdapter) {
                    items.clear()
                    items.addAll(it)
                    notifyDataSetChanged()
                }
            }
            Unit
        }
        9 -> {
            val viewModel = target as CardSaveViewModel
            val optional = p1 as Optional<String>
            // unwrapOrNull gives null for an empty Optional, so both an empty Optional and one
            // holding "" skip the network call and emit false.
            val bin: CharSequence? = optional.unwrapOrNull()
            // Only ask whether CVV is required once a BIN is known
            if (!bin.isNullOrEmpty()) {
                // The response is mapped to its cvvRequired flag, so both branches yield an
                // Observable of Boolean for the caller to subscribe to.
                viewModel.cvvRequiredGetUseCase.execute(CvvRequiredGetUseCase.Request(optional.get()))
                    .map { it.cvvRequired }
            } else {
                Observable.just(false)
            }
        }
        10 -> {
            val view = target as NoDataView
            // Switches to the home tab using the nav controller found from this empty-state view.
            Futures.navigateToTab(Navigation.findNavController(view), R.id.homeFragment, R.id.bottomBarHome, 28)
            Unit
        }
        // A null error is passed to showAlert unchanged.
        11 -> { (target as ProductListView).showAlert(p1 as ApiError?); Unit }
        12 -> {
            val response = p1 as ChatFilesResponse
            CustomerUploadFilesNamesUseCase.applyFileNames(target as CustomerUploadFilesNamesUseCase.Request, response)
            // Returns the same response object after applyFileNames has run on it, so the next
            // step downstream still receives the response.
            response
        }
        13 -> (target as CustomerUploadImageUseCase).uploadImage(p1 as CustomerUploadImageUseCase.UploadImageModel)
        // The Unit argument is only cast, so the result depends on the captured upload model
        // alone.
        14 -> CustomerUploadImageUseCase.uniqueNameSelector(target as CustomerUploadImageUseCase.UploadImageModel, p1 as Unit)
        15 -> { SearchRecommendationsHandler.handleRecommendations(target as SearchRecommendationsHandler, p1 as SearchRecommendationsResponse); Unit }
        // Returns the suggestion view model as mapped by the use case for this request.
        16 -> SearchSuggestGetUseCase.mapResponse(target as SearchSuggestGetUseCase.Request, p1 as SearchSuggestViewModel)
        17 -> {
            val uri = target as Uri
            val value = p1 as String
            // Any failure inside the block, such as "abc" failing toInt, is caught and logged with
            // the link's Uri, and the stored status is left unchanged. The casts above run before
            // this block, so failures there are not caught.
            runCatching {
                var status = value.toInt()
                // Values other than 1 and 2 fall back to the stored switch status
                if (status != 1 && status != 2) {
                    // For "5", the value read from the "SwitchStatus" preference is resolved
                    // through SwitchStatus.getByStatus and saved instead. If the store returns
                    // null, the Number cast throws and the failure is reported as a wrong link.
                    status = SwitchStatus.getByStatus(
                        (PreferenceProvider.store().getOrDefault(Int::class, "SwitchStatus", null) as Number).toInt()
                    ).status
                }
                // "1" and "2" are written straight through under CS_SWITCH_STATUS.
                PreferenceProvider.store().set(Int::class, LocalKeys.CS_SWITCH_STATUS, status)
            }.onFailure { ErrorReporter.getInstance().log("Wrong Link -> $uri") }
            Unit
        }
        18 -> {
            with(target as BaseSheetFragment) {
                // headerVisible is true only when the bound title is VISIBLE. INVISIBLE and GONE
                // both give false.
                headerVisible = (SheetBinding.bind(p1 as View).title as TextView).visibility == View.VISIBLE
                setHeaderTitle("")
            }
            Unit
        }
        19 -> {
            with(target as ContainerActivity) {
                // The builder is only configured here; this branch never shows the dialog.
                p1 as CSMaterialAlertDialogBuilder
                p1.setTitle(R.string.permission_push_title)
                p1.setMessage(R.string.permission_push)
                // Yes opens the app's notification settings. Later only closes the dialog.
                p1.setPositiveButton(R.string.warning_yes, DialogClickListener(24, this))
                p1.setNegativeButton(R.string.warning_later) { dialog, _ -> dialog.dismiss() }
            }
            Unit
        }
        20 -> { (target as RecommendedProductAdapter).onCategorySelected.invoke(p1 as ProductViewModel); Unit }
        // The adapter's listener is called with the tapped story.
        21 -> { ((target as CategoryListAdapter2).listener)(p1 as Story); Unit }
        // Every call sends a fresh SortDescending action to the adapter.
        22 -> { (target as ConditionalDiscountAdapter).onAction(SortDescending()); Unit }
        23 -> {
            val slider = target as ProgressSliderView
            // Every listener is told of the change, in list order.
            slider.listeners.forEach { it() }
            Unit
        }
        // Kinds 24 to 28 and the else branch each pass the captured event payload and the given
        // tracker to AnalyticsManager and return its result. Kind 24's payload is an array of
        // event names.
        24 -> AnalyticsManager.trackEventNames(target as Array<String>, p1 as AbstractAnalyticsTracker)
        25 -> AnalyticsManager.trackIvrPage(target as AnalyticsIvrPage, p1 as AbstractAnalyticsTracker)
        26 -> AnalyticsManager.trackVouchersViewed(target as SegmentVouchersViewed, p1 as AbstractAnalyticsTracker)
        27 -> AnalyticsManager.trackProductClicked(target as SegmentProductClicked, p1 as AbstractAnalyticsTracker)
        28 -> AnalyticsManager.trackVouchersCollected(target as SegmentVouchersCollected, p1 as AbstractAnalyticsTracker)
        else -> AnalyticsManager.trackProductSearched(target as SegmentProductSearched, p1 as AbstractAnalyticsTracker)
    }
}
