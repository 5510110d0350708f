/*
 * Base class that gives a bottom sheet dialog fragment its dependency component and injects the
 * fragment once it is attached. The component manager is created lazily under a lock. getContext
 * and onGetLayoutInflater hand out a wrapped context, so code that uses the fragment's context or
 * inflater reaches the same component. Both onAttach overloads build that wrapper and then call
 * inject, and the injected flag limits injection to one run.
 */
package com.rallemex.corev2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import componentmanager.ComponentManager;
import binding.BindingDelegateFactory;
import unnamed.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import unnamed.ViewModelFactories;

public abstract class Hilt_CoreBottomSheetDialogFragment extends BottomSheetDialogFragment implements ComponentManager {
  /**
   * volatile so that the double-checked read in lazyComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_CoreBottomSheetDialogFragment() {
  }

  public Hilt_CoreBottomSheetDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // The wrapper is built only once; later calls keep it even if the base context changes.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // With no base context, as before attach, this returns null instead of building a wrapper,
    // unless shouldKeepContext turned that check off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity than the one its wrapper was
    // built for, because the wrapper and component would still refer to the first activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.getActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto the component-aware context, so views inflated for this fragment
    // can be injected from it.
    return inflater.cloneInContext(FragmentComponentManager.createInflater(inflater, this));
  }

  public void inject() {
    // The flag is set before injecting, so a second onAttach call, through either overload, does
    // not inject again.
    if (!injected) {
      injected = true;
      ((CoreBottomSheetDialogFragment_GeneratedInjector) generatedComponent()).injectCoreBottomSheetDialogFragment(unnamed.UnsafeCasts.unsafeCast(this));
    }
  }
}
