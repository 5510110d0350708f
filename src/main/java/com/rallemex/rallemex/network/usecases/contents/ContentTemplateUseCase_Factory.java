/*
 * Supplies ContentTemplateUseCase objects built from a CSApi and an ApiHandler. Both are read from
 * stored providers at each get() call rather than once at construction.
 */
package com.rallemex.rallemex.network.usecases.contents;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ContentTemplateUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ContentTemplateUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ContentTemplateUseCase get() {
    // No instance is cached, so each call constructs a new use case. A provider value of the wrong
    // type throws ClassCastException.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static ContentTemplateUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ContentTemplateUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ContentTemplateUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ContentTemplateUseCase(csApi, apiHandler);
  }
}
