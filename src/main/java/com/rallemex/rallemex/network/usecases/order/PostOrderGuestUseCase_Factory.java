package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.loa;

/**
 * Every get() constructs another PostOrderGuestUseCase from what the CSApi and ApiHandler
 * providers currently return.
 */
public final class PostOrderGuestUseCase_Factory implements loa {
  private final loa csApiProvider;

  private final loa apiHandlerProvider;

  public PostOrderGuestUseCase_Factory(loa csApiProvider,
      loa apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public PostOrderGuestUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static PostOrderGuestUseCase_Factory create(loa csApiProvider,
      loa apiHandlerProvider) {
    // Equivalent to the constructor. Neither provider is invoked until get().
    return new PostOrderGuestUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static PostOrderGuestUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PostOrderGuestUseCase(csApi, apiHandler);
  }
}
