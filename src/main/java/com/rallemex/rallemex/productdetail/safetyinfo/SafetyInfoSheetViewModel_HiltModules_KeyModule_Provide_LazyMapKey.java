/*
 * Holds the view model's class name as a string key for the key module's entry. keepFieldType only
 * names the type.
 */
package com.rallemex.rallemex.productdetail.safetyinfo;

public final class SafetyInfoSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SafetyInfoSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.rallemex.rallemex.productdetail.safetyinfo.SafetyInfoSheetViewModel";
}
