/*
 * Interface declaring no methods; implementing it adds only a type tag.
 */
package app.model3;

public interface Marked {
}
