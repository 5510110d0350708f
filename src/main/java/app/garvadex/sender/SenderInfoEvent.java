/*
 * Member-free interface acting only as a type tag.
 */
package app.garvadex.sender;

public interface SenderInfoEvent {
}
