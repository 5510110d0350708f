package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.rallemex.network.model.UserInfoRequest
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import com.rallemex.rallemex.network.usecases.customer.FavoriteProductVariantCodeUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletShowPaymentGetUseCase
import com.rallemex.corev2.extension.getValue
import usecase.UseCase
import com.seltavel.codex.models.AccountInfoModel
import com.seltavel.codex.models.FavoriteVariantCodes
import com.seltavel.codex.models.ShoppingCartViewModel
import com.seltavel.codex.models.WalletShowPayment
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers


/**
 * Loads account info, cart, favorite variant codes and wallet payment together and emits them as
 * one Result.
 */
class SyncUserBasedInformationUseCase(private val customerInfoUseCase: CustomerInfoUseCase,
                                      private val shoppingCartGetUseCase: CheckShoppingCartGetUseCase,
                                      private val favoriteProductVariantCodeUseCase: FavoriteProductVariantCodeUseCase,
                                      private val showWalletShowPaymentGetUseCase: WalletShowPaymentGetUseCase
) : UseCase<Unit, SyncUserBasedInformationUseCase.Result>() {

    data class Result(
            val accountInfoResponse: AccountInfoModel?,
            val shoppingCartViewModel: ShoppingCartViewModel?,
            val favoriteVariantCodes: FavoriteVariantCodes?,
            val walletShowPayment: WalletShowPayment?,
    )

    override fun execute(request: Unit): Observable<Result> {
        /**
         * Not materialized: an account info error ends the whole sync with onError, while the
         * other three sources cannot fail it.
         */
        val accountInfoObservable = customerInfoUseCase.execute(UserInfoRequest())
        /**
         * A materialized source emits a Notification for the item and another for completion. The
         * zip pairs only their first notifications with the account info item.
         */
        val shoppingCartObservable = shoppingCartGetUseCase.execute(CheckShoppingCartGetUseCase.Request()).materialize()
        val favoriteVariantCodeObservable = favoriteProductVariantCodeUseCase.execute(Unit).materialize()
        val walletShowPaymentObservable = showWalletShowPaymentGetUseCase.execute(0).materialize()

        // Cart, favorites and wallet are materialized so that their failures do not break the zip
        return Observable.zip(accountInfoObservable, shoppingCartObservable, favoriteVariantCodeObservable, walletShowPaymentObservable
        ) { accountInfoResponse, shoppingCartViewModel, favoriteVariantCodes, walletShowPayment ->
            Result(
                    accountInfoResponse.getValue(),
                    shoppingCartViewModel.e(),
                    favoriteVariantCodes.e(),
                    walletShowPayment.e(),
            )
        }.subscribeOn(Schedulers.io())
    }
}
