/*
 * Holds the Hilt modules for SafetyInfoSheetViewModel. BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its Boolean key value.
 */
package com.rallemex.rallemex.productdetail.safetyinfo;

import androidx.lifecycle.ViewModel;

public final class SafetyInfoSheetViewModel_HiltModules {
  private SafetyInfoSheetViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SafetyInfoSheetViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true, passed on as-is by the provide factory.
     */
    public static boolean provide() { return true; }
  }
}
