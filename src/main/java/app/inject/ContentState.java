/*
 * Abstract base with no members; LoadingContent extends it.
 */
package app.inject;

public abstract class ContentState {
}
