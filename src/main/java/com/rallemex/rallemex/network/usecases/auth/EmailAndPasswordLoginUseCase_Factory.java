/*
 * Supplies EmailAndPasswordLoginUseCase instances, which LoginUseCase_Factory casts and uses as
 * one of its inputs. The two providers stored by the constructor are read only when get() runs.
 */
package com.rallemex.rallemex.network.usecases.auth;

import com.rallemex.rallemex.network.CSApi;
import com.rallemex.corev2.managers.ApiHandler;

import unnamed.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EmailAndPasswordLoginUseCase_Factory implements Provider {
  private final Provider csApiProvider;

  private final Provider apiHandlerProvider;

  public EmailAndPasswordLoginUseCase_Factory(Provider csApiProvider,
      Provider apiHandlerProvider) {
    this.csApiProvider = csApiProvider;
    this.apiHandlerProvider = apiHandlerProvider;
  }

  @Override
  public EmailAndPasswordLoginUseCase get() {
    // Every call constructs a new use case through newInstance. Whether the CSApi and ApiHandler
    // inside it are shared with other objects depends only on what the two providers return.
    return newInstance((CSApi) csApiProvider.get(), (ApiHandler) apiHandlerProvider.get());
  }

  public static EmailAndPasswordLoginUseCase_Factory create(Provider csApiProvider,
      Provider apiHandlerProvider) {
    return new EmailAndPasswordLoginUseCase_Factory(csApiProvider, apiHandlerProvider);
  }

  public static EmailAndPasswordLoginUseCase newInstance(CSApi csApi, ApiHandler apiHandler) {
    return new EmailAndPasswordLoginUseCase(csApi, apiHandler);
  }
}
