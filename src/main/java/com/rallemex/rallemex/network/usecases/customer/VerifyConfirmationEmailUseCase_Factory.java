/*
 * Creates VerifyConfirmationEmailUseCase objects, holding a CSApi provider and an ApiHandler
 * provider until get asks them for values.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class VerifyConfirmationEmailUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public VerifyConfirmationEmailUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Pulls one value from each provider, casts them and builds a new use case. A provider yielding
   * another type throws ClassCastException.
   */
  @Override
  public VerifyConfirmationEmailUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Has the same outcome as calling the constructor.
   */
  public static VerifyConfirmationEmailUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new VerifyConfirmationEmailUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Lets callers build the use case without going through the providers.
   */
  public static VerifyConfirmationEmailUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new VerifyConfirmationEmailUseCase(csApi, apiHandler);
  }
}
