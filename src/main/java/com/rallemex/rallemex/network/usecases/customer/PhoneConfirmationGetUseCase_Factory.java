/*
 * Supplies PhoneConfirmationGetUseCase instances, each built from a CSApi and an ApiHandler
 * obtained from the two stored providers.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PhoneConfirmationGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public PhoneConfirmationGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so csApiProvider is queried before
   * apiHandlerProvider. The result is always a newly constructed object.
   */
  @Override
  public PhoneConfirmationGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static PhoneConfirmationGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new PhoneConfirmationGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * This is the construction path that get uses, and it can also be called directly with
   * dependencies already in hand.
   */
  public static PhoneConfirmationGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PhoneConfirmationGetUseCase(csApi, apiHandler);
  }
}
