/*
 * Builds a GetOrderGuestUseCase on each get() from three provided parts: a CSApi, an ApiHandler
 * and a GetOrdersAnonymousUseCase. The third provider can be a GetOrdersAnonymousUseCase_Factory,
 * which also implements Provider, so each guest use case then gets its own anonymous-orders use
 * case.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class GetOrderGuestUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  private final Provider getOrdersAnonymousUseCaseProvider;

  public GetOrderGuestUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider,
      Provider getOrdersAnonymousUseCaseProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.getOrdersAnonymousUseCaseProvider = getOrdersAnonymousUseCaseProvider;
  }

  @Override
  public GetOrderGuestUseCase get() {
    // Arguments are fetched left to right: CSApi, then ApiHandler, then GetOrdersAnonymousUseCase,
    // which is the parameter order newInstance expects.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (GetOrdersAnonymousUseCase) getOrdersAnonymousUseCaseProvider.get());
  }

  public static GetOrderGuestUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider,
      Provider getOrdersAnonymousUseCaseProvider) {
    return new GetOrderGuestUseCase_Factory(csApiProvider, apiHandlerProvider, getOrdersAnonymousUseCaseProvider);
  }

  public static GetOrderGuestUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      GetOrdersAnonymousUseCase getOrdersAnonymousUseCase) {
    return new GetOrderGuestUseCase(csApi, apiHandler, getOrdersAnonymousUseCase);
  }
}
