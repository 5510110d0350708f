/*
 * Builds PostOrderRefundUseCase objects from three providers, which supply a CSApi, an ApiHandler
 * and a CommonUploadUrlsUseCase. The built use case therefore receives another use case as one of
 * its dependencies, as well as the API pair.
 */
package com.rallemex.rallemex.network.usecases.customer;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.rallemex.network.usecases.common.CommonUploadUrlsUseCase;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class PostOrderRefundUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  /**
   * Supplies the CommonUploadUrlsUseCase. It is read on every get call, after the other two
   * providers.
   */
  private final Provider commonUploadUrlsUseCaseProvider;

  public PostOrderRefundUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider,
      Provider commonUploadUrlsUseCaseProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
    this.commonUploadUrlsUseCaseProvider = commonUploadUrlsUseCaseProvider;
  }

  /**
   * Queries the providers in the order csApi, apiHandler, commonUploadUrlsUseCase and constructs a
   * fresh use case on each call. A provider yielding the wrong type throws ClassCastException.
   */
  @Override
  public PostOrderRefundUseCase get() {
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get(),
        (CommonUploadUrlsUseCase) commonUploadUrlsUseCaseProvider.get());
  }

  public static PostOrderRefundUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider,
      Provider commonUploadUrlsUseCaseProvider) {
    return new PostOrderRefundUseCase_Factory(csApiProvider, apiHandlerProvider, commonUploadUrlsUseCaseProvider);
  }

  /**
   * Lets callers pass dependencies they already hold, without going through providers.
   */
  public static PostOrderRefundUseCase newInstance(CSApi csApi, ApiHandler apiHandler,
      CommonUploadUrlsUseCase commonUploadUrlsUseCase) {
    return new PostOrderRefundUseCase(csApi, apiHandler, commonUploadUrlsUseCase);
  }
}
