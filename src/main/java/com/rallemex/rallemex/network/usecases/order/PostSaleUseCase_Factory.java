/*
 * Supplies PostSaleUseCase objects: get() casts the values of its two providers to CSApi and
 * ApiHandler and passes them to newInstance, which calls the constructor.
 */
package com.rallemex.rallemex.network.usecases.order;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PostSaleUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public PostSaleUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public PostSaleUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  /**
   * Only wraps the providers; as with the constructor, nothing is fetched until get() is called.
   */
  public static PostSaleUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new PostSaleUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static PostSaleUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new PostSaleUseCase(csApi, apiHandler);
  }
}
