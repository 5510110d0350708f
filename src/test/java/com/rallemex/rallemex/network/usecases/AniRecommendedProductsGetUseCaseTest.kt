package com.rallemex.rallemex.network.usecases

import android.os.Looper
import com.rallemex.corev2.managers.ApiHandler
import com.seltavel.ani.Ani
import com.seltavel.ani.models.ProductModel
import com.seltavel.ani.models.RuleModel
import io.reactivex.observers.TestObserver
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recommendation client's recommended products, asked with the rules and region filters. */
@RunWith(RobolectricTestRunner::class)
class AniRecommendedProductsGetUseCaseTest {
    private val server = MockWebServer()

    @After fun tearDown() {
        server.shutdown()
        System.clearProperty("ani.endpoint")
    }

    @Test fun anErrorWithAnEmptyMessageEndsWithNoProducts() {
        // a bodiless answer (no content, no length) whose status line names no reason, as an
        // HTTP/2 answer never does, reaches the client's onError as ""
        server.enqueue(MockResponse().setStatus("HTTP/1.1 204").removeHeader("Content-Length"))
        server.start()
        System.setProperty("ani.endpoint", server.url("/ani/").toString())
        Ani.init(RuntimeEnvironment.getApplication(), "key", Ani.EndPoint.Production, Ani.LogLevel.None)

        val observer = AniRecommendedProductsGetUseCase(ApiHandler())
            .execute(AniRecommendedProductsGetUseCase.Request(RuleModel(null, null), "101", 1, emptyList(), 4))
            .test()
        await(observer)

        observer.assertResult(emptyList())
    }

    private fun await(observer: TestObserver<List<ProductModel>>) {
        val end = System.currentTimeMillis() + 5_000
        while (!observer.isTerminated && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
