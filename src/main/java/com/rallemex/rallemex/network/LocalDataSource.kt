/*
 * Contract for storing the user's data locally: login response, account info, favorite variant
 * codes and shopping cart. Every setter takes a nullable argument, so implementations have to cope
 * with null.
 */
package com.rallemex.rallemex.network

import com.rallemex.rallemex.network.model.LoginResponse
import com.seltavel.codex.models.AccountInfoModel
import com.seltavel.codex.models.FavoriteVariantCodes
import com.seltavel.codex.models.ShoppingCartDetailViewModel

interface LocalDataSource {
    /**
     * sets login data of user
     */
    fun setLogin(login: LoginResponse?)

    /**
     * sets account info of user
     */
    fun setAccount(account: AccountInfoModel?)

    fun setFavorites(it: FavoriteVariantCodes?)

    fun setShoppingCart(cart: ShoppingCartDetailViewModel?)
}
