/*
 * Groups unrelated helpers in one class. Static methods check and request runtime permissions,
 * look up the billing library's SKU query builder by reflection, and upload stored crash reports.
 * Instance methods are callbacks whose behaviour depends on the kind set in the constructor.
 * getInstance lazily creates a shared kind-0 instance, and enable on it may upload pending crash
 * reports before installing a CrashReporter as the default uncaught exception handler. The
 * transition methods turn a progress value into alpha, scale and inset values for animated
 * changes.
 */
package app.helpers;

import app.dispatch.SortComparator;

import app.callbacks.CallbackWrapper;

import app.callbacks.ReportData;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.transition.AlphaPair;
import app.transition.IdentityTransformer;
import app.transition.ScaleResult;
import app.transition.SelectionMapper;
import app.transition.TransitionMode;

import com.facebook.FacebookException;
import com.google.android.gms.internal.measurement.EB;

import app.billing.BillingQueryBuilder;
import app.billing.FormUtils;

import app.collections.IndexIterator;
import app.collections.ListUtils;

import io.reactivex.functions.Action;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.account.AccountCallback;
import app.account.DatePickerFlags;
import app.account.DeviceInfo;
import app.account.QuickOrderResult;
import app.account.UserProfile;

import app.tasks.ReactiveSource;
import app.tasks.Transformer;

import app.reports.ReportStore;

import app.config.Branch;
import app.config.ConfigParser;

import org.json.JSONArray;
import org.json.JSONObject;

import app.state2.ActivityState;

import app.helpers2.Util2;

import app.permissions.PermissionStatus;

import app.reportio.ReportReader;

import app.ranges.RangeUtils;

import app.progression.ProgressionIterator;

import app.fragments.PermissionFragment;

import crash.CrashReporter;

import app.crash.ReportSendCallback;

import app.safety.ClassLoadGuard;

public final class AppHelper implements Transformer, TransitionMode, IdentityTransformer, Action, AccountCallback, Branch {
    /**
     * Shared instance created by getInstance; it stays null until the first call.
     */
    public static AppHelper instance;
    /**
     * kind picks the branch in getColors and run; getInstance passes 0, which takes the default
     * branch of both.
     */
    public final int kind;

    public AppHelper(int i) {
        this.kind = i;
    }

    /**
     * Returns false at the first permission whose status is not 0. An empty array therefore
     * returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (PermissionStatus.check(context.getApplicationContext(), permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public static AppHelper getInstance() {
        // The lock is only taken while instance is null, and the second check inside it stops two
        // racing threads from both creating an instance.
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * From API 33, mediaType 1 checks images, 2 checks video and 3 checks audio. Any other value
     * needs both images and video, so mediaType 0 on API 34 checks two permissions. Below API 33
     * only READ_EXTERNAL_STORAGE is checked, whatever the type.
     */
    public static boolean hasMediaPermission(int mediaType, Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (mediaType == 1) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"});
            }
            if (mediaType == 2) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
            }
            if (mediaType == 3) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_AUDIO"});
            }
            return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"}) && hasPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
        }
        return hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    /**
     * Resolves the SKU query classes and their newBuilder, setType, setSkusList and build methods
     * by name at runtime. The result stays null unless both classes and all four methods are
     * found.
     */
    public static BillingQueryBuilder loadSkuDetailsParams() {
        Class<?> paramsClass = FormUtils.findClass("com.android.billingclient.api.SkuDetailsParams");
        Class<?> builderClass = FormUtils.findClass("com.android.billingclient.api.SkuDetailsParams$Builder");
        BillingQueryBuilder result = null;
        if (paramsClass != null && builderClass != null) {
            Method newBuilderMethod = FormUtils.findMethod(paramsClass, "newBuilder");
            Method setTypeMethod = FormUtils.findMethod(builderClass, "setType", String.class);
            Method setSkusListMethod = FormUtils.findMethod(builderClass, "setSkusList", List.class);
            Method buildMethod = FormUtils.findMethod(builderClass, "build");
            if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildMethod != null) {
                BillingQueryBuilder billingQueryBuilder = new BillingQueryBuilder(paramsClass, builderClass, newBuilderMethod, setTypeMethod, setSkusListMethod, buildMethod);
                // The builder is stored in BillingQueryBuilder.instance and then read back, each
                // step under ClassLoadGuard. If the guard reports the class blocked, or the access
                // throws, the throwable goes to handleThrowable and null may be returned.
                if (!ClassLoadGuard.isBlocked(BillingQueryBuilder.class)) {
                    try {
                        BillingQueryBuilder.instance = billingQueryBuilder;
                    } catch (Throwable th) {
                        ClassLoadGuard.handleThrowable(BillingQueryBuilder.class, th);
                    }
                }
                if (!ClassLoadGuard.isBlocked(BillingQueryBuilder.class)) {
                    try {
                        result = BillingQueryBuilder.instance;
                    } catch (Throwable th2) {
                        ClassLoadGuard.handleThrowable(BillingQueryBuilder.class, th2);
                    }
                }
            }
        }
        return result;
    }

    public static void requestPermissions(PermissionFragment fragment, String[] permissions, PermissionCallback callback) {
        // The array becomes the only entry of a group list, so the loop below checks each
        // permission in it once.
        ArrayList permissionGroups = new ArrayList();
        permissionGroups.add(permissions);
        // When the fragment's activity is gone, the method returns and the callback is never
        // called.
        if (ActivityState.isGone(fragment.getActivity())) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        ArrayList missing = new ArrayList();
        for (Object group : permissionGroups) {
            for (String permission : (String[]) group) {
                if (PermissionStatus.check(activity, permission) != 0) {
                    missing.add(permission);
                }
            }
        }
        boolean hasMissing = missing.size() > 0;
        // Only permissions whose status is not 0 are requested. The fragment keeps the callback so
        // it can answer when the system returns the result for request code 10086.
        if (hasMissing) {
            fragment.callback = callback;
            String[] permissionsToRequest = new String[missing.size()];
            missing.toArray(permissionsToRequest);
            fragment.requestPermissions(permissionsToRequest, 10086);
            return;
        }
        // If nothing is missing, the callback fires at once without a system request.
        callback.onPermissionGranted();
    }

    public static void uploadCrashReports() {
        // When the config reports disabled, nothing is read or sent.
        if (ConfigParser.isDisabled()) {
            return;
        }
        File crashDir = ReportStore.getReportDir();
        // A missing report directory gives an empty list. Files are kept only if they pass the
        // CallbackWrapper(0) filter.
        File[] reportFiles = crashDir == null ? new File[0] : crashDir.listFiles(new CallbackWrapper(0));
        boolean notNull = reportFiles != null;
        // listFiles returns null when the path is not a readable directory, so that case also
        // becomes an empty array.
        if (!notNull) {
            reportFiles = new File[0];
        }
        ArrayList reports = new ArrayList(reportFiles.length);
        int length = reportFiles.length;
        for (int i = 0; i < length; i++) {
            reports.add(ReportReader.read(reportFiles[i]));
        }
        ArrayList validReports = new ArrayList();
        Iterator reportIterator = reports.iterator();
        while (reportIterator.hasNext()) {
            Object element = reportIterator.next();
            ReportData report = (ReportData) element;
            // Reports that fail isValid are dropped before sorting.
            if (report.isValid()) {
                validReports.add(element);
            }
        }
        List sortedReports = ListUtils.sortWith(validReports, new SortComparator(2));
        JSONArray logsToSend = new JSONArray();
        // Sends at most the first five sorted reports.
        Iterator indices = RangeUtils.until(0, Math.min(sortedReports.size(), 5)).iterator();
        // The loop reads the iterator's hasMore flag and then nextInt. With 8 valid reports it
        // sends indices 0 to 4, and with 2 it sends both.
        while (((ProgressionIterator) indices).hasMore) {
            logsToSend.put(sortedReports.get(((IndexIterator) indices).nextInt()));
        }
        // The callback gets the whole sorted list, not only the reports placed in logsToSend.
        ReportStore.sendReports("crash_reports", logsToSend, new ReportSendCallback(sortedReports, 1));
    }

    public static final CharSequence toCharSequence(Object obj) {
        // A null argument throws NullPointerException. A CharSequence is returned as is, and
        // anything else is converted with toString.
        Objects.requireNonNull(obj);
        if (obj instanceof CharSequence) {
            return (CharSequence) obj;
        }
        return obj.toString();
    }

    @Override
    public void onMeRequestCompleted(JSONObject response) {
        // A null response logs a warning and stores no profile.
        String userId = response != null ? response.optString("id") : null;
        if (userId == null) {
            Log.w("AA", "No user ID returned on Me request");
            return;
        }
        String link = response.optString("link");
        // The null fallback means a missing picture key gives a null Uri instead of parsing an
        // empty value.
        String picture = response.optString("profile_picture", null);
        UserProfile userProfile = new UserProfile(userId, response.optString("first_name"), response.optString("middle_name"), response.optString("last_name"), response.optString("name"), link != null ? Uri.parse(link) : null, picture != null ? Uri.parse(picture) : null);
        // The profile built from the response fields becomes the current one, with flag true, on
        // the shared QuickOrderResult instance.
        QuickOrderResult.Companion.getInstance().setCurrent(userProfile, true);
    }

    @Override
    public ReactiveSource apply(Object input) {
        // The input is cast to Void, so any other non-null type throws ClassCastException. The
        // value itself is ignored and the result is always EB.j(Boolean.TRUE).
        Void v = (Void) input;
        return EB.j(Boolean.TRUE);
    }

    @Override
    public AlphaPair getColors(float progress, float fadeStart, float fadeEnd) {
        switch (this.kind) {
            case 6:
                // With kind 6, the first alpha comes from lerpInt over fadeStart to fadeEnd with
                // 255 and 0, and the second alpha stays at a constant 255.
                return new AlphaPair(SelectionMapper.lerpInt(fadeStart, fadeEnd, progress, 255, 0), 255, false);
            default:
                // mid splits the range so the first alpha goes through lerpInt from 255 to 0 over
                // fadeStart to mid, and the second goes from 0 to 255 over mid to fadeEnd.
                float mid = Util2.scaleAndShift(fadeEnd, fadeStart, 0.35f, fadeStart);
                return new AlphaPair(SelectionMapper.lerpInt(fadeStart, mid, progress, 255, 0), SelectionMapper.lerpInt(mid, fadeEnd, progress, 0, 255), false);
        }
    }

    @Override
    public String getRefreshTokenKey() {
        return "ig_refresh_token";
    }

    @Override
    public void onError(FacebookException facebookException) {
        // The error is only logged and is not rethrown.
        Log.e("AA", "Got unexpected exception: " + facebookException);
    }

    @Override
    public String getRefreshTokenName() {
        return "refresh_access_token";
    }

    @Override
    public ScaleResult computeTransform(float progress, float fromFraction, float toFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
        // Both sides are scaled to one shared height. For example, start 100x200, end 300x400 and
        // newHeight 300 give scaleX 1.5 and a start width of 150, plus scaleY 0.75 and an end
        // width of 225. A zero startHeight or endHeight makes the float division give infinity or
        // NaN.
        float newHeight = SelectionMapper.lerpFloat(startHeight, endHeight, fromFraction, toFraction, progress, true);
        float scaleX = newHeight / startHeight;
        float scaleY = newHeight / endHeight;
        return new ScaleResult(scaleX, scaleY, startWidth * scaleX, newHeight, endWidth * scaleY, newHeight);
    }

    @Override
    public void applyInset(RectF rectF, float fraction, ScaleResult newTransform) {
        // Insets each side by half the width difference times fraction. With widths 150 and 225
        // and fraction 0.5, each side moves by 37.5 × 0.5 = 18.75.
        float maxDeltaX = (Math.abs(newTransform.endWidth - newTransform.startWidth) / 2.0f) * fraction;
        rectF.left += maxDeltaX;
        rectF.right -= maxDeltaX;
    }

    @Override
    public boolean isDecreasing(ScaleResult transform) {
        // Equal widths return false.
        return transform.startWidth > transform.endWidth;
    }

    /**
     * The method is synchronized, so two concurrent calls cannot both install a reporter. The
     * upload runs on every call while the flag is enabled, even if a reporter is already
     * installed.
     */
    public synchronized void enable() {
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        if (DatePickerFlags.isEnabled()) {
            uploadCrashReports();
        }
        if (CrashReporter.instance != null) {
            Log.w("ch.A", "Already enabled!");
        } else {
            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The previous default handler is passed into the new CrashReporter, and only then is
            // the reporter made the default.
            CrashReporter crashReporter = new CrashReporter(previousHandler);
            CrashReporter.instance = crashReporter;
            Thread.setDefaultUncaughtExceptionHandler(crashReporter);
        }
    }

    @Override
    public void run() {
        // Kinds 16 to 23 each log their own message. Any other kind, including 0 from getInstance,
        // logs "Reload onComplete".
        switch (this.kind) {
            case 16:
                Log.d("ObservableDebug", "tag: registerFooter doOnTerminate");
                return;
            case 17:
                Log.d("ObservableDebug", "tag: registerHeader onComplete");
                return;
            case 18:
                Log.d("ObservableDebug", "tag: registerHeader doAfterTerminate");
                return;
            case 19:
                Log.d("ObservableDebug", "tag: registerProductAvailable doOnTerminate");
                return;
            case 20:
                Log.d("ObservableDebug", "tag: registerSelectedDate onComplete");
                return;
            case 21:
                Log.d("ObservableDebug", "tag: registerSelectedDate doAfterTerminate");
                return;
            case 22:
                Log.d("ObservableDebug", "tag: Reload doAfterTerminate");
                return;
            case 23:
                Log.d("ObservableDebug", "tag: SelectedDate doOnTerminate");
                return;
            default:
                Log.d("ObservableDebug", "tag: Reload onComplete");
                return;
        }
    }

    public void applySwipe(View view, float progress) {
        // Moves the view left by progress times its width and down by progress times its height.
        // Progress 0.3 gives -0.3 × width and +0.3 × height.
        view.setTranslationX((-progress) * view.getWidth());
        view.setTranslationY(view.getHeight() * progress);
        // For progress in [0, 1], alpha is 1 - progress, so 0.3 gives 0.7. For -1 < progress < 0,
        // alpha is 1 + progress, so -0.25 gives 0.75. Outside (-1, 1], alpha keeps its current
        // value.
        if (0.0f <= progress && progress <= 1.0f) {
            view.setAlpha(1 - progress);
        } else if (-1.0f >= progress || progress >= 0.0f) {
        } else {
            view.setAlpha(1 + progress);
        }
    }
}
