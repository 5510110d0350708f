package api

import com.rallemex.rallemex.network.CSApi

/**
 * The service interface under a third name. It extends [CSApi], so the one Retrofit instance
 * made from it serves callers of all three names.
 */
interface CsApi : CSApi
