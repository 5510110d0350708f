package app.helper;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Looks up the views of a binding or holder under a root view; each lookup returns null when the
 * root holds no view with that id, and the caller decides what a missing view means.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @Nullable
    public static View find(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findChildById(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findChildView(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findChildViewById(@IdRes int id, View rootView) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /** The child with the id, typed as the caller expects, or null when there is none. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findOrNull(@IdRes int id, View rootView) {
        return (T) findChildViewById(id, rootView);
    }

    @Nullable
    public static View findOptionalView(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findRequiredView(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    @Nullable
    public static View findView(@IdRes int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static Application application(Context context) {
        return (Application) context.getApplicationContext();
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> List<T> toImmutableList(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
