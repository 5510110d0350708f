/*
 * Marker interface with no methods; Bullet, EmptyLine and Image2 implement it.
 */
package app.spans;

public interface RowItem {
}
