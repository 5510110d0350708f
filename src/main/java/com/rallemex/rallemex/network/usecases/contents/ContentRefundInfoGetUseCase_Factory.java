/*
 * Creates ContentRefundInfoGetUseCase objects: the two stored providers supply a CSApi and an
 * ApiHandler on each get() call, and newInstance passes them to the use case constructor.
 */
package com.rallemex.rallemex.network.usecases.contents;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ContentRefundInfoGetUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public ContentRefundInfoGetUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ContentRefundInfoGetUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Gives the same result as the public constructor; the providers are kept as given and not
   * called yet.
   */
  public static ContentRefundInfoGetUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new ContentRefundInfoGetUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ContentRefundInfoGetUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ContentRefundInfoGetUseCase(csApi, apiHandler);
  }
}
