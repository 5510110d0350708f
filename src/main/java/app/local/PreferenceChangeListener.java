/*
 * Relays SharedPreferences change callbacks to the owner given at construction. The owner is cast
 * on every callback, so it must match the kind passed to the constructor, or a ClassCastException
 * is thrown when a preference changes.
 */
package app.local;

import android.content.SharedPreferences;
import android.net.Uri;


import app.component.DeferredDeeplinkObserver;

import com.rallemex.rallemex.ui.ContainerCallback;

/**
 * kind 0 forwards every change to LocalRepoImp. Any other kind watches only the "deeplink"
 * key for DeferredDeeplinkObserver.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final int kind;
   public final Object owner;

   public PreferenceChangeListener(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
      switch (this.kind) {
         case 0:
            ((LocalRepoImp)this.owner).notifyListener(sharedPrefs, key);
            break;
         default:
            DeferredDeeplinkObserver observer = (DeferredDeeplinkObserver)this.owner;
            // A null key is skipped. The hash test only short-cuts the equals check for other
            // keys.
            if (key != null && key.hashCode() == 629233382 && key.equals("deeplink")) {
               String deeplink = sharedPrefs.getString("deeplink", null);
               // A missing or empty value is ignored, so clearing the key never invokes the
               // callback.
               if (deeplink != null && deeplink.length() != 0) {
                  ContainerCallback callback = observer.getListenerOwner();
                  String scheme = Uri.parse(deeplink).getScheme();
                  // strip the "<scheme>://" prefix before passing the link on
                  String prefix = (scheme == null ? "" : scheme).concat("://");
                  callback.invoke(deeplink.startsWith(prefix) ? deeplink.substring(prefix.length()) : deeplink);
               }
            }
      }
   }
}
