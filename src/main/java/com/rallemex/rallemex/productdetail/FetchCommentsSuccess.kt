/*
 * Success callback that forwards the Optional ResultPair, whether present or empty, unchanged to
 * the wrapped consumer.
 */
package com.rallemex.rallemex.productdetail

import io.reactivex.functions.Consumer
import java.util.Optional
import unnamed.ResultPair

internal class FetchCommentsSuccess(
    private val subject: Consumer<Optional<ResultPair>>
) : (Optional<ResultPair>) -> Unit {

    override fun invoke(commentModel: Optional<ResultPair>) {
        subject.accept(commentModel)
    }
}
