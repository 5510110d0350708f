/*
 * Fills the localRepo field of a CommentListItemBottomBarView. The Object overload casts and
 * delegates to the typed one, which asks the provider for a value on each call.
 */
package com.rallemex.rallemex.productdetail.comment;

import unnamed.FieldInjector;
import unnamed.LocalRepository;
import unnamed.Provider;

public final class CommentListItemBottomBarView_MembersInjector implements FieldInjector {
  private final Provider localRepoProvider;

  public CommentListItemBottomBarView_MembersInjector(Provider localRepoProvider) {
    this.localRepoProvider = localRepoProvider;
  }

  public void injectMembers(Object instance) {
    injectMembers((CommentListItemBottomBarView) instance);
  }

  public void injectMembers(CommentListItemBottomBarView instance) {
    injectLocalRepo(instance, (LocalRepository) localRepoProvider.get());
  }

  public static FieldInjector create(Provider localRepoProvider) {
    return new CommentListItemBottomBarView_MembersInjector(localRepoProvider);
  }

  /**
   * Writes the field directly, so localRepo must stay reachable from this package.
   */
  public static void injectLocalRepo(CommentListItemBottomBarView instance,
      LocalRepository localRepo) {
    instance.localRepo = localRepo;
  }
}
