/*
 * Plain holder with no JSON annotations that pairs an image File and a Uri with a customization
 * property model.
 */
package com.seltavel.codex.models;

import android.net.Uri;

import java.io.File;

public class ImageListModel {

    /**
     * After construction only the file can be changed, through setFile.
     */
    private File file;
    private Uri mUri;
    private ProductDetailCustomizationPropertyModel mModel;

    public File getFile() {
        return file;
    }

    public ProductDetailCustomizationPropertyModel getModel() {
        return mModel;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
