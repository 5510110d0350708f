package app.marker2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.model6.StoryModel
import app.network.fetch.BsRequestLoader
import app.network.fetch.CrRequestLoader
import app.network.fetch.SmsPinRequestLoader
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.videcard.StoriesGetUseCase

class VideoCardViewModel(appBehaviour: AppBehaviour, val storiesUseCase: StoriesGetUseCase, val repository: SmsPinRequestLoader, val dataSource: CrRequestLoader, val store: BsRequestLoader) : DisposableViewModel() {

    val mutableState: MutableLiveData<Any?> = MutableLiveData()
    /**
     * This is the same object as mutableState, exposed under a second name.
     */
    val state: MutableLiveData<Any?> = this.mutableState
    val events: MutableLiveData<Any?> = MutableLiveData()
    /**
     * This is events passed through distinctUntilChanged.
     */
    val eventFlow: LiveData<Any?> = this.events.distinctUntilChanged()

    /** The video card stories that the stories request put into [state], under the name the screen reads. */
    @Suppress("UNCHECKED_CAST")
    val stories: LiveData<List<StoryModel>> get() = state as LiveData<List<StoryModel>>

    /**
     * It stays empty until a QR scan stores its code here. The phone and SMS requests send this
     * value.
     */
    var videoUrl: String = ""
}
