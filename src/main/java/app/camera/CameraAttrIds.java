/*
 * Two constant integer tables, of seven and two entries, filled once by the static initializer
 * when the class is loaded.
 */
package app.camera;

public abstract class CameraAttrIds {
    public static final int[] cameraAttrs;
    public static final int[] previewAttrs;

    static {
        int[] iArr = {2130968744, 2130969437, 2130969843, 2130969845, 2130969926, 2130969927, 2130970372};
        cameraAttrs = iArr;
        previewAttrs = new int[]{2130968683, 2130969184};
    }
}
