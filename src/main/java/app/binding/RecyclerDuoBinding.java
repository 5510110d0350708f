/*
 * Inflates or binds a layout whose root is itself a RecyclerView. bind makes no child lookups and
 * passes the same root to both constructor parameters. primary and secondary are therefore one
 * object, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerDuoBinding implements ViewBinding {
    public final RecyclerView primary;
    public final RecyclerView secondary;

    public RecyclerDuoBinding(RecyclerView primary, RecyclerView secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public final View getRoot() {
        return this.primary;
    }

    @NonNull
    public static RecyclerDuoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerDuoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binding_recycler_duo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerDuoBinding bind(@NonNull View rootView) {
        // Rejects a null root with the message "rootView". Without this check, the cast below
        // would pass null through and both fields would be null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a RecyclerView.
        return new RecyclerDuoBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
