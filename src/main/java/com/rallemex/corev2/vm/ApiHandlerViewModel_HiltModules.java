/*
 * Holds two modules for ApiHandlerViewModel: BindsModule exposes the view model as a ViewModel,
 * and KeyModule supplies a key flag that is always true.
 */
package com.rallemex.corev2.vm;

import androidx.lifecycle.ViewModel;

public final class ApiHandlerViewModel_HiltModules {
  private ApiHandlerViewModel_HiltModules() {  }

  public abstract static class BindsModule {
    private BindsModule() {  }

    public abstract ViewModel binds(ApiHandlerViewModel vm);
  }

  public final static class KeyModule {
    private KeyModule() {  }

    public static boolean provide() {
      return true;
    }
  }
}
