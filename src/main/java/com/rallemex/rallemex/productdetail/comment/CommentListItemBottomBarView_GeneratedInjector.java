/*
 * Contract through which the component injects the fields of a CommentListItemBottomBarView.
 */
package com.rallemex.rallemex.productdetail.comment;

public interface CommentListItemBottomBarView_GeneratedInjector {
  void injectCommentListItemBottomBarView(CommentListItemBottomBarView commentListItemBottomBarView);
}
