/*
 * Marker interface with no members, implemented by NavigateEvent and SendScreenEvent.
 */
package loyalty.state;

public interface ScreenAction {
}
