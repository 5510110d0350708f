/*
 * Parcelable base of the payment results; its mutable payload defaults to null.
 */
package app.payment.result

import android.os.Parcelable
import app.model6.PaySegmentModel

abstract class PaymentResult(var payload: PaySegmentModel? = null) : Parcelable
