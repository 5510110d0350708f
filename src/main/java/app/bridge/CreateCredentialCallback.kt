/*
 * Resumes listener with the outcome of a credential-creation callback or an HTTP call. Credential
 * callbacks resume only while listener.w() is true; HTTP callbacks resume in every case and pass
 * the whole response on success.
 */
package app.bridge

import androidx.credentials.exceptions.CreateCredentialException

class CreateCredentialCallback(@JvmField val listener: f40.M<Any?>) :
    ResponseCallback,
    sm.H<sm.C, CreateCredentialException> {
    override fun a(e: CreateCredentialException) {
        if (listener.w()) {
            listener.resumeWith(Result.failure(e))
        }
    }

    override fun onFailure(call: CallClone, e: Throwable) {
        listener.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: CallClone, response: ErrorResponseBody) {
        listener.resumeWith(Result.success(response))
    }

    override fun onResult(result: sm.C) {
        if (listener.w()) {
            listener.resumeWith(Result.success(result))
        }
    }
}
