package com.rallemex.rallemex.ui.products.similars

import android.widget.ImageView
import images.applyImage

/** Loads the product image stored at [url] (the image server's address) into this view. */
fun ImageView.setImageUrlFromAws(url: String?) = applyImage(url)
