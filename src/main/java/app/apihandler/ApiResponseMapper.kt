/*
 * Builds an RxJava Function that unwraps each ApiResponse into its result value.
 */
package app.apihandler

import com.rallemex.corev2.data.ApiResponse
import io.reactivex.functions.Function

fun <T : ApiResponse<R>, R> resultMapper(): Function<T, R> {
    return Function { t ->
        t.result
    }
}
