/*
 * Wraps a layout whose only view is a RecyclerView root, either inflated from
 * binding_recycler_pair or passed to bind. Both fields receive that same root, so primary ==
 * secondary holds for every instance bind creates.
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

public final class RecyclerPairBinding implements ViewBinding {
    public final RecyclerView primary;
    public final RecyclerView secondary;

    public RecyclerPairBinding(RecyclerView primary, RecyclerView secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public final View getRoot() {
        return this.primary;
    }

    @NonNull
    public static RecyclerPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. Attaching afterwards with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.binding_recycler_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPairBinding bind(@NonNull View rootView) {
        // The check is explicit because casting null would succeed and yield a binding whose
        // fields and root are all null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RecyclerPairBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
