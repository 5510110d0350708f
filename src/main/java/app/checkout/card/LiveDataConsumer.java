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

/**
 * Consumer that forwards each emitted value to the held target; n picks the value type expected
 * for one stream.
 */
public final class LiveDataConsumer implements Consumer {
    public final MutableLiveData liveData;
    public final int n;

    public LiveDataConsumer(MutableLiveData liveData, int n) {
        this.n = n;
        this.liveData = liveData;
    }

    /**
     * Each case only casts the value, and the value is passed on unchanged.
     */
    @Override
    public final void accept(Object object) {
        MutableLiveData mutableLiveDataHolder;
        Object obj;
        // A value of the wrong type for the chosen n throws ClassCastException before anything is
        // set. A null value passes every cast and is forwarded as null.
        switch (this.n) {
            case 0:
                mutableLiveDataHolder = this.liveData;
                obj = (CsContractModel) object;
                break;
            case 1:
                mutableLiveDataHolder = this.liveData;
                obj = (SeoToDeepLinkModel) object;
                break;
            case 2:
                mutableLiveDataHolder = this.liveData;
                obj = (ContactMessageResponse) object;
                break;
            case 3:
                mutableLiveDataHolder = this.liveData;
                obj = (CreditCardMessageResponse) object;
                break;
            // Streams that emit Unit only signal completion; the Unit value itself is forwarded.
            case 4:
                mutableLiveDataHolder = this.liveData;
                obj = (Unit) object;
                break;
            case 5:
                mutableLiveDataHolder = this.liveData;
                obj = (FilterGetUseCase.Result) object;
                break;
            case 6:
                mutableLiveDataHolder = this.liveData;
                obj = (OffersResponse) object;
                break;
            // Optional and List are cast raw, so their element types are not checked here.
            case 7:
                mutableLiveDataHolder = this.liveData;
                obj = (Optional) object;
                break;
            case 8:
                mutableLiveDataHolder = this.liveData;
                obj = (FaqResponse) object;
                break;
            case 9:
                mutableLiveDataHolder = this.liveData;
                obj = (String) object;
                break;
            case 10:
                mutableLiveDataHolder = this.liveData;
                obj = (RealtimeMarketingModel) object;
                break;
            case 11:
                mutableLiveDataHolder = this.liveData;
                obj = (WalletResponse) object;
                break;
            case 12:
                mutableLiveDataHolder = this.liveData;
                obj = (SuccessMessageModel) object;
                break;
            case 13:
                mutableLiveDataHolder = this.liveData;
                obj = (List) object;
                break;
            case 14:
                mutableLiveDataHolder = this.liveData;
                obj = (ContactPermissions) object;
                break;
            case 15:
                mutableLiveDataHolder = this.liveData;
                obj = (ContentTemplate) object;
                break;
            case 16:
                mutableLiveDataHolder = this.liveData;
                obj = (ProductDetailFetcher.Result) object;
                break;
            case 17:
                mutableLiveDataHolder = this.liveData;
                obj = (AddressVerifyUseCase.Response) object;
                break;

            case 18:
                mutableLiveDataHolder = this.liveData;
                obj = (SeoContentModel) object;
                break;
            case 19:
                mutableLiveDataHolder = this.liveData;
                obj = (CouponDeviceResponse) object;
                break;
            case 20:
                mutableLiveDataHolder = this.liveData;
                obj = (ReportResponse) object;
                break;
            case 21:
                mutableLiveDataHolder = this.liveData;
                obj = (PaymentResult) object;
                break;
            // Any n outside 0 to 21 is treated as GarvaDexSettingsResponse, so an unassigned n
            // fails only when a value of another type arrives.
            default:
                mutableLiveDataHolder = this.liveData;
                obj = (GarvaDexSettingsResponse) object;
                break;
        }
        // One shared exit point, so adding a case needs only a new cast.
        LiveDataExtensionsKt.setOrPostValue(mutableLiveDataHolder, obj);
    }
}
