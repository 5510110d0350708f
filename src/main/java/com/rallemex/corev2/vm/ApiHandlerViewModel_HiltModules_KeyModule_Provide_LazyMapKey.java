package com.rallemex.corev2.vm;

/**
 * Holds the class name used as the lazy key for {@link ApiHandlerViewModel} in the key module.
 */
public final class ApiHandlerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ApiHandlerViewModel keepFieldType;

  /**
   * Must equal ApiHandlerViewModel's fully qualified name, so update it if the class is moved or
   * renamed.
   */
  public static String lazyClassKeyName = "com.rallemex.corev2.vm.ApiHandlerViewModel";
}
