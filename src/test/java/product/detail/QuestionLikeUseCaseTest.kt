/*
 * Runs QuestionLikeUseCase against a java.lang.reflect.Proxy that implements ApiService, accepts
 * only postSellerQuestionInteraction, records its first argument and answers one fixed response.
 * Before each test the Rx io and main-thread schedulers are swapped for trampoline, and after it
 * they are reset, so blockingFirst gets the result on the test thread.
 */
package product.detail

import api.ApiService
import app.model6.CustomerInteractionsResponseModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Liking a seller question: the request goes to the interaction endpoint as sent, and the answer
 * names the liked question by the request's token, whatever token the server echoes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QuestionLikeUseCaseTest {

    @Before
    fun setUp() {
        // With both hooks set, any io or main-thread scheduling the use case does runs
        // synchronously on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resetting keeps the trampoline hooks from carrying into later tests in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aLikeAnswersForTheQuestionOfTheRequest() {
        val sent = mutableListOf<Any?>()
        // Any other ApiService method fails in require, so an unexpected call fails the test.
        val service = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            require(method.name == "postSellerQuestionInteraction") { "unexpected call ${method.name}" }
            sent += args[0]
            // The answer echoes the token server-token, not the request's q-42, so the assertion
            // below can tell which token ends up in the result.
            Observable.just(ApiResponse(CustomerInteractionsResponseModel(true, "Liked", 1, "server-token")))
        } as ApiService
        val request = QuestionLikeUseCase.Request(type = 1, sellerQuestionIdToken = "q-42")

        val result = QuestionLikeUseCase(service, ApiHandler()).execute(request).blockingFirst()

        assertSame(request, sent.single())
        assertEquals(CustomerInteractionsResponseModel(true, "Liked", 1, "q-42"), result.response)
    }
}
