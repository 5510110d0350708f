/*
 * Shared factory that returns KeyModule's key flag, which is always true. create returns the
 * single holder instance, which is built the first time InstanceHolder is used.
 */
package com.rallemex.corev2.vm;

import unnamed.Provider;

public final class ApiHandlerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApiHandlerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApiHandlerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ApiHandlerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApiHandlerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
