/*
 * Holds up to three reflected AutoCompleteTextView methods and invokes them on request, checking
 * the API level before each call. The no-argument constructor looks the methods up. Any method it
 * cannot find stays null, and the matching call then does nothing.
 */
package app.debug;

import android.os.Build;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import java.lang.reflect.Method;

// Calls hidden AutoCompleteTextView methods through reflection; only usable below API 29.
public final class AutoCompleteReflector {
    public Method beforeTextChangedMethod;
    public Method afterTextChangedMethod;
    public Method ensureImeVisibleMethod;

    /**
     * Takes the methods as given, and unlike the no-argument constructor performs no API level
     * check.
     */
    public AutoCompleteReflector(Method beforeTextChangedMethod, Method afterTextChangedMethod, Method ensureImeVisibleMethod) {
        this.beforeTextChangedMethod = beforeTextChangedMethod;
        this.afterTextChangedMethod = afterTextChangedMethod;
        this.ensureImeVisibleMethod = ensureImeVisibleMethod;
    }

    /**
     * Throws UnsupportedClassVersionError on SDK 29 and above, so each do/ensure call and the
     * no-argument constructor fail there before touching reflection.
     */
    public static void checkApiLevel() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    public void doAfterTextChanged(AutoCompleteTextView view) {
        checkApiLevel();
        Method method = this.afterTextChangedMethod;
        if (method != null) {
            // Any exception from the reflective call is ignored, and the method returns normally.
            try {
                method.invoke(view);
            } catch (Exception e) {
            }
        }
    }

    public void doBeforeTextChanged(AutoCompleteTextView view) {
        checkApiLevel();
        Method method = this.beforeTextChangedMethod;
        if (method != null) {
            try {
                method.invoke(view);
            } catch (Exception e) {
            }
        }
    }

    public void ensureImeVisible(SearchView.SearchAutoComplete complete) {
        checkApiLevel();
        Method method = this.ensureImeVisibleMethod;
        if (method != null) {
            try {
                // Passes Boolean.TRUE as the single boolean argument; exceptions are ignored as
                // above.
                method.invoke(complete, Boolean.TRUE);
            } catch (Exception e) {
            }
        }
    }

    public AutoCompleteReflector() {
        beforeTextChangedMethod = null;
        afterTextChangedMethod = null;
        ensureImeVisibleMethod = null;
        checkApiLevel();
        // Each lookup has its own try, so a missing method leaves only its own field null. The two
        // text-change methods are looked up among AutoCompleteTextView's declared methods.
        try {
            (beforeTextChangedMethod = AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged")).setAccessible(true);
        } catch (NoSuchMethodException e) {
        }
        try {
            (afterTextChangedMethod = AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged")).setAccessible(true);
        } catch (NoSuchMethodException e) {
        }
        // getMethod finds only public methods but also searches superclasses; the lookup asks for
        // a single boolean parameter.
        try {
            (ensureImeVisibleMethod = AutoCompleteTextView.class.getMethod("ensureImeVisible", boolean.class)).setAccessible(true);
        } catch (NoSuchMethodException e) {
        }
    }
}
