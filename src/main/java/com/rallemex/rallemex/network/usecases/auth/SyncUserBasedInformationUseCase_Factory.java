/*
 * Builds SyncUserBasedInformationUseCase from four use cases in the customer, checkout and wallet
 * packages: CustomerInfoUseCase, CheckShoppingCartGetUseCase, FavoriteProductVariantCodeUseCase
 * and WalletShowPaymentGetUseCase. RegisterUseCase_Factory and LoginUseCase_Factory both cast a
 * provided value to this type in their get() methods. The constructor stores the four providers,
 * and get() resolves them in order and passes them to newInstance.
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase;
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase;
import com.rallemex.rallemex.network.usecases.customer.FavoriteProductVariantCodeUseCase;
import com.rallemex.rallemex.network.usecases.wallet.WalletShowPaymentGetUseCase;

import unnamed.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SyncUserBasedInformationUseCase_Factory implements Provider {
  private final Provider customerInfoUseCaseProvider;

  // The field name drops the Check prefix, but get() casts its value to
  // CheckShoppingCartGetUseCase.
  private final Provider shoppingCartGetUseCaseProvider;

  private final Provider favoriteProductVariantCodeUseCaseProvider;

  // This field name carries an extra show prefix, but its value is cast to
  // WalletShowPaymentGetUseCase.
  private final Provider showWalletShowPaymentGetUseCaseProvider;

  public SyncUserBasedInformationUseCase_Factory(
      Provider customerInfoUseCaseProvider,
      Provider shoppingCartGetUseCaseProvider,
      Provider favoriteProductVariantCodeUseCaseProvider,
      Provider showWalletShowPaymentGetUseCaseProvider) {
    this.customerInfoUseCaseProvider = customerInfoUseCaseProvider;
    this.shoppingCartGetUseCaseProvider = shoppingCartGetUseCaseProvider;
    this.favoriteProductVariantCodeUseCaseProvider = favoriteProductVariantCodeUseCaseProvider;
    this.showWalletShowPaymentGetUseCaseProvider = showWalletShowPaymentGetUseCaseProvider;
  }

  @Override
  public SyncUserBasedInformationUseCase get() {
    // Each call builds a new SyncUserBasedInformationUseCase. The providers are queried customer
    // info first and wallet last, and one that throws stops the later ones from being called.
    return newInstance((CustomerInfoUseCase) customerInfoUseCaseProvider.get(), (CheckShoppingCartGetUseCase) shoppingCartGetUseCaseProvider.get(), (FavoriteProductVariantCodeUseCase) favoriteProductVariantCodeUseCaseProvider.get(), (WalletShowPaymentGetUseCase) showWalletShowPaymentGetUseCaseProvider.get());
  }

  public static SyncUserBasedInformationUseCase_Factory create(
      Provider customerInfoUseCaseProvider,
      Provider shoppingCartGetUseCaseProvider,
      Provider favoriteProductVariantCodeUseCaseProvider,
      Provider showWalletShowPaymentGetUseCaseProvider) {
    return new SyncUserBasedInformationUseCase_Factory(customerInfoUseCaseProvider, shoppingCartGetUseCaseProvider, favoriteProductVariantCodeUseCaseProvider, showWalletShowPaymentGetUseCaseProvider);
  }

  // Takes the four use cases directly, in the same order as the constructor and create, without
  // going through providers.
  public static SyncUserBasedInformationUseCase newInstance(
      CustomerInfoUseCase customerInfoUseCase,
      CheckShoppingCartGetUseCase shoppingCartGetUseCase,
      FavoriteProductVariantCodeUseCase favoriteProductVariantCodeUseCase,
      WalletShowPaymentGetUseCase showWalletShowPaymentGetUseCase) {
    return new SyncUserBasedInformationUseCase(customerInfoUseCase, shoppingCartGetUseCase, favoriteProductVariantCodeUseCase, showWalletShowPaymentGetUseCase);
  }
}
