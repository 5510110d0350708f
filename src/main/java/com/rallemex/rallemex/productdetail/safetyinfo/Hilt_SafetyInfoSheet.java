/*
 * Base class for the safety-info bottom sheet that hooks it into Hilt. Attaching builds a context
 * wrapper once and then injects the sheet once, through the component it gets by casting itself to
 * ComponentManager. From then on, getContext and the inflater supply that wrapper. Until the first
 * attach, getContext returns null.
 */
package com.rallemex.rallemex.productdetail.safetyinfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import unnamed.BaseBottomSheetFragment;
import dagger.hilt.internal.Preconditions;
import componentmanager.ComponentManager;
import binding.BindingDelegateFactory;
import unnamed.HiltContextHelper;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SafetyInfoSheet extends BaseBottomSheetFragment {
  /**
   * Lazily built wrapper, reused on later calls; it stays null until the first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Both onAttach overloads reach inject, so this keeps injection to once.
   */
  private boolean injected = false;

  public Hilt_SafetyInfoSheet(int __hilt_placeholder) {
    super(__hilt_placeholder);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = HiltContextHelper.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper from the context at first build, and not refreshed
      // afterwards.
      disableGetContextFix = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Without a host context and with the flag false, return null rather than the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((SafetyInfoSheet_GeneratedInjector) ((ComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSafetyInfoSheet((SafetyInfoSheet) UnsafeCasts.unsafeCast(this));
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
    // Views inflated from this clone see the Hilt context.
    return inflater.cloneInContext(HiltContextHelper.wrapInflaterContext(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the sheet is re-attached to another activity after the wrapper exists, because the
    // wrapper is tied to the first one.
    Preconditions.checkState(componentContext == null
        || HiltContextHelper.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
