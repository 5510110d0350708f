/*
 * Creates ImageConfirmationPostUseCase objects by resolving a CSApi and an ApiHandler from held
 * providers on each get() call and passing them to the constructor.
 */
package com.rallemex.rallemex.network.usecases.imageconfirmation;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ImageConfirmationPostUseCase_Factory implements Provider<ImageConfirmationPostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  public ImageConfirmationPostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  /**
   * Static counterpart of the constructor; it holds no extra logic, so callers may use either.
   */
  public static ImageConfirmationPostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ImageConfirmationPostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ImageConfirmationPostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ImageConfirmationPostUseCase(csApi, apiHandler);
  }

  @Override
  public ImageConfirmationPostUseCase get() {
    // A new use case is built on every call, even if the providers hand back shared instances.
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }
}
