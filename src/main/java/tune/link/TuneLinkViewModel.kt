/*
 * Holds the data for the tune link screen. Offers are requested once, when the view model is
 * built, and link answers arrive whenever a request completes. Both are posted to LiveData from
 * use case callbacks, and each subscription is passed to trackDisposable.
 */
package tune.link

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.model6.CreateAdjustLinkResponse
import app.model6.OffersResponse
import app.model6.Offer
import com.rallemex.rallemex.network.usecases.tune.CreateAdjustLinkUseCase
import com.rallemex.rallemex.network.usecases.tune.OffersUseCase
import java.util.Optional
import io.reactivex.functions.Consumer

class TuneLinkViewModel(offersUseCase: OffersUseCase,
                        val createLinkUseCase: CreateAdjustLinkUseCase) : DisposableViewModel() {
    val offers = MutableLiveData<OffersResponse>()
    val link = MutableLiveData<Optional<CreateAdjustLinkResponse>>()

    /**
     * linkState is the same object as link, so observers of either see every posted value.
     */
    val linkState: MutableLiveData<Optional<CreateAdjustLinkResponse>> = link

    init {
        // postValue lets the callback run on any thread; observers get the value on the main
        // thread.
        val observer = Consumer<OffersResponse> { offers.postValue(it) }
        trackDisposable(offersUseCase.subscribeTo(Unit, observer))
    }

    /** Asks for a tracking link to [offer] (to [url], the offer's own page unless given); the answer goes to link. */
    fun createLink(offer: Offer, url: String = offer.offerUrl) {
        // Each call adds a new subscription, so with several requests in flight, link ends with
        // whichever answer arrives last.
        val observer = Consumer<Optional<CreateAdjustLinkResponse>> { link.postValue(it) }
        trackDisposable(createLinkUseCase.subscribeTo(CreateAdjustLinkUseCase.Request(offer.id, url), observer))
    }
}
