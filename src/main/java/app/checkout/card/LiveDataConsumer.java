/*
 * Forwards each value emitted by an RxJava stream into a MutableLiveData, with one class serving
 * many streams through a selector n fixed at construction. accept casts the incoming object to the
 * type that n chooses, then hands the same reference to setOrPostValue on liveData. The cast never
 * changes the value; n only decides which type is checked, and a stream emitting another type
 * fails with ClassCastException.
 */
package app.checkout.card;

import product.detail.ProductDetailFetcher;
import androidx.lifecycle.MutableLiveData;

import app.model6.ContactMessageResponse;
import app.model6.ContactPermissions;
import app.model6.ContentTemplate;
import app.model6.CouponDeviceResponse;
import app.model6.CreditCardMessageResponse;
import app.model6.FaqResponse;
import app.model6.OffersResponse;
import app.model6.RealtimeMarketingModel;
import app.model6.ReportResponse;
import app.model6.SeoContentModel;
import app.model6.SeoToDeepLinkModel;
import app.payment.result.PaymentResult;
import app.ui3.LiveDataExtensionsKt;

import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse;
import com.rallemex.rallemex.network.model.WalletResponse;
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase;
import com.rallemex.rallemex.network.usecases.filter.FilterGetUseCase;
import com.rallemex.data.models.CsContractModel;
import com.rallemex.data.models.SuccessMessageModel;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Optional;

import com.rallemex.rallemex.network.usecases.cytalia.AskQuestionInfoUseCase;

import kotlin.Unit;

public final class LiveDataConsumer implements Consumer {
    /**
     * Destination of every value this consumer accepts; the same instance is written on each call.
     */
    public final MutableLiveData liveData;
    /**
     * Selects the expected type: 0 to 21 map to the cases below and any other value maps to
     * GarvaDexSettingsResponse. Example: n = 9 makes accept require a String, so an Integer would
     * throw.
     */
    public final int n;

    public LiveDataConsumer(MutableLiveData liveData, int n) {
        this.n = n;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object object) {
        Object value;
        // The casts are runtime type checks only: a null object passes every case, and a
        // mismatched type throws before liveData is touched.
        switch (this.n) {
            case 0:
                value = (CsContractModel) object;
                break;
            case 1:
                value = (SeoToDeepLinkModel) object;
                break;
            case 2:
                value = (ContactMessageResponse) object;
                break;
            case 3:
                value = (CreditCardMessageResponse) object;
                break;
            // Streams that emit Unit only signal completion; the Unit value itself is forwarded.
            case 4:
                value = (Unit) object;
                break;
            case 5:
                value = (FilterGetUseCase.Result) object;
                break;
            case 6:
                value = (OffersResponse) object;
                break;
            case 7:
                value = (Optional) object;
                break;
            case 8:
                value = (FaqResponse) object;
                break;
            case 9:
                value = (String) object;
                break;
            case 10:
                value = (RealtimeMarketingModel) object;
                break;
            case 11:
                value = (WalletResponse) object;
                break;
            case 12:
                value = (SuccessMessageModel) object;
                break;
            case 13:
                value = (List) object;
                break;
            case 14:
                value = (ContactPermissions) object;
                break;
            case 15:
                value = (ContentTemplate) object;
                break;
            case 16:
                value = (ProductDetailFetcher.Result) object;
                break;
            case 17:
                value = (AddressVerifyUseCase.Response) object;
                break;

            case 18:
                value = (SeoContentModel) object;
                break;
            case 19:
                value = (CouponDeviceResponse) object;
                break;
            case 20:
                value = (ReportResponse) object;
                break;
            case 21:
                value = (PaymentResult) object;
                break;
            // Any n outside 0 to 21 is treated as GarvaDexSettingsResponse, so an unassigned n
            // fails only when a value of another type arrives.
            default:
                value = (GarvaDexSettingsResponse) object;
                break;
        }
        // Reached only when the cast succeeded, so liveData never receives a value of the wrong
        // type for this n.
        LiveDataExtensionsKt.setOrPostValue(this.liveData, value);
    }
}
