/*
 * Produces PostOrderGuestUseCase instances, each built during get() from a CSApi and an ApiHandler
 * fetched from two stored providers.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PostOrderGuestUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public PostOrderGuestUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public PostOrderGuestUseCase get() {
    // Neither provider result is cached in the factory, so repeated get() calls query both
    // providers again and return a distinct use case each time.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static PostOrderGuestUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new PostOrderGuestUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static PostOrderGuestUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PostOrderGuestUseCase(csApi, apiHandler);
  }
}
