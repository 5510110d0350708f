/*
 * Interface declaring no methods; implementing it adds only a type tag.
 */
package app.marker3;

public interface Observable2 {
}
