/*
 * Success callback for the alternate product fetch that passes the Optional result, whether
 * present or empty, unchanged to the wrapped RxJava consumer.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.AlternateProductModel
import io.reactivex.functions.Consumer
import java.util.Optional

internal class FetchAlternateProductSuccess(
    private val subject: Consumer<Optional<AlternateProductModel>>
) : (Optional<AlternateProductModel>) -> Unit {

    override fun invoke(model: Optional<AlternateProductModel>) {
        subject.accept(model)
    }
}
