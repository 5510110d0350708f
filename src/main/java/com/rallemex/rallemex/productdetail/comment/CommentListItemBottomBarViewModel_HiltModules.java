/*
 * Holds the two Hilt modules for CommentListItemBottomBarViewModel. BindsModule exposes it as a
 * ViewModel, and KeyModule supplies its Boolean key value.
 */
package com.rallemex.rallemex.productdetail.comment;

import androidx.lifecycle.ViewModel;

public final class CommentListItemBottomBarViewModel_HiltModules {
  private CommentListItemBottomBarViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CommentListItemBottomBarViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true on every call, and the provide factory hands this value out unchanged.
     */
    public static boolean provide() { return true; }
  }
}
