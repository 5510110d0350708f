/*
 * On the first broadcast received, fills the receiver's analytics manager and application context
 * from the application's singleton component. Double-checked locking ensures concurrent first
 * broadcasts inject only once.
 */
package app.component;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.base.AppboyBroadcastReceiver;
import com.rallemex.shared.managers.AnalyticsManager;

public abstract class InjectingBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile, and set only after both fields are assigned, so a thread that reads true also sees
   * the injected fields.
   */
  public volatile boolean injected = false;
  public final Object lock = new Object();

  // members are injected once, on the first broadcast received
  @Override
  public void onReceive(Context context, Intent intent) {
    // Fast path: once injection has succeeded, later broadcasts take no lock.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          Application appContext = app.helper.ViewFinder.application(context.getApplicationContext());
          boolean isComponentManager = appContext instanceof componentmanager.ComponentManager;
          if (!isComponentManager) {
            // The application must be a ComponentManager; otherwise this throws before anything is assigned
            // and injected stays false.
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " + appContext.getClass());
          }
          ComponentContract applicationComponent = (ComponentContract) ((componentmanager.ComponentManager) appContext).generatedComponent();
          // Only that receiver subclass passes this cast; any other subclass gets a
          // ClassCastException here and stays uninjected.
          AppboyBroadcastReceiver receiver = (AppboyBroadcastReceiver) this;
          SingletonComponent singleton = (SingletonComponent) applicationComponent;
          receiver.analyticsManager = (AnalyticsManager) singleton.analyticsManager.get();
          receiver.applicationContext = singleton.preferences.context;
          injected = true;
        }
      }
    }
  }
}
