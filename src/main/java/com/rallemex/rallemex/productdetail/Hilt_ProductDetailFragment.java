/*
 * Base for ProductDetailFragment that, unlike the sheet bases, owns its own
 * FragmentComponentManager and exposes it as the fragment's component. The manager is created
 * lazily and once, under a lock. Its component both serves generatedComponent and performs field
 * injection in inject. On attach the fragment wraps its context once and then injects. getContext,
 * the layout inflater and the default ViewModel factory all go through this component machinery.
 */
package com.rallemex.rallemex.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import unnamed.BaseFragment;
import componentmanager.ComponentManager;
import unnamed.ComponentSource;
import unnamed.FragmentComponentManager;
import binding.BindingDelegateFactory;
import unnamed.HiltViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProductDetailFragment extends BaseFragment implements ComponentManager {
  /**
   * Volatile, so the unlocked null check in lazyComponentManager sees a fully published manager
   * written by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_ProductDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the outer check avoids locking once the manager exists, and the inner
   * check stops two threads that both saw null from creating two managers.
   */
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook that lazyComponentManager calls at most once.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public ComponentSource componentManager() {
    return lazyComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // This uses the class's own generatedComponent, so the first inject also creates the
      // component manager if it does not exist yet.
      ProductDetailFragment_GeneratedInjector injector = ((ProductDetailFragment_GeneratedInjector) generatedComponent());
      ProductDetailFragment productDetailFragment = (ProductDetailFragment) UnsafeCasts.unsafeCast(this);
      injector.injectProductDetailFragment(productDetailFragment);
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
    // Because each fragment owns its manager, reattaching to a different activity is refused here
    // instead of reusing a wrapper that resolves to the old activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
