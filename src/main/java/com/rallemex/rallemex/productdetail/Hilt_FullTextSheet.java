/*
 * Base for FullTextSheet that wraps the host context and injects dependencies when the fragment
 * attaches. initializeComponentContext runs its body only while componentContext is null, and
 * inject runs its injector only while injected is false. Because of this, calling both onAttach
 * overloads, or calling either one more than once, wraps and injects exactly once. getContext and
 * onGetLayoutInflater hand out the wrapped context from then on.
 */
package com.rallemex.rallemex.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.sheet.BaseSheetFragment;
import componentmanager.ComponentManager;
import unnamed.FragmentComponentManager;
import binding.BindingDelegateFactory;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FullTextSheet extends BaseSheetFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_FullTextSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    // The guard is set before the injector runs, so a second onAttach path or a reattach skips
    // injection, and a thrown injection is not retried.
    if (!injected) {
      injected = true;
      FullTextSheet_GeneratedInjector injector = ((FullTextSheet_GeneratedInjector) ((ComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
      FullTextSheet fullTextSheet = (FullTextSheet) UnsafeCasts.unsafeCast(this);
      injector.injectFullTextSheet(fullTextSheet);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createLayoutInflaterFactory(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // This is checked before initializeComponentContext, because afterwards the field is never
    // null. Example: the sheet is first attached to activity A and then reattached to B;
    // findActivity returns A, so checkState throws IllegalStateException with the message shown.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
