package debugging

import okhttp3.Interceptor

/**
 * Supplies the extra HTTP interceptors a build adds (debug inspection); the release build adds
 * none.
 */
interface InterceptorProvider {
    fun interceptors(): List<Interceptor>
}
