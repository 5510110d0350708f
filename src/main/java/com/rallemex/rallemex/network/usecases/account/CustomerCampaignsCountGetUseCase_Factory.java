/*
 * Supplies CustomerCampaignsCountGetUseCase objects built from a CSApi and an ApiHandler, each
 * taken from an injected provider. The providers are held from construction and queried only
 * inside get(). newInstance lets a caller that already holds both dependencies skip the providers.
 */
package com.rallemex.rallemex.network.usecases.account;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CustomerCampaignsCountGetUseCase_Factory implements Provider {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public CustomerCampaignsCountGetUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CustomerCampaignsCountGetUseCase_Factory create(
      Provider<CSApi> csApiProvider, Provider<ApiHandler> apiHandlerProvider) {
    return new CustomerCampaignsCountGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CustomerCampaignsCountGetUseCase newInstance(CSApi csApi,
      ApiHandler apiHandler) {
    return new CustomerCampaignsCountGetUseCase(csApi, apiHandler);
  }

  @Override
  public CustomerCampaignsCountGetUseCase get() {
    // Arguments are evaluated left to right, so the CSApi provider is asked before the ApiHandler
    // provider. Every call constructs a new use case.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
