/*
 * A marker type with no methods; implementing it only tags a class.
 */
package app.additionalproduct;

public interface ItemMarker {
}
