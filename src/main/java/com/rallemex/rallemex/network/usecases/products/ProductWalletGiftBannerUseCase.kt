/*
 * Fetches the wallet gift banner for a price, product category and branch through CSApi and wraps
 * it in Result. The Request fields are passed to walletGiftBannerGet in declaration order, and the
 * response goes through the apiResult() transformer before wrapping.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.WalletGiftBanner
import com.rallemex.corev2.transformers.apiResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ProductWalletGiftBannerUseCase(private val csApi: CSApi) : UseCase<ProductWalletGiftBannerUseCase.Request, ProductWalletGiftBannerUseCase.Result>() {

    data class Request(
        val price: String,
        val productCategoryId: Int,
        val productBranchId: Int
    )

    data class Result(val result: WalletGiftBanner)


    override fun execute(request: Request): Observable<Result> {
        return csApi.walletGiftBannerGet(
            request.price,
            request.productCategoryId,
            request.productBranchId
        )
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { Result(result = it) }
    }
}
