/*
 * Holds a static DefaultTypes instance and the SelectionMapper that createBeginState returns.
 */
package app.types3;

public final class DefaultTypes {
    public static final DefaultTypes INSTANCE = new DefaultTypes();
    public static final SelectionMapper DEFAULT_STATE = new SelectionMapper();
}
