package apirequests

/** The caller's answer to a failed request. */
fun interface RequestCallbacks {
    fun onError(request: ApiRequest?, error: Throwable)
}
