package app.rxadapter

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour

/** The shell view model's product and order source: the service, its handler and the app state it reads. */
class ProductRepository(
    val apiService: ApiService,
    val apiHandler: ApiHandler,
    val appBehaviour: AppBehaviour
)
