package com.rallemex.rallemex.network.usecases.products.segment;

import unnamed.LocalRepo;
import unnamed.Provider;

public final class PromotionSegmentUseCase_Factory implements Provider {
  private final Provider<LocalRepo> localRepoProvider;

  public PromotionSegmentUseCase_Factory(Provider<LocalRepo> localRepoProvider) {
    this.localRepoProvider = localRepoProvider;
  }

  public static PromotionSegmentUseCase_Factory create(Provider<LocalRepo> localRepoProvider) {
    return new PromotionSegmentUseCase_Factory(localRepoProvider);
  }

  /**
   * Builds a PromotionSegmentUseCase around the given LocalRepo. This is the direct path for code
   * that already holds a repository.
   */
  public static PromotionSegmentUseCase newInstance(LocalRepo localRepo) {
    return new PromotionSegmentUseCase(localRepo);
  }

  @Override
  public PromotionSegmentUseCase get() {
    // Reads the LocalRepo provider on every call and returns a new use case each time.
    return newInstance(localRepoProvider.get());
  }
}
