/*
 * Holds the three TextView rows of sheet_image_upload_type_choose: loadFromDevice, takePicture and
 * documents. The inflate overloads build the view tree and pass it to bind. bind resolves each ID
 * in a fixed order and stops at the first missing one by going through missing, which throws.
 * Because the fields are final, a binding keeps pointing at the views of the one tree it was built
 * from.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_image_upload_type_choose: the upload source sheet: device gallery, camera and documents rows.
 */
public final class SheetImageUploadTypeChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loadFromDevice;

    @NonNull
    public final TextView takePicture;

    @NonNull
    public final TextView documents;

    private SheetImageUploadTypeChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView loadFromDevice, @NonNull TextView takePicture, @NonNull TextView documents) {
        this.rootView = rootView;
        this.loadFromDevice = loadFromDevice;
        this.takePicture = takePicture;
        this.documents = documents;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetImageUploadTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The tree is first inflated without
     * attaching, so bind receives the layout root and not the parent.
     */
    @NonNull
    public static SheetImageUploadTypeChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_image_upload_type_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetImageUploadTypeChooseBinding bind(@NonNull View rootView) {
        // IDs are checked in the order loadFromDevice, takePicture, documents, and only the first
        // absent one is reported. For example, a layout lacking both takePicture and documents
        // reports takePicture.
        int id;
        id = R.id.loadFromDevice;
        TextView loadFromDevice = rootView.findViewById(id);
        if (loadFromDevice == null) {
            // missing never returns normally. The return statement only gives the compiler a value
            // on this path.
            return missing(rootView, id);
        }
        id = R.id.takePicture;
        TextView takePicture = rootView.findViewById(id);
        if (takePicture == null) {
            return missing(rootView, id);
        }
        id = R.id.documents;
        TextView documents = rootView.findViewById(id);
        if (documents == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the given root is not a LinearLayout.
        return new SheetImageUploadTypeChooseBinding((LinearLayout) rootView, loadFromDevice, takePicture, documents);
    }

    /**
     * Turns the int ID into its resource name with getResourceName and throws. Its return type
     * matches bind only so that callers can write return missing(...).
     */
    private static SheetImageUploadTypeChooseBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
