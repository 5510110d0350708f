/*
 * Turns credential lookups and HTTP responses into results for a waiting listener.
 */
package app.bridge

import androidx.credentials.exceptions.GetCredentialException
import dq.BV
import java.lang.reflect.Method
import kotlin.KotlinNullPointerException
import retrofit2.HttpException

/**
 * Resumes [listener] from credential-manager callbacks [sm.H]
 * as well as from HTTP call callbacks [ResponseCallback].
 */
class CredentialResultCallback(
    @JvmField val listener: f40.M<Any?>,
) : ResponseCallback, sm.H<sm.P, GetCredentialException> {

    /**
     * Credential callbacks resume only while listener.w() is true; otherwise the outcome is
     * dropped.
     */
    override fun a(e: GetCredentialException) {
        if (listener.w()) {
            listener.resumeWith(Result.failure(e))
        }
    }

    /**
     * HTTP failures resume the listener in every case.
     */
    override fun onFailure(call: CallClone, e: Throwable) {
        listener.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: CallClone, response: ErrorResponseBody) {
        // A successful response with a null body fails with a KotlinNullPointerException naming
        // the ApiService method, which is read from the InvocationInfo tag on the request. A
        // non-successful response fails with an HttpException carrying it.
        val successful = response.raw.q
        if (successful) {
            val body = response.body
            if (body == null) {
                val request = call.request()
                val invocationClass = t00.A.o(InvocationInfo::class.java)
                val invocation = t00.A.l(invocationClass).cast((request.f as BV).at(invocationClass))
                val method: Method = (invocation!! as InvocationInfo).method
                listener.resumeWith(
                    Result.failure(
                        KotlinNullPointerException(
                            "Response from " + api.ApiService::class.java.name + "." +
                                method.name + " was null but response body type was declared as non-null",
                        ),
                    ),
                )
                return
            }
            listener.resumeWith(Result.success(body))
            return
        }
        listener.resumeWith(Result.failure(HttpException(response)))
    }

    override fun onResult(result: sm.P) {
        if (listener.w()) {
            listener.resumeWith(Result.success(result))
        }
    }
}
