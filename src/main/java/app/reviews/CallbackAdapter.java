/*
 * Gathers many one-method callback interfaces into one class, choosing behavior by the int code
 * given to the constructor. The methods accept, parse and onApplyWindowInsets branch on that code.
 * The remaining interface methods act the same for every code. parse reads JSON into one of three
 * value objects, rejecting objects that lack required keys. apply encodes a value into bytes. The
 * other callbacks set tab labels, pad views for window insets, toggle a shared flag through a
 * guard, or just print. Static helpers cast an Object to a platform class or return that class, so
 * callers can name these types indirectly.
 */
package app.reviews;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.telephony.CellSignalStrengthNr;
import android.util.Base64;
import android.util.CloseGuard;
import android.util.JsonReader;
import android.view.View;
import android.view.WindowManager;
import android.view.autofill.AutofillManager;

import app.model6.ShoppingCartViewModel;
import app.model6.ThanksPageModel;
import okhttp3.ResponseBody;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.CSTopElevationLayout;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.messaging.W;

import androidx.core.view.WindowInsetsCompat;

import app.guard.ClassLoadGuard;

import reports.FileEntry;
import reports.ParameterBuilder;
import reports.RequestBuilder;
import reports.RolloutVariant;

import json.EventMarker;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Optional;

import features.FlagSetter;

import encoding.Encoder;
import app.transport2.Transformer;
import encodable.EncodableValue;

import flags.FlagHolder;

import tasks.OnFailureListener;
import tasks.ReactiveSource;
import tasks.TaskContinuation;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter
        implements Consumer,
        OnFailureListener,
        ViewUtils.OnApplyWindowInsetsListener,
        TaskContinuation,
        Transformer,
        EventMarker,
        FlagSetter,
        TabLayoutMediator.TabConfigurationStrategy,
        Action {
    /**
     * Selects the branch in accept, parse and onApplyWindowInsets. It is fixed at construction, so
     * one instance always takes the same path.
     */
    public final int type;

    public CallbackAdapter(int n) {
        this.type = n;
    }

    /**
     * Plain cast: null passes through, and any object of another class throws ClassCastException.
     * The same holds for the other as* helpers below.
     */
    public static NotificationChannel asNotificationChannel(Object object) {
        return (NotificationChannel) object;
    }

    public static NotificationChannelGroup asNotificationChannelGroup(Object object) {
        return (NotificationChannelGroup) object;
    }

    public static CellSignalStrengthNr asCellSignalStrengthNr(Object object) {
        return (CellSignalStrengthNr) object;
    }

    public static CloseGuard asCloseGuard(Object object) {
        return (CloseGuard) object;
    }

    public static AutofillManager asAutofillManager(Object object) {
        return (AutofillManager) object;
    }

    public static Class autofillManagerClass() {
        return AutofillManager.class;
    }

    /**
     * Writes the public field directly. n must be one of the cutout mode constants that
     * WindowManager.LayoutParams accepts.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int n) {
        layoutParams.layoutInDisplayCutoutMode = n;
    }

    public static Class cellSignalStrengthNrClass() {
        return CellSignalStrengthNr.class;
    }

    /**
     * Ignores the source and always yields the boxed Integer 403 as the continuation result.
     */
    @Override
    public Object then(ReactiveSource reactiveSource) {
        return 403;
    }

    /**
     * Each branch only casts the argument to the class expected for that code and keeps nothing. A
     * mismatched object throws ClassCastException, and a matching one has no effect. The default
     * label sits mid-switch, but Java still picks it only for codes other than 22, 26, 1 and 0.
     */
    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 22: {
                object = (Throwable) object;
                break;
            }
            case 26: {
                object = (ShoppingCartViewModel) object;
                break;
            }
            default: {
                object = (ThanksPageModel) object;
                break;
            }
            case 1: {
                object = (Optional) object;
                break;
            }
            case 0: {
                object = (ResponseBody) object;
            }
        }
        return;
    }

    /**
     * Serializes one EncodableValue into a fresh byte array using the encoder held in W.a. A
     * non-EncodableValue argument throws ClassCastException before anything is written.
     */
    @Override
    public final Object apply(Object object) {
        EncodableValue encodableValue = (EncodableValue) object;
        Encoder encoder = W.a;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(encodableValue, outputStream);
        } catch (IOException iOException) {
        }
        return outputStream.toByteArray();
    }

    /**
     * Code 20 builds a FileEntry, code 19 a request from RequestBuilder, and every other code a
     * parameter from ParameterBuilder. Unknown keys are skipped at each level. A repeated key
     * overwrites the earlier value.
     */
    @Override
    public final Object parse(JsonReader reader) throws IOException {
        Object result;
        switch (this.type) {
            default: {
                ParameterBuilder parameterBuilder = new ParameterBuilder();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "parameterKey": {
                            parameterBuilder.setParameterKey(reader.nextString());
                            break;
                        }
                        case "templateVersion": {
                            parameterBuilder.setTemplateVersion(reader.nextLong());
                            break;
                        }
                        // The nested object must carry both rolloutId and variantId. For example,
                        // {"rolloutId":"r1"} alone ends in IllegalStateException "Missing required
                        // properties: variantId". Extra keys inside it are skipped.
                        case "rolloutVariant": {
                            reader.beginObject();
                            String rolloutId = null;
                            String variantId = null;
                            while (reader.hasNext()) {
                                String variantName = reader.nextName();
                                if (!variantName.equals("variantId")) {
                                    if (!variantName.equals("rolloutId")) {
                                        reader.skipValue();
                                        continue;
                                    }
                                    rolloutId = reader.nextString();
                                    if (rolloutId == null) {
                                        throw new NullPointerException("Null rolloutId");
                                    }
                                    continue;
                                }
                                variantId = reader.nextString();
                                if (variantId == null) {
                                    throw new NullPointerException("Null variantId");
                                }
                            }
                            reader.endObject();
                            if (rolloutId != null && variantId != null) {
                                parameterBuilder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                                break;
                            }
                            StringBuilder missing = new StringBuilder();
                            if (rolloutId == null) {
                                missing.append(" rolloutId");
                            }
                            if (variantId == null) {
                                missing.append(" variantId");
                            }
                            throw new IllegalStateException("Missing required properties:" + missing);
                        }
                        case "parameterValue": {
                            parameterBuilder.setParameterValue(reader.nextString());
                            break;
                        }
                        default: {
                            reader.skipValue();
                            break;
                        }
                    }
                }
                reader.endObject();
                // build() runs after endObject, so a reader left mid-object never reaches the
                // builder.
                result = parameterBuilder.build();
                break;
            }
            case 20: {
                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                            continue;
                        }
                        // Flag 2 is Base64.NO_WRAP, so the text is decoded as a single unwrapped
                        // line. Malformed Base64 throws IllegalArgumentException from decode.
                        contents = Base64.decode(reader.nextString(), 2);
                        if (contents != null) {
                            continue;
                        }
                        throw new NullPointerException("Null contents");
                    }
                    filename = reader.nextString();
                    if (filename != null) {
                        continue;
                    }
                    throw new NullPointerException("Null filename");
                }
                reader.endObject();
                // Both keys are required; for example, {"filename":"a.txt"} throws "Missing
                // required properties: contents". Unlike the null checks above, this reports every
                // absent key at once.
                if (filename == null || contents == null) {
                    StringBuilder missing = new StringBuilder();
                    if (filename == null) {
                        missing.append(" filename");
                    }
                    if (contents == null) {
                        missing.append(" contents");
                    }
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                result = new FileEntry(filename, contents);
                break;
            }
            case 19: {
                // The builder is created with argument 0. The three string keys map onto its
                // setters, and anything else is skipped.
                RequestBuilder requestBuilder = new RequestBuilder(0);
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    switch (name) {
                        case "buildId": {
                            requestBuilder.setBuildId(reader.nextString());
                            break;
                        }
                        case "arch": {
                            requestBuilder.setArch(reader.nextString());
                            break;
                        }
                        case "libraryName": {
                            requestBuilder.setLibraryName(reader.nextString());
                            break;
                        }
                        default: {
                            reader.skipValue();
                            break;
                        }
                    }
                }
                reader.endObject();
                result = requestBuilder.build();
            }
        }
        return result;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab labelTarget, int n) {
        if (n == 0) {
            labelTarget.setText(R.string.ordertrack_activebutton);
            return;
        }
        labelTarget.setText(R.string.ordertrack_passivebutton);
    }

    /**
     * Both branches differ only in the value written. When ClassLoadGuard reports FlagHolder as
     * crashing, the flag is left untouched. Any Throwable from the write goes to handleThrowable
     * instead of propagating.
     */
    @Override
    public final void setFlag(boolean bl) {
        if (bl) {
            FlagHolder flagHolder = FlagHolder.instance;
            if (!ClassLoadGuard.isCrashing(FlagHolder.class)) {
                try {
                    FlagHolder.flag.set(true);
                    return;
                }
                catch (Throwable throwable) {
                    ClassLoadGuard.handleThrowable(FlagHolder.class, throwable);
                    return;
                }
            }
        } else {
            FlagHolder flagHolder = FlagHolder.instance;
            if (!ClassLoadGuard.isCrashing(FlagHolder.class)) {
                try {
                    FlagHolder.flag.set(false);
                    return;
                }
                catch (Throwable throwable) {
                    ClassLoadGuard.handleThrowable(FlagHolder.class, throwable);
                    return;
                }
            }
        }
    }

    /**
     * Code 9 hands the work to CSTopElevationLayout.applyInsetsPadding. Codes 18 and every other
     * code add the bottom inset to the padding. The insets are returned unchanged in all cases, so
     * children still receive them.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        int n = this.type;
        if (n != 9) {
            if (n != 18) {
                // Type mask 2 is navigation bars in WindowInsetsCompat.Type. The caller's
                // RelativePadding is changed in place. For example, bottom 16 with a 48 inset
                // becomes 64, and reusing the same object would add the inset again.
                int bottomInset = insets.getInsets(2).bottom;
                padding.bottom = padding.bottom + bottomInset;
                view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
                return insets;
            }
            // Code 18 only reads this static style value into n, which is not used afterward.
            // Padding is then applied exactly as in the general branch.
            n = com.rallemex.library.components.CSTopElevationLayout.defaultStyle;
            int bottomInset = insets.getInsets(2).bottom;
            padding.bottom = padding.bottom + bottomInset;
            view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
            return insets;
        }
        CSTopElevationLayout.applyInsetsPadding(view, insets, padding);
        return insets;
    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public final void run() {
        System.out.println((Object)"registerHeader completed");
    }

    /**
     * Accepts a function only to match a call signature. It is neither stored nor invoked, so this
     * behaves exactly like the one-argument constructor.
     */
    public CallbackAdapter(int n, Function1 function1) {
        this.type = n;
    }
}
