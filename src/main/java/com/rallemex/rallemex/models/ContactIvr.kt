/*
 * IVR row with fixed uniqueId -98; as a plain class, it equals only itself.
 */
package com.rallemex.rallemex.models

import androidx.annotation.Keep

@Keep
class ContactIvr (val isSupportPage: Boolean) : ContactAdapterModel(-98)
