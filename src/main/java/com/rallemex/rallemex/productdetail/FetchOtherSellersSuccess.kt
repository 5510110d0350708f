/*
 * Success callback that forwards the Optional other-seller response, whether present or empty,
 * unchanged to the wrapped RxJava consumer.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.OtherSellerResponse
import io.reactivex.functions.Consumer
import java.util.Optional

internal class FetchOtherSellersSuccess(
    private val subject: Consumer<Optional<OtherSellerResponse>>
) : (Optional<OtherSellerResponse>) -> Unit {

    override fun invoke(otherSellerResponse: Optional<OtherSellerResponse>) {
        subject.accept(otherSellerResponse)
    }
}
