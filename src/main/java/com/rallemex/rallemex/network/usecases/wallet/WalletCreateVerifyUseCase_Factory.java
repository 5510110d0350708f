/*
 * Supplies WalletCreateVerifyUseCase objects, which take four dependencies: a CSApi, an
 * ApiHandler, an AnalyticsManager and a CustomerInfoUseCase. The constructor and create only store
 * the four providers; get asks each one in that order, casts the results and passes them to
 * newInstance, which calls the constructor.
 */
package com.rallemex.rallemex.network.usecases.wallet;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import com.rallemex.shared.managers.AnalyticsManager;
import unnamed.Provider;

public final class WalletCreateVerifyUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider analyticsManagerProvider;

  /**
   * Yields a CustomerInfoUseCase, so this use case is built on top of another one; its value is
   * fetched anew on each get.
   */
  private final Provider customerInfoUseCaseProvider;

  public WalletCreateVerifyUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider,
      Provider analyticsManagerProvider,
      Provider customerInfoUseCaseProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.customerInfoUseCaseProvider = customerInfoUseCaseProvider;
  }

  @Override
  public WalletCreateVerifyUseCase get() {
    // The casts follow the parameter order, so a provider wired into the wrong slot in create
    // throws ClassCastException here.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(), (AnalyticsManager) analyticsManagerProvider.get(), (CustomerInfoUseCase) customerInfoUseCaseProvider.get());
  }

  public static WalletCreateVerifyUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider,
      Provider analyticsManagerProvider,
      Provider customerInfoUseCaseProvider) {
    return new WalletCreateVerifyUseCase_Factory(csApiProvider, apiHandlerProvider, analyticsManagerProvider, customerInfoUseCaseProvider);
  }

  public static WalletCreateVerifyUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      AnalyticsManager analyticsManager, CustomerInfoUseCase customerInfoUseCase) {
    return new WalletCreateVerifyUseCase(csApi, apiHandler, analyticsManager, customerInfoUseCase);
  }
}
