package start

import api.ApiService
import api.LocalDataBridge
import app.component.SingletonComponent
import app.model6.CustomerTrackingRequest
import app.model6.LoginRequest
import app.model6.PayRequestModel
import global.Factory
import mapper.ResponseMapper
import org.junit.rules.ExternalResource
import shopserver.Order
import shopserver.ShopServer

/**
 * The shop's stand-in for a start test class (`@get:ClassRule`): started on a free port before the
 * class, the app's base URL and suggestion endpoint pointed at it, shut down after. Sign-in and
 * orders go through the app's own service, as its screens leave them.
 */
class StandIn : ExternalResource() {
    lateinit var server: ShopServer

    override fun before() {
        server = ShopServer.start()
        System.setProperty(Launcher.BASE_URL_PROPERTY, server.url)
        System.setProperty("ani.endpoint", server.url + "ani/")
    }

    override fun after() = server.shutdown()

    val api get() = (Factory.singletonComponent() as SingletonComponent).apiService.get() as ApiService
    val bridge get() = (Factory.singletonComponent() as SingletonComponent).localDataBridge.get() as LocalDataBridge

    /** Signs in as the app's login leaves it: the token and the account stored. */
    fun signIn(email: String = "demo@shop.example", password: String = "demo1234") {
        val login = api.login(LoginRequest(email, password, CustomerTrackingRequest("device-1"))).map(ResponseMapper()).blockingFirst()
        bridge.saveToken(login.auth!!.token)
        bridge.saveAccount(api.customerInfoGet(null).map(ResponseMapper()).blockingFirst().customerValue!!)
    }

    /** Signs in, then places and pays (from the wallet) one order of the variants, a line each. */
    fun signInAndOrder(vararg variantIds: Int = intArrayOf(1081)): Order {
        signIn()
        server.store.users.single { it.email == "demo@shop.example" }.walletBalance = 1000.0
        for (variantId in variantIds) api.addProductToShoppingCart(mapOf("variantId" to variantId, "quantity" to 1)).blockingFirst()
        api.createOrder(mapOf<String, Any>()).blockingFirst()
        api.pay(PayRequestModel(paymentMethod = "Wallet")).map(ResponseMapper()).blockingFirst()
        return server.store.orders.maxBy { it.id }
    }
}
