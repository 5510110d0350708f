/*
 * Hands out new ApiHandler objects through one shared factory: create returns the single holder
 * instance, and each get call builds a fresh ApiHandler.
 */
package com.rallemex.corev2.managers;

import unnamed.Provider;

public final class ApiHandler_Factory implements Provider {
  @Override
  public ApiHandler get() {
    return newInstance();
  }

  public static ApiHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiHandler newInstance() {
    return new ApiHandler();
  }

  public static final class InstanceHolder {
    static final ApiHandler_Factory INSTANCE = new ApiHandler_Factory();

    private InstanceHolder() {
    }
  }
}
