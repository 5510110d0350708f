/*
 * Empty interface with no members for the messages pager.
 */
package app.messages;

public interface MessagesPagerDirections {
}
