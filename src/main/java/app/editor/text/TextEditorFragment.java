/*
 * Full-screen, untitled, undimmed dialog fragment that edits one string passed in its arguments
 * under "editor_text_arg". onAttach takes the listener from the parent fragment or else from the
 * context, and fails if neither qualifies. onViewCreated fills the field, queues a caret move to
 * the end, attaches a text watcher and a click handler, then creates the input manager and the
 * handler. onResume posts a delayed focus-and-keyboard task on that handler, onPause hides the
 * keyboard, and dismiss drops any still-pending posts.
 */
package app.editor.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.checkout2.ViewClickHandler;
import panels.CollapsibleView;
import payment.PaymentTextWatcher;

import com.rallemex.rallemex.R;

public class TextEditorFragment extends DialogFragment implements CollapsibleView {

    /**
     * Assigned in onAttach and set back to null in onDetach, so it is null outside that span.
     */
    public EditorMarker listener;
    public EditText editText;
    public InputMethodManager inputMethodManager;
    /**
     * Created in onViewCreated; onResume and dismiss call it without a null check, so both depend
     * on the view having been created first.
     */
    public Handler handler;

    // dismisses the dialog and asks the runtime to collect garbage
    @Override
    public final void dismiss() {
        // Removing every pending callback keeps a delayed focus task from running against a dialog
        // that is already gone.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
        System.gc();
        Runtime.getRuntime().gc();
    }

    // a tap beside the field closes the editor; the text is already on the canvas, as with Back
    @Override
    public final void toggle() {
        dismiss();
    }

    /**
     * The title feature has to be removed before the dialog gets its content, so it is done here
     * on the freshly built dialog.
     */
    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a nested editor reports to that fragment even
        // when the activity also implements the marker.
        if (getParentFragment() instanceof EditorMarker) {
            this.listener = (EditorMarker) getParentFragment();
        } else if (context instanceof EditorMarker) {
            this.listener = (EditorMarker) context;
        } else {
            throw new IllegalStateException(context.getClass().getName() + " must implement " + EditorMarker.class.getName());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach leaves adding the view to the dialog fragment itself.
        return inflater.inflate(R.layout.text_editor_layout, container, false);
    }

    @Override
    public final void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public final void onPause() {
        // The null check covers a pause that arrives before onViewCreated has assigned the field
        // and the manager.
        if (inputMethodManager != null && editText != null) {
            editText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Mode 0 runs 500 ms later, on the handler created in onViewCreated, after the window set
        // up in onStart is showing.
        handler.postDelayed(new EditorFocusTask(this, 0), 500);
    }

    @Override public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // Together with the transparent background and zero dim, the
                // dialog covers the screen without darkening it.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
                window.setAttributes(params);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // A missing arguments bundle gives an empty string; a bundle without the key gives
        // whatever getString returns for it.
        String text = bundle != null ? bundle.getString("editor_text_arg") : "";
        editText = view.findViewById(R.id.edit_text_view);
        editText.setText(text);
        // Posting to the field defers mode 1 until the field's message queue runs, after the text
        // has been set.
        editText.post(new EditorFocusTask(this, 1));
        editText.addTextChangedListener(new PaymentTextWatcher(5, this));
        view.findViewById(R.id.text_editor_root).setOnClickListener(new ViewClickHandler(13, this));

        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument Handler binds to the calling thread's looper, the main thread here, so
        // the posted focus task runs on the UI thread.
        handler = new Handler();
    }
}
