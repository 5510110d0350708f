/*
 * Creates an OrderHideUseCase on each get() call, fetching a CSApi and an ApiHandler from the two
 * providers held since construction.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class OrderHideUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public OrderHideUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    // No null check is made; a null provider stays stored and only fails with NullPointerException
    // once get() calls it.
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public OrderHideUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static OrderHideUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new OrderHideUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static OrderHideUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new OrderHideUseCase(csApi, apiHandler);
  }
}
