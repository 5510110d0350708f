/*
 * Holds the view model's fully qualified class name as a plain string key for the binds entry.
 * keepFieldType references the type but is never assigned.
 */
package com.rallemex.rallemex.productdetail.comment;

public final class CommentListItemBottomBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CommentListItemBottomBarViewModel keepFieldType;

  public static String lazyClassKeyName = "com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarViewModel";
}
