package thanks

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.checkout.SegmentThanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.ThanksGetUseCase
import com.rallemex.shared.managers.AnalyticsManager
import pagestate.ThanksPageState
import androidx.lifecycle.LiveData
import app.model6.GeneralSettingsModel
import app.model6.ThanksPageModel
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypes
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The warning is silenced because the view model keeps a Context.
 */
@SuppressLint("StaticFieldLeak")
class ThanksViewModel(
    val context: Context,
    val analyticsManager: AnalyticsManager,
    val thanksGetUseCase: ThanksGetUseCase,
    val segmentThanksGetUseCase: SegmentThanksGetUseCase,
    val appBehavior: AppBehaviour,
) : DisposableViewModel() {

    /**
     * Must be assigned before ThanksResultHandler runs, or reading orderToken throws.
     */
    lateinit var args: ThanksArgs

    var ratingDisabled = false

    val resultLiveData: MutableLiveData<ThanksState?> = MutableLiveData()

    /**
     * The same instance as resultLiveData, not a copy.
     */
    val liveData: MutableLiveData<ThanksState?> = resultLiveData

    val stateLiveData: MutableLiveData<SelectionMapper?> = MutableLiveData()

    /**
     * Drops a popup state equal to the previous one, so a repeated identical popup is not sent
     * twice.
     */
    val state: LiveData<SelectionMapper?> = stateLiveData.distinctUntilChanged()

    val tabsState = ThanksPageState().apply {
        // -1 matches the handler's "no action" value until a response arrives.
        action = -1
        receiverName = ""
    }

    var isFirstLoad = true

    /**
     * Set from the email verification state; the email verify banner shows only once it is true.
     */
    var initialized = false

    /**
     * Loads the order's thanks page (ThanksResultHandler) and shows it with the settings' video card
     * time (ThanksStateHandler); errors are shown by the use case.
     */
    fun load() {
        @Suppress("UNCHECKED_CAST")
        addDisposable(Observable.just(PaymentTypes.getByType(args.paymentTypeId))
            .concatMap { ThanksResultHandler(this).invoke(it) as Observable<ThanksPageModel> }
            .zipWith(appBehavior.generalSettings, BiFunction { page: ThanksPageModel, settings: GeneralSettingsModel ->
                ThanksState(page.toContent(), page, settings.settings.arMessageTimeAndroid.toLong())
            })
            .subscribe({ ThanksStateHandler(this).invoke(it) }, { }))
    }

    /** The page's items, price rows (subtotal, discount, total), wallet gift, video card flag and billing text. */
    private fun ThanksPageModel.toContent() = NormalThanksState(
        orderItems,
        SummaryPrices(currencyCode, subTotalPriceModel?.total ?: 0.0, discountAmountPriceModel?.total ?: 0.0, totalPriceModel.total),
        walletModel?.giftAmount?.takeIf { it.total > 0.0 },
        showArMessage,
        billingInfoText
    )
}
