/*
 * Spinner selection listener whose two callbacks do nothing, so selections only change the
 * spinner's own position.
 */
package com.rallemex.rallemex.order

import android.view.View
import android.widget.AdapterView

internal class EmptySpinnerListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


}
