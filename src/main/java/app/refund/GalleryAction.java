/*
 * Marker interface with no members; OpenGalleryAction implements it.
 */
package app.refund;

public interface GalleryAction {
}
