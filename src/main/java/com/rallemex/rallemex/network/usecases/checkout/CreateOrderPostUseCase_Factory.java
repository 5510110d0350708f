package com.rallemex.rallemex.network.usecases.checkout;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

/**
 * Each get() builds a new CreateOrderPostUseCase and asks both providers again. Nothing is cached
 * between calls.
 */
public final class CreateOrderPostUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CreateOrderPostUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CreateOrderPostUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CreateOrderPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Lets callers that already hold a CSApi and ApiHandler skip the providers entirely.
   */
  public static CreateOrderPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CreateOrderPostUseCase(csApi, apiHandler);
  }

  @Override
  public CreateOrderPostUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
