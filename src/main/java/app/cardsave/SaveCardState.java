/*
 * Empty marker interface that declares no members.
 */
package app.cardsave;

public interface SaveCardState {
}
