/*
 * Declares a shared Parcelable type for customize arguments and adds no methods of its own.
 */
package com.rallemex.rallemex.torvitra.model;

import android.os.Parcelable;

public interface CustomizeArgs extends Parcelable {
}
