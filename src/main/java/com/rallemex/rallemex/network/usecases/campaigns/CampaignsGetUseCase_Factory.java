/*
 * Supplies CampaignsGetUseCase instances: get reads a CSApi and an ApiHandler from the two
 * providers held since construction and passes them through newInstance to the use case
 * constructor.
 */
package com.rallemex.rallemex.network.usecases.campaigns;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class CampaignsGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public CampaignsGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  public static CampaignsGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new CampaignsGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static CampaignsGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new CampaignsGetUseCase(csApi, apiHandler);
  }

  @Override
  public CampaignsGetUseCase get() {
    // The raw providers return Object, so the casts are what enforce the types; a provider holding
    // the wrong kind of object fails here with ClassCastException, not at create.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
}
