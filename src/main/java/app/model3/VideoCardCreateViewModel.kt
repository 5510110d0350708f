package app.model3

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.local.LocalStorage
import app.ui3.distinctUntilChanged
import app.upload.OrderQueryLoader
import app.upload.TokenRequestLoader
import app.upload.UploadUrlRepository

class VideoCardCreateViewModel(
    val localRepo: LocalStorage,
    val resources: Resources,
    val uploadUseCase: UploadUrlRepository,
    val saveUseCase: OrderQueryLoader,
    val fetchUseCase: TokenRequestLoader
) : DisposableViewModel() {

    /**
     * args must be assigned before any callback reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: VideoCardCreateOrUpdateFragmentArgs

    val uiStateData = MutableLiveData<BaseState>()
    val popupEvents = MutableLiveData<PopupUIState>()
    /**
     * uiState is the same object as uiStateData, not a copy.
     */
    val uiState = uiStateData
    val popupState = popupEvents.distinctUntilChanged()

}
