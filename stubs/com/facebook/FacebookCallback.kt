// Stand-in for the Facebook SDK's result callback (the SDK is not served by Maven Central): a login's success, cancel or error.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
