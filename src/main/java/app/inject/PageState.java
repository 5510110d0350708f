/*
 * Abstract base with no members; EmptyContent extends it.
 */
package app.inject;

public abstract class PageState {
}
