/*
 * Creates PhoneConfirmationVerifyUseCase objects. The two final provider fields are set once and
 * read on each get call to obtain a CSApi and an ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PhoneConfirmationVerifyUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public PhoneConfirmationVerifyUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Nothing is cached, so each call returns a separate use case. A provider that returns another
   * type throws ClassCastException at its cast.
   */
  @Override
  public PhoneConfirmationVerifyUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static PhoneConfirmationVerifyUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new PhoneConfirmationVerifyUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static PhoneConfirmationVerifyUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PhoneConfirmationVerifyUseCase(csApi, apiHandler);
  }
}
