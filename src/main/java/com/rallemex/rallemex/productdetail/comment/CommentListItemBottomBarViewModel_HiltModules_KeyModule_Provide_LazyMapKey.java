/*
 * Holds the view model's class name as a string key for the key module's entry. keepFieldType only
 * names the type and is never assigned.
 */
package com.rallemex.rallemex.productdetail.comment;

public final class CommentListItemBottomBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CommentListItemBottomBarViewModel keepFieldType;

  public static String lazyClassKeyName = "com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarViewModel";
}
