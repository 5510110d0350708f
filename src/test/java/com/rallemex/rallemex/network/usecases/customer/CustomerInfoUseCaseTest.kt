/*
 * Checks that a failing customer-info call keeps the customer already shown in AppBehaviour and
 * reports the server's message through ApiHandler. A MockWebServer answers every request with 500
 * and an error JSON body, and baseUrl points at it before the component's ApiService is used. The
 * test seeds the bridge with a token and an account, then runs CustomerInfoUseCase. It pumps the
 * main looper until the stream terminates, then reads AppBehaviour and the collected errors.
 */
package com.rallemex.rallemex.network.usecases.customer

import android.os.Looper
import api.LocalDataBridge
import api.error.ApiError
import apifactory.ApiServiceFactory
import app.component.SingletonComponent
import app.local.LocalStorage
import app.model6.AccountInfoModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.CustomerType
import com.rallemex.rallemex.network.model.UserInfoRequest
import global.Factory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LocalRepository

/** The signed-in customer's info, loaded through CustomerInfoUseCase. */
@RunWith(RobolectricTestRunner::class)
class CustomerInfoUseCaseTest {
    private val server = MockWebServer()

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
    }

    @Test fun aFailedCallReachesTheErrorHandlerAndLeavesTheShownCustomer() {
        // The dispatcher gives every path the same answer, so any request the use case makes fails
        // with 500.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
                .setBody("""{"error":{"title":"Server error","message":"Try again later."}}""")
        }
        // The server must be started before url() is read, and baseUrl must be set before the
        // component's ApiService is fetched.
        server.start()
        ApiServiceFactory.baseUrl = server.url("/").toString()
        val component = Factory.singletonComponent() as SingletonComponent
        val storage = component.localStorage() as LocalStorage
        val bridge = component.localDataBridge.get() as LocalDataBridge
        val behaviour = component.appBehaviour.get() as AppBehaviour
        // signed in, the customer's account shown as the sign-in left it
        bridge.saveToken("token-1")
        // The e-mail in this account is the value read back from AppBehaviour at the end.
        bridge.saveAccount(
            AccountInfoModel(
                email = "demo@shop.example",
                isLegalPermissionConfirmed = true,
                customerType = CustomerType.Individual,
                showPhoneVerify = false,
                customerToken = "customer-1"
            )
        )
        val apiHandler = ApiHandler()
        val shown = mutableListOf<ApiError>()
        // observeForever needs no lifecycle owner, so every ApiError set on errorData is
        // collected.
        apiHandler.errorData.observeForever { shown += it }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("customer-info-test", 0)
        val useCase = CustomerInfoUseCase(component.apiService.get() as CSApi, apiHandler, LocalRepository(storage, prefs), behaviour)

        val observer = useCase.execute(UserInfoRequest()).test()
        val end = System.currentTimeMillis() + 10_000
        // Waits for the stream to complete or fail rather than for a value, because the failing
        // call may end without emitting one.
        while (!observer.isTerminated && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs any errorData update still queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // orElse(null) turns an empty Optional into null, so a cleared customer fails the e-mail
        // comparison.
        assertEquals("demo@shop.example", behaviour.customerInfo.blockingFirst().orElse(null)?.email)
        // single requires exactly one reported error.
        assertEquals("Try again later.", shown.single().message)
    }
}
