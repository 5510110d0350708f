/*
 * Success callback that forwards the last-visited product list, including an empty one, unchanged
 * to the wrapped consumer.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.ProductViewModel
import io.reactivex.functions.Consumer

internal class FetchLastVisitedProductSuccess(
    private val subject: Consumer<List<ProductViewModel>>
) : (List<ProductViewModel>) -> Unit {

    override fun invoke(list: List<ProductViewModel>) {
        subject.accept(list)
    }
}
