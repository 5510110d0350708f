/*
 * Receives the outcome of a permission request, either denied or granted.
 */
package app.helpers;

public interface PermissionCallback {
    void onPermissionDenied();

    void onPermissionGranted();
}
