/*
 * Turns a click in the image-upload chooser sheet into a result for that sheet: the int kind given
 * at construction decides which media provider is passed to sendResult.
 */
package app.imageupload;

import android.view.View;

import com.rallemex.rallemex.ui.gallery.sheet.ImageUploadTypeChooseSheet;

import media.picker.GalleryProvider;
import media.picker.LocalProvider;
import media.picker.TakePictureProvider;

import sheets.CollectionDetailTag;

public final class ImageUploadTypeClickListener
implements View.OnClickListener {
    public final ImageUploadTypeChooseSheet sheet;
    public final int kind;

    public ImageUploadTypeClickListener(ImageUploadTypeChooseSheet imageUploadTypeChooseSheet, int n) {
        this.kind = n;
        this.sheet = imageUploadTypeChooseSheet;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        ImageUploadTypeChooseSheet imageUploadTypeChooseSheet = this.sheet;
        // Kind 1 sends the shared TakePictureProvider.INSTANCE and kind 0 sends
        // LocalProvider.INSTANCE. Every other kind falls out of the switch and sends a
        // GalleryProvider, newly made on each click.
        switch (n) {
            case 1: {
                CollectionDetailTag collectionDetailTag = ImageUploadTypeChooseSheet.factory;
                imageUploadTypeChooseSheet.sendResult(TakePictureProvider.INSTANCE);
                return;
            }
            case 0: {
                CollectionDetailTag collectionDetailTag = ImageUploadTypeChooseSheet.factory;
                imageUploadTypeChooseSheet.sendResult(LocalProvider.INSTANCE);
                return;
            }
        }
        CollectionDetailTag collectionDetailTag = ImageUploadTypeChooseSheet.factory;
        imageUploadTypeChooseSheet.sendResult(new GalleryProvider());
    }
}
