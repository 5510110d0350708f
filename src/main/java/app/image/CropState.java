/*
 * Mutable crop settings tied to a source EditorImage; rotation and flip mode start at -1, other
 * numbers at zero and flipped false.
 */
package app.image;

import editor.EditorImage;

public final class CropState {

    public final EditorImage source;
    public float cropX;
    public float cropY;
    public float cropWidth;
    public float cropHeight;
    public int rotation = -1;
    public int flipMode = -1;
    public boolean flipped;
    public float scale;

    public CropState(EditorImage editorImage) {
        this.source = editorImage;
    }
}
