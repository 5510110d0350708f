/*
 * Empty marker interface: it declares no members, so implementing it adds no obligations.
 */
package loyalty.state;

public interface UiEvent {
}
