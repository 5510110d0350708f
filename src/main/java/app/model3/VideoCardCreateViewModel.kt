package app.model3

import android.content.res.Resources
import android.webkit.URLUtil
import android.widget.EditText
import app.model4.CreateOrUpdate
import com.rallemex.rallemex.R
import validation.PhoneValidator
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.local.LocalStorage
import app.ui3.distinctUntilChanged
import app.upload.OrderQueryLoader
import app.upload.TokenRequestLoader
import app.upload.UploadUrlRepository
import retrofit2.HttpException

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

    /**
     * Sends the video card to the phone number in [phoneField], once the number passes the phone
     * rule (otherwise the field shows why not): a video on the device ([path] not a web address) is
     * uploaded with the number, a stored one only gets the number. The answer comes back as the
     * popup: the upload's success text, or the server's message. An HTTP error is shown by the use
     * case's handler; any other failure (no connection) puts the network warning on [phoneField].
     */
    fun validateAndSendPhoneNumber(path: String, phoneField: EditText) {
        val rule = PhoneValidator(null)
        if (!rule.acceptsView(phoneField)) {
            phoneField.error = rule.resolveLabel(phoneField.context)
            return
        }
        val phone = phoneField.text.toString()
        if (URLUtil.isNetworkUrl(path)) {
            addDisposable(saveUseCase.fetch(OrderQueryLoader.Request(phone, args.orderToken)).subscribe({
                popupEvents.value = PopupUIState(it.message, CreateOrUpdate(args.videoPath, phone))
            }, { if (it !is HttpException) phoneField.error = resources.getString(R.string.warning_network) }))
        } else {
            addDisposable(uploadUseCase.upload(UploadUrlRepository.Request(path, args.orderToken, phone, args.orderProductId)).subscribe({
                // The video's path is kept under the order token, so the card opens as an update later.
                localRepo.putRaw(String::class, args.orderToken, args.videoPath)
                popupEvents.value = PopupUIState(resources.getString(R.string.videocard_upload_success), CreateOrUpdate(it.url, phone))
            }, { if (it !is HttpException) phoneField.error = resources.getString(R.string.warning_network) }))
        }
    }

}
