/*
 * Subclasses LinearLayoutManager and overrides its hooks w and x, both of which always return
 * false.
 */
package com.rallemex.rallemex.canvas.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomizeLinearManager extends LinearLayoutManager {
    @Override
    public final boolean w() {
        return false;
    }

    @Override
    public final boolean x() {
        return false;
    }
}
