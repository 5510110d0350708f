package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcelable
import com.seltavel.codex.models.PaySegmentModel

// A PaymentStatusState can be many things:
//  * Successful payment
//  * 3Ds
//  * PhoneNumber Verification
//  * CreditCard Expiration Verification
//  * Blocked
//  * Error

sealed class PaymentStatusState(var segment: PaySegmentModel? = null) : Parcelable
