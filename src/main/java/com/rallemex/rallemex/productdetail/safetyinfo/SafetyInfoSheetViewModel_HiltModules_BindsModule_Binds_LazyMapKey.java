/*
 * Holds the view model's qualified class name as a string key for the binds entry. keepFieldType
 * is never assigned.
 */
package com.rallemex.rallemex.productdetail.safetyinfo;

public final class SafetyInfoSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SafetyInfoSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.rallemex.rallemex.productdetail.safetyinfo.SafetyInfoSheetViewModel";
}
