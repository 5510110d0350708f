/*
 * Empty interface with no members, used only as a type.
 */
package app.crop3;

public interface ImageCropMarker {
}
