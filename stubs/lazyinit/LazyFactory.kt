// Stand-in for a factory lambda of the image loader set-up (kind 28: the image loader's HTTP client); builds a plain OkHttp client.
package lazyinit

import okhttp3.OkHttpClient

class LazyFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = OkHttpClient.Builder().build()
}
