package unnamed

import activity.BaseActivity
import androidx.lifecycle.LiveData
import app.component.SingletonComponent
import com.rallemex.rallemex.ar2.ApplicationException
import com.rallemex.rallemex.ar2.VuforiaSessionViewModel
import com.seltavel.codex.apis.ApiClient
import com.seltavel.codex.models.ReceiverArMessageModel
import com.seltavel.network.BaseMessage
import global.Factory
import java.lang.ref.WeakReference
import okhttp3.OkHttpClient

/**
 * The AR video screen's view model: the AR session (VuforiaSessionViewModel) under the names
 * VideoPlaybackActivity calls, on the older service (ApiClient) over the app's HTTP client. The
 * activity's default factory builds it by its no-argument constructor.
 */
class VideoPlaybackViewModel : VuforiaSessionViewModel(
    ApiClient.create((Factory.singletonComponent() as SingletonComponent).httpClientProvider.get() as OkHttpClient)
) {
    fun getArMessage(): LiveData<ReceiverArMessageModel> = result
    fun getInitResult(): LiveData<ApplicationException?> = initError
    fun getVuforiaStarted(): LiveData<Boolean> = ready
    fun getVuforiaResumed(): LiveData<Boolean?> = state
    fun getErrorMessage(): LiveData<BaseMessage?> = qrError

    fun attachActivity(activity: WeakReference<BaseActivity>) = initialize(activity)
    fun updateConfiguration() = onConfigurationChanged()
    fun startAR() = startVuforia()
    fun resumeAR() = resume()
    fun pauseAR() = pause()
    fun stopAR() = shutdown()

    /** Whether camera frames are read for QR codes. */
    fun setQrCodeReadable(readable: Boolean) {
        isEnabled = readable
    }

    fun verifyPhone(last4Digits: String) = sendPhoneVerification(last4Digits)
}
