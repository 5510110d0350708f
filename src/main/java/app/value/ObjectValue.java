/*
 * Abstract Value subclass whose constructor forwards any object straight to Value.
 */
package app.value;

public abstract class ObjectValue extends Value {
    public ObjectValue(Object value) {
        super(value);
    }
}
