package com.rallemex.rallemex.wallet.mywallet

import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.network.model.WalletResponse

/**
 * The wallet handed to the screen in its "wallet" argument, if any, so the view model can show it
 * without fetching it again.
 */
class WalletCache private constructor(private val savedStateHandle: SavedStateHandle) {

    fun getWallet(): WalletResponse? = savedStateHandle.get<WalletResponse>(KEY_WALLET)

    companion object {
        private const val KEY_WALLET = "wallet"

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) = WalletCache(savedStateHandle)
    }
}
