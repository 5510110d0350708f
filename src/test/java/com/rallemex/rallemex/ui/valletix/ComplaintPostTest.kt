package com.rallemex.rallemex.ui.valletix

import apifactory.ApiServiceFactory
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.valletix.CustomerComplaintPostUseCase
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.ShopServer

/** A customer complaint sent through the app's client and use case reaches the shop's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ComplaintPostTest {
    private lateinit var server: ShopServer

    @Before fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ShopServer.start()
        ApiServiceFactory.baseUrl = server.url
    }

    @After fun stop() {
        server.shutdown()
        ApiServiceFactory.baseUrl = null
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test fun aComplaintIsStoredAndAnsweredWithTheServersMessage() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())

        val result = CustomerComplaintPostUseCase(api, ApiHandler()).postComplaint(
            CustomerComplaintPostUseCase.Request(42, "Demo Customer", "The box was damaged.", "5550101", listOf("img/1.jpg"))
        ).blockingFirst()

        assertTrue(result.success)
        assertEquals("Thank you, we received it.", result.message)
        val stored = server.store.records["insertCustomerComplaints"]!!.single() as Map<*, *>
        assertEquals("The box was damaged.", stored["message"])
        assertEquals(listOf("img/1.jpg"), stored["images"])
    }
}
