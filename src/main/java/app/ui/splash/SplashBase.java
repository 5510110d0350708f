package app.ui.splash;

import android.app.Activity;

/**
 * A step the splash takes once the link is resolved: each kind opens its screen from the splash
 * activity.
 */
public abstract class SplashBase {
  public abstract void invoke(Activity activity);
}
