/*
 * Parcelable navigation argument for the verification dialog: the customer's verification texts,
 * the order code type and the encrypted order code.
 */
package com.rallemex.rallemex.ui.order.security

import android.os.Parcelable
import com.rallemex.rallemex.network.model.OrderCodeType
import kotlinx.parcelize.Parcelize
import model.CustomerVerify

@Parcelize
data class OrderVerification(
    val customerVerify: CustomerVerify,
    val orderCodeType: OrderCodeType,
    val encryptedOrderCode: String
) : Parcelable
