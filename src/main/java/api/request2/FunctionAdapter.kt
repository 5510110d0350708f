/*
 * Routes callbacks from RxJava, Android insets and tab APIs, task listeners and Braze card
 * listeners to one target object, casting that target to the type each callback expects. For
 * single-argument apply and accept, kind picks the cast and call, and any kind not listed falls
 * back to ActionInvoker. The two-argument, success, insets, tab and failure callbacks ignore kind.
 * A target of the wrong type shows up as a ClassCastException when the callback runs, not when the
 * adapter is built.
 */
package api.request2

import android.view.View
import com.google.android.material.internal.ViewUtils
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fetchtasks.FailureListener
import fetchtasks.SuccessListener
import reporting.ErrorReporter
import app.datepicker.ActionInvoker
import app.canvas.actions.CanvasEntityCallback
import app.viewholders.CallbackDispatcher
import app.inject.CombineLambda
import app.reviews2.OrderReviewFunction
import app.reviews2.ReviewFileFunction
import app.reviews2.SearchRequestService
import app.messages.MessagesPagerHandler
import app.ui3.setOrPostValue
import app.ui3.getDimensionSize
import com.braze.models.cards.ICardListener
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasViewModel
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.ui.messages.MessagesPagerFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.rallemex.ui.verifyemail.sms.SmsRetrievalHandler
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import personalization.PersonalizationRepository
import com.seltavel.codex.models.PersonalizedImage
import app.model6.PreviewImages
import session.SessionHolder

/**
 * Every interface method reads the same target, so one instance works only for the callbacks whose
 * casts match the target it was given.
 */
class FunctionAdapter(val kind: Int, val target: Any) :
    Consumer<Any?>,
    Function<Any?, Any?>,
    SuccessListener<Any?>,
    FailureListener,
    ICardListener,
    BiFunction<Any?, Any?, Any?>,
    BiConsumer<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    ViewUtils.OnApplyWindowInsetsListener {

    /**
     * Kinds 14, 15 and 17 re-cast the typed review function to (Any?) -> Any? so the untyped
     * argument can be passed in. Kind 22 hands both target and value to
     * SearchRequestService.mapResponse instead of invoking the target.
     */
    override fun apply(t: Any): Any? = when (kind) {
        1 -> (target as ActionInvoker)(t)
        4 -> (target as ActionInvoker)(t)
        8 -> (target as CanvasEntityCallback)(t)
        13 -> (target as ActionInvoker)(t)
        14 -> (target as OrderReviewFunction as (Any?) -> Any?)(t)
        15 -> (target as OrderReviewFunction as (Any?) -> Any?)(t)
        16 -> (target as LambdaDispatcher)(t)
        17 -> (target as ReviewFileFunction as (Any?) -> Any?)(t)
        19 -> (target as CallbackDispatcher)(t)
        20 -> (target as ActionInvoker)(t)
        22 -> SearchRequestService.mapResponse(target as ActionInvoker, t)
        23 -> (target as ActionInvoker)(t)
        24 -> (target as LambdaDispatcher)(t)
        else -> (target as ActionInvoker)(t)
    }

    /**
     * Kind 2 goes to CallbackDispatcher, 9 to CanvasEntityCallback and 26 to MessagesPagerHandler,
     * and 11 runs the personalization handling inline. Any unlisted kind calls the target as an
     * ActionInvoker.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as LambdaDispatcher)(t)
            2 -> (target as CallbackDispatcher)(t)
            3 -> (target as LambdaDispatcher)(t)
            9 -> (target as CanvasEntityCallback)(t)
            10 -> (target as ActionInvoker)(t)
            // Kind 11 expects t to be a PersonalizationRepository.Result and target to be a
            // CanvasViewModel. A success stores the image on the session filters and signals the
            // selection, and a failure forwards its error.
            11 -> with(target as CanvasViewModel){
                val result = (t as PersonalizationRepository.Result)
                if (result.Result != null){
                    // Missing preview or print lists become empty lists, so PersonalizedImage
                    // always gets two non-null lists.
                    val previewImage = result.Result?.PreviewImages?.map {
                        PreviewImages(it.Url)
                    }?: emptyList()
                    val printImage = result.Result?.PrintImages?.map {
                        PreviewImages(it.Url)
                    }?: emptyList()

                    val canvasImage = PersonalizedImage(previewImage, printImage, canvasModel.productDetailValueId?: "")
                    // The session holder is created on demand so the image can be stored before
                    // any session exists. If selectedFilters() returns null, the assignment is
                    // skipped.
                    if (SessionHolder.instance == null) {
                        SessionHolder.instance = SessionHolder(1)
                    }
                    SessionHolder.instance!!.selectedFilters()?.image = canvasImage
                    // The pending selection is cleared before selectionSource fires, so observers
                    // that react to the signal no longer see it.
                    pendingSelection = null
                    selectionSource.setOrPostValue(Unit)
                }else{
                    result.Error?.let { apiHandler.postError(it) }
                }
            }
            21 -> (target as ActionInvoker)(t)
            26 -> (target as MessagesPagerHandler)(t)
            else -> (target as ActionInvoker)(t)
        }
    }

    override fun accept(t1: Any?, t2: Any?) {
        (target as CombineLambda).invoke(t1, t2)
    }

    /**
     * The lambda's result is force-cast to Any, so a null result throws instead of being returned.
     */
    override fun apply(t1: Any, t2: Any): Any =
        (target as CombineLambda).invoke(t1, t2) as Any

    override fun onSuccess(t: Any?) {
        (target as LambdaDispatcher)(t)
    }

    /**
     * Each header's top padding is replaced, not added to, so repeated inset dispatches do not
     * stack.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat, initialPadding: ViewUtils.RelativePadding): WindowInsetsCompat =
        with(target as ProductListFragment) {
            runCatching {
                // 1: status bars, 2: navigation bars
                val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Only the header currently in use gets the top inset: the filter header when
                // headerState is non-null, otherwise the default header.
                if (productListViewModel.headerState != null) {
                    binding.filterHeader.setPaddingRelative(
                        binding.filterHeader.paddingStart,
                        topInset,
                        binding.filterHeader.paddingEnd,
                        binding.filterHeader.paddingBottom
                    )
                } else {
                    binding.defaultHeader.setPaddingRelative(
                        binding.defaultHeader.paddingStart,
                        topInset,
                        binding.defaultHeader.paddingEnd,
                        binding.defaultHeader.paddingBottom
                    )
                }
                // Bottom padding is the nav bar height dimension plus the inset: a 56 px dimension
                // and a 24 px inset give 80 px.
                binding.contentContainer.setPaddingRelative(
                    binding.contentContainer.paddingStart,
                    binding.contentContainer.paddingTop,
                    binding.contentContainer.paddingEnd,
                    requireContext().getDimensionSize(R.dimen.csNavBarHeight) + bottomInset
                )
                // Starts from the view's initial bottom padding rather than its current one, so
                // the inset is counted once however often this runs.
                v.setPaddingRelative(
                    v.paddingStart,
                    v.paddingTop,
                    v.paddingEnd,
                    initialPadding.bottom + bottomInset
                )
            }.onFailure {
                // A failure in any padding update is only reported; the updates after it are
                // skipped, but the insets are still consumed.
                ErrorReporter.getInstance().recordException(it)
            }
            // Returning CONSUMED stops the insets from being passed on to child views.
            WindowInsetsCompat.CONSUMED
        }

    /**
     * Only the position is passed on; the tab is ignored.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (target as MessagesPagerFragment).updateTabHint(position)
    }

    /**
     * A null exception message is replaced with fixed text, so the log call always receives a
     * string.
     */
    override fun onFailure(exception: Exception) {
        (target as SmsRetrievalHandler).logVerificationFailure(exception.message ?: "Unknown error")
    }
}
