package core;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A hand-written view binding: gives the root view of the layout it holds.
 */
public interface RootBinding extends ViewBinding {

    @Override
    View getRoot();
}
