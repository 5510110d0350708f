/*
 * Requests account info, shopping cart, favorite variant codes and wallet payment data together
 * and zips them into one Result, subscribing on the io scheduler. Account info is not
 * materialized, so its error ends the combined stream. The other three sources emit notifications
 * instead, and a failure in any of them becomes a null field.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.rallemex.network.model.UserInfoRequest
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import com.rallemex.rallemex.network.usecases.customer.FavoriteProductVariantCodeUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletShowPaymentGetUseCase
import app.ui3.getOrNull
import usecase.UseCase
import app.model6.AccountInfoModel
import app.model6.ShoppingCartViewModel
import model.WalletShowPaymentResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers


class SyncUserBasedInformationUseCase(private val customerInfoUseCase: CustomerInfoUseCase,
                                      private val shoppingCartGetUseCase: CheckShoppingCartGetUseCase,
                                      private val favoriteProductVariantCodeUseCase: FavoriteProductVariantCodeUseCase,
                                      private val showWalletShowPaymentGetUseCase: WalletShowPaymentGetUseCase
) : UseCase<Unit, SyncUserBasedInformationUseCase.Result>() {

    /**
     * Every field is nullable. When a materialized source errors or completes without an item, its
     * first notification has no value, so Notification.value gives null for that field.
     */
    data class Result(
            val accountInfoResponse: AccountInfoModel?,
            val shoppingCartViewModel: ShoppingCartViewModel?,
            val favoriteVariantCodes: List<String>?,
            val walletShowPayment: WalletShowPaymentResponse?,
    )

    /**
     * Zip emits one Result per index across all four sources, so the shortest source limits how
     * many come out. Each materialized source also sends a trailing completion notification. If
     * account info emits a second item, zip pairs it with that notification, and the field is
     * null.
     */
    override fun execute(request: Unit): Observable<Result> {
        val accountInfoObservable = customerInfoUseCase.execute(UserInfoRequest())
        val shoppingCartObservable = shoppingCartGetUseCase.execute(CheckShoppingCartGetUseCase.Request()).materialize()
        val favoriteVariantCodeObservable = favoriteProductVariantCodeUseCase.execute(Unit).materialize()
        val walletShowPaymentObservable = showWalletShowPaymentGetUseCase.execute(0).materialize()

        // Cart, favorites and wallet are materialized so that their failures do not break the zip
        return Observable.zip(accountInfoObservable, shoppingCartObservable, favoriteVariantCodeObservable, walletShowPaymentObservable
        ) { accountInfoResponse, shoppingCartViewModel, favoriteVariantCodes, walletShowPayment ->
            Result(
                    accountInfoResponse.getOrNull(),
                    shoppingCartViewModel.value,
                    favoriteVariantCodes.value,
                    walletShowPayment.value,
            )
        }.subscribeOn(Schedulers.io())
    }
}
