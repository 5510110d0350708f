/*
 * Covers sign-in and registration end to end against the shop server held by ShopServerRule. start
 * wires LoginUseCase and RegisterUseCase by hand from the app's singleton component. Both share
 * one ApiHandler and one PostLoginUseCase, so either path runs the same post-login steps. The
 * streams finish off the test thread, so await pumps the Robolectric main looper until a value or
 * an error arrives or ten seconds pass.
 */
package com.rallemex.rallemex.network.usecases.auth

import android.os.Looper
import api.ApiService
import api.LocalDataBridge
import api.error.ApiError
import app.checkout.SessionStore
import app.component.SingletonComponent
import app.local.LocalBytesStore
import app.local.LocalStorage
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.LoginType
import app.model6.CustomerTrackingRequest
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import com.rallemex.rallemex.network.usecases.customer.FavoriteProductVariantCodeUseCase
import com.rallemex.shared.managers.AnalyticsManager
import global.Factory
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import unnamed.LocalRepository
import shopserver.ShopServerRule

/** Signing in with e-mail and password through LoginUseCase against the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server
    private lateinit var apiHandler: ApiHandler
    private lateinit var useCase: LoginUseCase
    private lateinit var register: RegisterUseCase

    @Before fun start() {
        // SessionStore.token is global state. Clearing it stops a token left by an earlier test
        // from satisfying the assertions.
        SessionStore.token = null
        // The casts recover concrete types from the component's providers and fail with
        // ClassCastException if the wiring no longer fits.
        val component = Factory.singletonComponent() as SingletonComponent
        val api = component.apiService.get() as ApiService
        val csApi = api as CSApi
        val storage = component.localStorage() as LocalStorage
        val bridge = component.localDataBridge.get() as LocalDataBridge
        // One ApiHandler is shared by every use case built here, so the wrong-password test can
        // observe errorData on it.
        apiHandler = ApiHandler()
        // Mode 0 is Context.MODE_PRIVATE.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login-test", 0)
        // Built once and passed to both RegisterUseCase and LoginUseCase, so both paths run the
        // same post-login steps.
        val postLogin = PostLoginUseCase(
            component.analyticsManager.get() as AnalyticsManager,
            CustomerInfoUseCase(csApi, apiHandler, LocalRepository(storage, prefs), component.appBehaviour.get() as AppBehaviour),
            CheckShoppingCartGetUseCase(api, apiHandler, bridge),
            FavoriteProductVariantCodeUseCase(api, apiHandler, storage),
            bridge,
            component.localBytesStore.get() as LocalBytesStore
        )
        register = RegisterUseCase(api, apiHandler, component.analyticsManager.get() as AnalyticsManager, postLogin)
        // LoginUseCase takes one use case per login type, but these tests only send
        // EmailAndPassword.
        useCase = LoginUseCase(
            apiHandler,
            EmailAndPasswordLoginUseCase(csApi, apiHandler),
            FacebookLoginUseCase(csApi, apiHandler),
            GoogleLoginUseCase(csApi, apiHandler),
            postLogin
        )
    }

    /**
     * Every sign-in uses the same account and device id. Only the password differs between the
     * success test and the failure test.
     */
    private fun run(password: String): TestObserver<out LoginUseCase.Result> =
        await(useCase.execute(LoginType.EmailAndPassword("demo@shop.example", password, "device-1")).test())

    /**
     * Polls rather than blocks. Each pass idles the main looper so main-thread callbacks run, then
     * sleeps 20 ms. The loop stops at the first value, the first error or after 10 000 ms. The
     * observer is returned either way, so a timeout shows up as a failing assertion.
     */
    private fun <T : Any> await(observer: TestObserver<T>): TestObserver<T> {
        val end = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return observer
    }

    @Test fun signingInStoresTheSessionToken() {
        val observer = run("demo1234")
        observer.assertNoErrors()
        val result = observer.values().single()
        assertNotNull(result.result)
        // A non-empty token shows the result was stored in SessionStore, not only returned. The !!
        // fails the test if the token is still null.
        assertTrue(SessionStore.token!!.isNotEmpty())
        // after the sign-in, the customer's own details are loaded and published to the app
        val behaviour = (Factory.singletonComponent() as SingletonComponent).appBehaviour.get() as AppBehaviour
        assertEquals("demo@shop.example", behaviour.customerInfo.blockingFirst().get().email)
    }

    @Test fun aWrongPasswordComesBackAsTheServersError() {
        // a refused sign-in is the server's 400 answer (the login form shows its message inline,
        // BaseAuth.showAlert), not the 401 that signs a session out; its error body
        // {"error":{"title","message"}} reaches the screen as the app's ApiError
        val shown = mutableListOf<ApiError>()
        // observeForever needs no lifecycle owner, so every ApiError set on errorData is
        // collected.
        apiHandler.errorData.observeForever { shown += it }
        val observer = run("wrong-password")
        // One more idle delivers any errorData update still queued on the main looper after the
        // stream failed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(400, (observer.errors().single() as HttpException).code())
        // A refused sign-in must leave SessionStore.token at the null set in start.
        assertEquals(null, SessionStore.token)
        assertEquals("Sign-in failed" to "The e-mail address or password is wrong.", shown.single().let { it.title to it.message })
    }

    @Test fun registeringANewAddressReturnsItsTokenAndATakenAddressTheServersError() {
        // A local helper, so the two registrations differ only by e-mail.
        fun model(email: String) = RegisterModel(name = "New", email = email, password = "secret12", customerTracking = CustomerTrackingRequest("device-1"))
        val created = await(register.execute(model("new@shop.example")).test())
        created.assertNoErrors()
        // The new account's token arrives in registerResponse.auth. The !! fails the test if auth
        // is missing.
        assertTrue(created.values().single().registerResponse.auth!!.token.isNotEmpty())

        // The second registration reuses the account the sign-in tests use, and the server refuses
        // it with 400.
        val taken = await(register.execute(model("demo@shop.example")).test())
        assertEquals(400, (taken.errors().single() as HttpException).code())
    }
}
