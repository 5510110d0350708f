/*
 * Declares one contract: implementers report whether they hold no content.
 */
package app.garvadex;

public interface EmptyCheckable {
    boolean isEmpty();
}
