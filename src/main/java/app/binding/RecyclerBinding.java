/*
 * Wraps a layout whose root is itself a RecyclerView, with no child lookups. inflate reads
 * binding_recycler, attaches it to a parent only when asked, and hands it to bind. bind casts the
 * root and tags it with variant 0. getRoot returns that root whatever the variant is.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
   /**
    * Fixed per instance: bind writes 0, and only a direct constructor call can set any other
    * number.
    */
   public final int variant;

   @NonNull
   public final RecyclerView rootView;

   public RecyclerBinding(@NonNull RecyclerView rootView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every layout variant shares the same root view.
      switch (this.variant) {
         case 0:
            return this.rootView;
         default:
            return this.rootView;
      }
   }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached, with addView doing any attaching, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.binding_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; otherwise only the
        // RecyclerView cast can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RecyclerBinding((RecyclerView) rootView, 0);
    }
}
