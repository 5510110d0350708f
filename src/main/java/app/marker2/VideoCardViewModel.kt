package app.marker2

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.events.EventStream
import app.network.fetch.BsRequestLoader
import app.network.fetch.CrRequestLoader
import app.network.fetch.SmsPinRequestLoader
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.videcard.StoriesGetUseCase

class VideoCardViewModel(appBehaviour: AppBehaviour, val storiesUseCase: StoriesGetUseCase, val repository: SmsPinRequestLoader, val dataSource: CrRequestLoader, val store: BsRequestLoader) : DisposableViewModel() {

    val mutableState: MutableLiveData = MutableLiveData()
    /**
     * This is the same object as mutableState, exposed under a second name.
     */
    val state: MutableLiveData = this.mutableState
    val events: MutableLiveData = MutableLiveData()
    /**
     * This is events passed through distinctUntilChanged, then cast to EventStream.
     */
    val eventFlow: EventStream = this.events.distinctUntilChanged() as EventStream

    /**
     * It stays empty until a QR scan stores its code here. The phone and SMS requests send this
     * value.
     */
    var videoUrl: String = ""
}
