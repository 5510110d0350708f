/*
 * Declares a marker interface with no methods to implement.
 */
package app.imageupload;

public interface ImageUploadTypeNavigation {
}
