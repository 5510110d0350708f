package app.filter

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler

/**
 * The product detail screen's loader of product requests, on the shop's service and its error
 * handler.
 */
class ProductRequestLoader(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
)
