/*
 * Produces AniProductMapUseCase objects from a Moshi.Builder obtained through a stored provider.
 * Nothing is resolved until get() runs, and newInstance lets callers pass a builder directly.
 */
package com.rallemex.rallemex.network.usecases.ani;

import com.squareup.moshi.Moshi;
import unnamed.Provider;

public final class AniProductMapUseCase_Factory implements Provider {
  private final Provider<Moshi.Builder> moshiProvider;

  public AniProductMapUseCase_Factory(Provider<Moshi.Builder> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  public static AniProductMapUseCase_Factory create(Provider<Moshi.Builder> moshiProvider) {
    return new AniProductMapUseCase_Factory(moshiProvider);
  }

  public static AniProductMapUseCase newInstance(Moshi.Builder moshi) {
    return new AniProductMapUseCase(moshi);
  }

  @Override
  public AniProductMapUseCase get() {
    // Each call builds a new use case from whatever builder the provider returns at that moment.
    return newInstance(moshiProvider.get());
  }
}
