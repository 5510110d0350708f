/*
 * Base for the comment bottom bar view, which injects itself through Hilt as soon as it is built.
 * Each constructor calls inject except in edit mode (layout preview), where fields stay unset. The
 * component comes from a ComponentManagerImpl that is created on first use and kept for the life
 * of the view.
 */
package com.rallemex.rallemex.productdetail.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import unnamed.ComponentManagerHolder;
import componentmanager.ComponentManager;
import unnamed.ComponentManagerImpl;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommentListItemBottomBarView extends LinearLayoutCompat implements ComponentManager {
  private ComponentManagerImpl componentManager;

  /**
   * Stops a second inject call from injecting the fields again.
   */
  private boolean injected;

  public Hilt_CommentListItemBottomBarView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_CommentListItemBottomBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_CommentListItemBottomBarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return retainedComponentManager().generatedComponent();
  }

  /**
   * Creates the manager lazily, so generatedComponent and componentManager share one instance.
   */
  public final ComponentManagerImpl retainedComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Overridable hook that is called only while the field is still null.
   */
  public ComponentManagerImpl createComponentManager() {
    return new ComponentManagerImpl(this, true);
  }

  public ComponentManagerHolder componentManager() {
    return retainedComponentManager();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CommentListItemBottomBarView_GeneratedInjector) generatedComponent()).injectCommentListItemBottomBarView((CommentListItemBottomBarView) UnsafeCasts.unsafeCast(this));
    }
  }
}
