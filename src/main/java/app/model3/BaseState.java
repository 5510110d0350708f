/*
 * Abstract root of the state types here, with no fields or methods.
 */
package app.model3;

public abstract class BaseState {

    public BaseState() {
    }
}
