/*
 * Singleton CameraItem whose only instance, PROTECTED_STATIC, is built with the key
 * "protected_static" and the flag true. getText returns fixed text with the label repeated in a
 * block comment, and unwrap returns VisibilityDefaults.UNWRAPPED.
 */
package app.visibility;

import app.camera.core.CameraItem;

import app.visibility.defaults.VisibilityDefaults;

public final class ProtectedStaticVisibility extends CameraItem {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String str, boolean z) {
        super(str, z);
    }

    @Override // app.camera.core.CameraItem
    public final String getText() {
        return "protected/*protected static*/";
    }

    @Override // app.camera.core.CameraItem
    public final CameraItem unwrap() {
        return VisibilityDefaults.UNWRAPPED;
    }
}
