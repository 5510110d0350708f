/*
 * Supplies a new GalleryFolderAdapter on each invoke, its click callback bound to the
 * GalleryFolderFragment's onHandleClick method, which takes a Folder.
 */
package com.rallemex.library.gallery.ui.folder;

import gallery.folders.GalleryFolderAdapter;

import callbacks.A;

public final class GalleryFolderClickSupplier implements A {
    public final GalleryFolderFragment receiver;

    public GalleryFolderClickSupplier(GalleryFolderFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        return new GalleryFolderAdapter(new GalleryFolderFragment$adapter$2$1(1, this.receiver, GalleryFolderFragment.class, "onHandleClick",
                "onHandleClick(Lcom/rallemex/library/gallery/model/Folder;)V", 0));
    }
}
