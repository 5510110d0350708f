/*
 * Builds AniMapUseCase instances from a provider of Moshi.Builder and creates a new use case on
 * each get call.
 */
package com.rallemex.rallemex.network.usecases.ani;

import com.squareup.moshi.Moshi;
import unnamed.Provider;
import unnamed.Factory;

public final class AniMapUseCase_Factory implements Factory {
  private final Provider moshiProvider;

  public AniMapUseCase_Factory(Provider moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static AniMapUseCase_Factory create(Provider moshiProvider) {
    return new AniMapUseCase_Factory(moshiProvider);
  }

  public static AniMapUseCase newInstance(Moshi.Builder moshi) {
    return new AniMapUseCase(moshi);
  }

  @Override
  public AniMapUseCase get() {
    // The raw provider result is cast, so a provider that yields anything other than a
    // Moshi.Builder throws ClassCastException here.
    return newInstance((Moshi.Builder) moshiProvider.get());
  }
}
