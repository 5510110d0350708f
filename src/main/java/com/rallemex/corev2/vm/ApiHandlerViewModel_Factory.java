/*
 * Builds ApiHandlerViewModel objects and takes a fresh ApiHandler from the stored provider on each
 * get. newInstance builds one directly from an ApiHandler the caller already holds.
 */
package com.rallemex.corev2.vm;

import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

public final class ApiHandlerViewModel_Factory implements Provider {
  private final Provider _apiHandlerProvider;

  public ApiHandlerViewModel_Factory(Provider _apiHandlerProvider) {
    this._apiHandlerProvider = _apiHandlerProvider;
  }

  @Override
  public ApiHandlerViewModel get() {
    // The cast needs the provider to return an ApiHandler; any other type throws
    // ClassCastException here.
    return newInstance((ApiHandler) _apiHandlerProvider.get());
  }

  public static ApiHandlerViewModel_Factory create(Provider _apiHandlerProvider) {
    return new ApiHandlerViewModel_Factory(_apiHandlerProvider);
  }

  public static ApiHandlerViewModel newInstance(ApiHandler _apiHandler) {
    return new ApiHandlerViewModel(_apiHandler);
  }
}
