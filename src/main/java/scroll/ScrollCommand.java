/*
 * Empty common type for scroll commands; ScrollToPosition implements it.
 */
package scroll;

public interface ScrollCommand {
}
