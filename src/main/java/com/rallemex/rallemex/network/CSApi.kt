package com.rallemex.rallemex.network

import api.ApiService

/**
 * The service interface under the name the use cases inject. Every endpoint is declared once, in
 * [ApiService]; this name adds nothing.
 */
interface CSApi : ApiService
