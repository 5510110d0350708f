/*
 * Fills the two injected members of a CoreV1ToV2Fragment from providers given at construction.
 * Each injectMembers call asks both providers again, so every injection receives whatever the
 * providers return at that moment.
 */
package com.rallemex.corev2.ui;

import unnamed.Alerter;
import unnamed.FragmentInjectors;
import unnamed.ItemReselectedListener;
import unnamed.MembersInjector;
import unnamed.Provider;

public final class CoreV1ToV2Fragment_MembersInjector implements MembersInjector {
  private final Provider mMultipleItemReselectedListenerProvider;

  private final Provider alerterFactoryProvider;

  public CoreV1ToV2Fragment_MembersInjector(
      Provider mMultipleItemReselectedListenerProvider,
      Provider alerterFactoryProvider) {
    this.mMultipleItemReselectedListenerProvider = mMultipleItemReselectedListenerProvider;
    this.alerterFactoryProvider = alerterFactoryProvider;
  }

  public static MembersInjector create(
      Provider mMultipleItemReselectedListenerProvider,
      Provider alerterFactoryProvider) {
    return new CoreV1ToV2Fragment_MembersInjector(mMultipleItemReselectedListenerProvider, alerterFactoryProvider);
  }

  /**
   * Untyped entry point: passing anything other than a CoreV1ToV2Fragment throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((CoreV1ToV2Fragment) instance);
  }

  public void injectMembers(CoreV1ToV2Fragment instance) {
    // The reselect listener is set through the shared FragmentInjectors helper, while the alerter
    // factory is assigned directly by injectAlerterFactory below.
    FragmentInjectors.injectMMultipleItemReselectedListener(instance, (ItemReselectedListener) mMultipleItemReselectedListenerProvider.get());
    injectAlerterFactory(instance, (Alerter.Factory) alerterFactoryProvider.get());
  }

  public static void injectAlerterFactory(CoreV1ToV2Fragment instance, Alerter.Factory alerterFactory) {
    instance.alerterFactory = alerterFactory;
  }
}
