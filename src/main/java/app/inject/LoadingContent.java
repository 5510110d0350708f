/*
 * ContentState subtype with no fields, shared as one INSTANCE.
 */
package app.inject;

public final class LoadingContent extends ContentState {
    public static final LoadingContent INSTANCE = new LoadingContent();
}
