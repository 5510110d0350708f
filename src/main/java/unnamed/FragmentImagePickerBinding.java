package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of an image-picker fragment's view (ImagePickerBindingFactory binds it); the code
 * looks up no views of it, so it holds just its root.
 */
public final class FragmentImagePickerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private FragmentImagePickerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagePickerBinding bind(@NonNull View rootView) {
        return new FragmentImagePickerBinding(rootView);
    }
}
