
package fragments;

/**
 * Marks a screen host: beyond getPresenter it records the screens shown in it by name.
 */
public interface ScreenHost extends PresenterHost {
   void trackScreen(String screenName);
}
