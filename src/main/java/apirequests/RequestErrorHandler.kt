package apirequests

import com.rallemex.corev2.managers.ApiHandler

/** Routes a failed request: the caller's callbacks when given, else the screen's API handler. */
object RequestErrorHandler {
    @JvmStatic
    fun handle(request: ApiRequest?, callbacks: RequestCallbacks?, apiHandler: ApiHandler?, error: Throwable?) {
        if (error == null) return
        if (callbacks != null) callbacks.onError(request, error) else apiHandler?.handleError(error)
    }
}
