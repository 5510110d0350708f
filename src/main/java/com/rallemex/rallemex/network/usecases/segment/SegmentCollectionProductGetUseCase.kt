/*
 * Fetches one segment collection product by id from CSApi and emits only the collectionProduct
 * held in the response. The request is subscribed on the IO scheduler, and results are delivered
 * on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.segment

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.SegmentCollectionProduct
import com.seltavel.codex.models.SegmentCollectionProductResponse
import unnamed.UseCase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SegmentCollectionProductGetUseCase(private val csApi: CSApi) : UseCase<SegmentCollectionProductGetUseCase.Request, SegmentCollectionProduct>() {


    override fun execute(request: Request): Observable<SegmentCollectionProduct> {
        // apiResult() runs first, and its output must be a SegmentCollectionProductResponse,
        // because the next map declares that type to extract collectionProduct.
        return csApi.segmentCollectionProductGet(request.productId)
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { result: SegmentCollectionProductResponse -> result.collectionProduct }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * productId is passed unchanged to segmentCollectionProductGet.
     */
    data class Request(val productId: Int)
}
