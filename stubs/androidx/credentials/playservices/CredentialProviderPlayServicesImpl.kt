// Stand-in for androidx.credentials' play-services provider (served only by Google's Maven): only the clear-credential failure step, which reports the error unless cancelled; talks to no service.
package androidx.credentials.playservices

import android.os.CancellationSignal
import credentials.ErrorHandler
import java.util.concurrent.Executor

class CredentialProviderPlayServicesImpl {
    companion object {
        @JvmStatic
        fun onClearCredentialFailure(
            provider: CredentialProviderPlayServicesImpl,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: ErrorHandler,
            e: Exception
        ) {
            if (cancellationSignal?.isCanceled == true) return
            executor.execute { callback.onError(e) }
        }
    }
}
