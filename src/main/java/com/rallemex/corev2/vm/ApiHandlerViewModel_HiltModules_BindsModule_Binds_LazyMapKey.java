package com.rallemex.corev2.vm;

/**
 * Holds the class name used as the lazy map key for {@link ApiHandlerViewModel}.
 */
public final class ApiHandlerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ApiHandlerViewModel keepFieldType;

  /**
   * Must equal ApiHandlerViewModel's fully qualified name, so keep it in step if the class moves
   * or is renamed.
   */
  public static String lazyClassKeyName = "com.rallemex.corev2.vm.ApiHandlerViewModel";
}
