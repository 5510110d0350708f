/*
 * Base view that builds its dependency component lazily and injects itself once, from the
 * constructor. componentManager caches the manager on first use without locking, and inject checks
 * injectionDone to skip repeated runs.
 */
package com.rallemex.rallemex.ui.cytalia;

import unnamed.AskToSellerListItemBottomBarView_GeneratedInjector;

public abstract class Hilt_CytaLiaListItemBottomBarView extends androidx.appcompat.widget.LinearLayoutCompat implements componentmanager.ComponentManager {
  public unnamed.ComponentManagerImpl componentManagerCache;

  public boolean injectionDone;

  public Hilt_CytaLiaListItemBottomBarView(android.content.Context context, android.util.AttributeSet attributeSet,
      int i) {
    super(context, attributeSet, i);
    // Skipped in layout-editor preview mode, so a view drawn there gets no injected members.
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final java.lang.Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final unnamed.ComponentManagerImpl componentManager() {
    if (componentManagerCache == null) {
      componentManagerCache = createComponentManager();
    }
    return componentManagerCache;
  }

  public unnamed.ComponentManagerImpl createComponentManager() {
    return new unnamed.ComponentManagerImpl(this, true);
  }

  public void inject() {
    // The flag is set before injecting, so a later call to inject on the same view does nothing.
    if (!injectionDone) {
      injectionDone = true;
      ((AskToSellerListItemBottomBarView_GeneratedInjector) generatedComponent()).injectCytaLiaListItemBottomBarView(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
