/*
 * Supplies ReviewIssuePostUseCase instances. It stores a CSApi provider and an ApiHandler
 * provider, and on each get() resolves both and constructs the use case through newInstance.
 */
package com.rallemex.rallemex.network.usecases.review;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ReviewIssuePostUseCase_Factory implements Provider<ReviewIssuePostUseCase> {
  private final Provider<CSApi> csApiProvider;

  private final Provider<ApiHandler> apiHandlerProvider;

  /**
   * Providers are stored unchecked, so a null one fails with a NullPointerException only when
   * get() is called. The fields are final and never reassigned after this point.
   */
  public ReviewIssuePostUseCase_Factory(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public ReviewIssuePostUseCase get() {
    return newInstance(csApiProvider.get(), apiHandlerProvider.get());
  }

  public static ReviewIssuePostUseCase_Factory create(Provider<CSApi> csApiProvider,
      Provider<ApiHandler> apiHandlerProvider) {
    return new ReviewIssuePostUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static ReviewIssuePostUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new ReviewIssuePostUseCase(csApi, apiHandler);
  }
}
