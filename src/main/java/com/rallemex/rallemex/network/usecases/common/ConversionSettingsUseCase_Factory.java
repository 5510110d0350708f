/*
 * Wraps two providers, for the CSApi and the ApiHandler, and turns them into a
 * ConversionSettingsUseCase whenever get() is called. create is a static shortcut for the
 * constructor, and newInstance builds the use case from ready values.
 */
package com.rallemex.rallemex.network.usecases.common;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ConversionSettingsUseCase_Factory  implements Provider{

  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;


  public ConversionSettingsUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ConversionSettingsUseCase get() {
    // Nothing is cached, so two get() calls give two distinct use case objects.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }
  public static ConversionSettingsUseCase_Factory create(
      Provider csApiProvider, Provider apiHandlerProvider) {
    return new ConversionSettingsUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ConversionSettingsUseCase newInstance(
      CSApi csApi, ApiHandler apiHandler) {
    return new ConversionSettingsUseCase(csApi, apiHandler);
  }
}
