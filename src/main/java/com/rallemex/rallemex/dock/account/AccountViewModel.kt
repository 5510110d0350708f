package com.rallemex.rallemex.dock.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.WalletResponse
import com.rallemex.rallemex.network.usecases.wallet.WalletGetUseCase
import app.ui3.distinctUntilChanged
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.base2.DisposableViewModel
import dock.menu.AccountItemsSource
import dock.menu.Version
import java.util.Optional

class AccountViewModel @Inject constructor(
    appBehaviour: AppBehaviour,
    private val walletGetUseCase: WalletGetUseCase
) : DisposableViewModel() {
    private val accountItems = MutableLiveData<AccountItems>()
    private val mutableWallet = MutableLiveData<WalletResponse?>()

    val userAccountState: LiveData<AccountItems> get() = accountItems
    val walletState = mutableWallet.distinctUntilChanged()

    /**
     * combineLatest emits only after all five sources have emitted at least once. The 100 ms
     * debounce then merges bursts of changes into one rebuild. Items are built on the io scheduler
     * and published on the main thread, as setValue requires.
     */
    init {
        // Rebuilds the menu whenever one of the account sources changes
        Observable
            .combineLatest(
                appBehaviour.loginState,
                appBehaviour.generalSettings,
                appBehaviour.customerInfo,
                appBehaviour.notification,
                appBehaviour.appVersion.map { Optional.of(Version(it.second, it.first, "")) },
                ::AccountItemsSource
            )
            .debounce(100, TimeUnit.MILLISECONDS)
            .map(::createAccountItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(accountItems::setValue)
            .let(::trackDisposable)
    }

    /**
     * Each call starts a new request. Its result goes to mutableWallet, which the fragment
     * observes to decide where to navigate; the null that follows it is what the tab's next view
     * gets, so coming back from the wallet does not open it again.
     */
    fun getWallet() = trackDisposable(walletGetUseCase.execute(Unit) { mutableWallet.value = it; mutableWallet.value = null })

    /**
     * The login state becomes accountState, while the other sources only shape the menu items.
     */
    private fun createAccountItems(
        source: AccountItemsSource
    ) = AccountItems(
        items = AccountItemsFactory.createMenuItems(
            menuSettings = source.generalSettings,
            customerInfoModel = source.optCustomerInfo,
            notification = source.notification,
            minVersion = source.version
        ),
        accountState = source.isLogin
    )
}
