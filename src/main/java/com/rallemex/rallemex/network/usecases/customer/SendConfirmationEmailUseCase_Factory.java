/*
 * Creates SendConfirmationEmailUseCase objects from a CSApi provider and an ApiHandler provider,
 * both stored in final fields at construction.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class SendConfirmationEmailUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public SendConfirmationEmailUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Reads csApiProvider and then apiHandlerProvider and returns a newly built use case. Nothing is
   * cached, so repeated calls never share an instance.
   */
  @Override
  public SendConfirmationEmailUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static SendConfirmationEmailUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new SendConfirmationEmailUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * Used by get, and also usable directly when both dependencies are at hand.
   */
  public static SendConfirmationEmailUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new SendConfirmationEmailUseCase(csApi, apiHandler);
  }
}
