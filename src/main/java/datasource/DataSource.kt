package datasource

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour

/**
 * The search screen's suggestion source (the view model component builds it for SearchViewModel
 * from the api, the screen's ApiHandler and AppBehaviour). SearchViewModel only holds it.
 */
class DataSource(
    val csApi: ApiService,
    val apiHandler: ApiHandler,
    val appBehaviour: AppBehaviour
)
