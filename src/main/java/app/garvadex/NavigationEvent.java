/*
 * Member-free marker interface; NavigateToAction is an implementer shown here.
 */
package app.garvadex;

public interface NavigationEvent {
}
