/*
 * Yields a fresh ShoppingCartCouponsGetUseCase for each get() call by resolving CSApi and
 * ApiHandler through the stored providers and passing them to newInstance. create() and the
 * constructor only record the providers.
 */
package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ShoppingCartCouponsGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ShoppingCartCouponsGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static ShoppingCartCouponsGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ShoppingCartCouponsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ShoppingCartCouponsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ShoppingCartCouponsGetUseCase(csApi, apiHandler);
  }

  @Override
  public ShoppingCartCouponsGetUseCase get() {
    // The casts are unchecked because Provider is raw, so a provider of another type fails here
    // with ClassCastException rather than at create().
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
