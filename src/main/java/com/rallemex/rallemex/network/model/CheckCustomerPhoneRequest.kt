/*
 * Request body pairing an encrypted order code and its type with the trailing part of a phone
 * number.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CheckCustomerPhoneRequest(val encryptedOrderCode: String,
                                              val endOfPhoneNumber: String,
                                              val orderCodeType: Int)
