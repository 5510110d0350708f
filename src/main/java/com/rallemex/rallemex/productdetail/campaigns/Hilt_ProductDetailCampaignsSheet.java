/*
 * Base class for the campaigns bottom sheet that ties it into Hilt. On attach, either onAttach
 * overload builds a Hilt context wrapper once and then injects the sheet's fields once, through
 * the component it reaches by casting itself to ComponentManager. Afterwards getContext and the
 * layout inflater both hand out that wrapper, so the sheet and the views it inflates resolve
 * through it. Before the first attach, getContext returns null.
 */
package com.rallemex.rallemex.productdetail.campaigns;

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

public abstract class Hilt_ProductDetailCampaignsSheet extends BaseBottomSheetFragment {
  /**
   * Built on first attach and then reused; null means no wrapper has been built yet.
   */
  private ContextWrapper componentContext;

  /**
   * Both onAttach overloads call inject, so this flag keeps field injection to a single run.
   */
  private boolean injected = false;

  public Hilt_ProductDetailCampaignsSheet(int __hilt_placeholder) {
    super(__hilt_placeholder);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = HiltContextHelper.createContextWrapper(super.getContext(), this);
      // Read together with the wrapper, so it reflects the context seen at that first build and is
      // not re-read later.
      disableGetContextFix = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // With no host context (before attach, or after detach while the flag is false), return null
    // rather than the cached wrapper.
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
      ((ProductDetailCampaignsSheet_GeneratedInjector) ((ComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProductDetailCampaignsSheet((ProductDetailCampaignsSheet) UnsafeCasts.unsafeCast(this));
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
    // The clone carries the Hilt context, so views inflated through it can reach the component.
    return inflater.cloneInContext(HiltContextHelper.wrapInflaterContext(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, re-attaching to a different activity fails here, since the wrapper
    // would still point at the old one.
    Preconditions.checkState(componentContext == null
        || HiltContextHelper.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
