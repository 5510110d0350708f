/*
 * Empty interface; HiltAuthFragment casts its login component to this type.
 */
package renvivo;

public interface AuthListener {
}
