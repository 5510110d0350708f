/*
 * Exposes KeyModule's Boolean through the Provider interface. All callers share one instance, held
 * by InstanceHolder.
 */
package com.rallemex.rallemex.productdetail.comment;

import unnamed.Provider;

public final class CommentListItemBottomBarViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from KeyModule.provide into a Boolean.
    return provide();
  }

  public static CommentListItemBottomBarViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Every call returns the same instance, and the holder class is initialized on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommentListItemBottomBarViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CommentListItemBottomBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentListItemBottomBarViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
