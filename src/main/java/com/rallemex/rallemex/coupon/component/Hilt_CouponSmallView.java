/*
 * Base view that gets a dependency component for itself and injects into itself once, unless it is
 * shown in a layout editor. The component manager is built lazily on first use and then reused.
 * The injected flag blocks a second injection.
 */
package com.rallemex.rallemex.coupon.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class Hilt_CouponSmallView extends FrameLayout implements componentmanager.ComponentManager {
  public unnamed.ComponentManagerImpl componentManager;
  public boolean injected;

  /**
   * Hilt Default Interface Constructor
   */
  public Hilt_CouponSmallView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Skipped in edit mode, so editor previews never ask for the component.
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final unnamed.ComponentManagerImpl getComponentManager() {
    // Created on the first call and returned again on every later call.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public unnamed.ComponentManagerImpl createComponentManager() {
    return new unnamed.ComponentManagerImpl(this, true);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a re-entrant inject() returns at once.
      injected = true;
      ((unnamed.CouponSmallViewInjector) generatedComponent()).injectCouponSmallView(
              (CouponSmallView) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
