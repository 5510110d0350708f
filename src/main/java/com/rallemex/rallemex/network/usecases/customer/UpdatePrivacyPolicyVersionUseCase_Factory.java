/*
 * Supplies UpdatePrivacyPolicyVersionUseCase instances, each built from a CSApi and an ApiHandler
 * that the two stored providers yield.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class UpdatePrivacyPolicyVersionUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public UpdatePrivacyPolicyVersionUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * The providers are read on every call, CSApi first, and the result is always a newly
   * constructed use case, never a cached one.
   */
  @Override
  public UpdatePrivacyPolicyVersionUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static UpdatePrivacyPolicyVersionUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new UpdatePrivacyPolicyVersionUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  /**
   * The construction path that get uses, which can also be called with dependencies already in
   * hand.
   */
  public static UpdatePrivacyPolicyVersionUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new UpdatePrivacyPolicyVersionUseCase(csApi, apiHandler);
  }
}
