/*
 * Builds CollectionSavePostCase from two other use cases instead of from CSApi or ApiHandler. A
 * CollectionFollowPostUseCase and a CollectionUnfollowPostUseCase are each taken from their own
 * provider when get() runs.
 */
package com.rallemex.rallemex.network.usecases.collection;

import unnamed.Provider;

public final class CollectionSavePostCase_Factory implements Provider {
  private final Provider followPostUseCaseProvider;

  private final Provider unFollowPostUseCaseProvider;

  public CollectionSavePostCase_Factory(Provider followPostUseCaseProvider,
      Provider unFollowPostUseCaseProvider) {
    this.followPostUseCaseProvider = followPostUseCaseProvider;
    this.unFollowPostUseCaseProvider = unFollowPostUseCaseProvider;
  }

  public static CollectionSavePostCase_Factory create(Provider followPostUseCaseProvider,
      Provider unFollowPostUseCaseProvider) {
    return new CollectionSavePostCase_Factory(followPostUseCaseProvider,
        unFollowPostUseCaseProvider);
  }

  public static CollectionSavePostCase newInstance(CollectionFollowPostUseCase followPostUseCase,
      CollectionUnfollowPostUseCase unfollowPostUseCase) {
    return new CollectionSavePostCase(followPostUseCase, unfollowPostUseCase);
  }

  @Override
  public CollectionSavePostCase get() {
    // Each call fetches a follow use case and an unfollow use case from their providers and wraps
    // them in a new CollectionSavePostCase. CollectionFollowPostUseCase_Factory returns the type
    // that the first cast expects.
    return newInstance((CollectionFollowPostUseCase) followPostUseCaseProvider.get(), (CollectionUnfollowPostUseCase) unFollowPostUseCaseProvider.get());
  }
}
