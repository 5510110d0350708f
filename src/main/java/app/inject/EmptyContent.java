/*
 * PageState subtype with no fields, exposed as one shared INSTANCE.
 */
package app.inject;

public final class EmptyContent extends PageState {
    public static final EmptyContent INSTANCE = new EmptyContent();
}
