package viewer.events;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallemex.library.camera.customview.VideoPlayerView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.EB;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.Util;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.photoview.PhotoView;

import analytics.ActivityTracker;
import analytics.AppPreferences;
import analytics.BackgroundEvent;
import analytics.BackgroundTask;
import analytics.ClientTask;
import analytics.Config;
import analytics.ConfigFetcher;
import analytics.Configuration2;
import analytics.CustomerVerify;
import analytics.ErrorResourceModel;
import analytics.EventProcessor;
import analytics.Flag;
import analytics.Flags;
import analytics.ImageCropUseCase;
import analytics.InstallReferrerClient;
import analytics.LocalStore;
import analytics.Logger;
import analytics.MeasurementConnection;
import analytics.ServiceBridge;
import analytics.ServiceRequest;
import analytics.SessionState;
import analytics.SessionTimer;
import analytics.TriggerTask;
import analytics.UploadContext;
import analytics.UploadPreferences;
import analytics.WorkerScheduler;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import apiclient.ClientConnection;
import apiclient.SignInHandler;

import async.CallbackEntry;
import async.CompletionCallback;
import async.CompletionSource;
import async.Deferred;

import common.DefaultLoader;

import config.BackoffMetadata;
import config.RealtimeFetcher;

import connection.ServiceBinding;

import drag.DragHelper;

import handlers.CompletionListener;

import installations.InstallationsApi;

import videoplayer.PlayerControlsController;

import power.WakeLockWrapper;

import sheet.SettlingTracker;

import threads.ThreadTask;

import timers.TimeoutTask;

import updates.PendingUpdate;

import widgets.OutputCallback;

import app.camera.pipeline.Frame;

import media.Request;

import player.PlayerController;

import measurement.ReferrerHolder;
import app.core2.Holder;
import app.receivers.AppBroadcastReceiver;
import app.clicks.MediaAdapter;
import app.media.MediaItem;
import app.magical.view.Operation;
import app.magical.view.ViewParams;
import app.magical.view.ViewRegistry;
import app.tasks.PendingRequest;
import preview.MediaActionListener;
import preview.MediaPagerHolder;
import tasks.CancellableTask;
import tasks.DispatchTask;
import signin.ByteStoreAction;
import reflect.annotations.PlaybackTicker;
import kotlin.jvm.functions.Function2;

/**
 * Runs one of many deferred actions chosen by kind, each casting target to the type that branch
 * expects. The UI work includes a video progress ticker, bottom-sheet settling, pager scale fixes
 * and a view transition. The background work includes measurement upload setup, connection
 * callbacks, timeouts, wake-lock release and push token delivery. Cases 0 and 20 repost this same
 * instance to a handler, so they repeat until removed; the rest run once. The convenience
 * constructors fix kinds 3, 4 and 8, and any kind outside 0–28 falls to the default, which clears
 * a pending request.
 */
public final class TaskRunner implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * kind picks the branch of run, and target must have the type that branch casts to, or run
     * throws ClassCastException.
     */
    public TaskRunner (int kind, Object target) { this.target = target; this.kind = kind; }
    public TaskRunner (ImageCropUseCase useCase, boolean announce)  { this.target = useCase; this.kind = 3; }
    /**
     * Rejects a null state here rather than when run later executes.
     */
    public TaskRunner (SessionState d) { Objects.requireNonNull(d); this.target = d; this.kind = 4; }
    /**
     * eventData is not kept; case 8 builds its own ReferrerHolder from host.
     */
    public TaskRunner (com.google.android.gms.measurement.internal.D host, ReferrerHolder eventData) { this.target = host; this.kind = 8; }
    @Override
    public final void run() {
        switch (kind) {
            case 0: updateProgress(); return;
            case 1: settle(); return;
            case 2: {
                ThreadTask task = (ThreadTask) target;
                // Logs the current thread at error level before the task's onCancel runs.
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
                task.onCancel();
                return;
            }
            case 3: ((ImageCropUseCase) target).controller.an(); return;
            // Promotes the queued next value to current.
            case 4: { SessionState d = (SessionState) target; d.current = d.next; return; }
            case 5: {
                CustomerVerify client = ((MeasurementConnection) target).client;
                Context context = client.app.context;
                // Reports a disconnection for the measurement service component, with the name
                // built against the client's app context.
                client.onDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 6: {
                // Here target is a DispatchTask whose secondary field holds the connection.
                CustomerVerify client = ((MeasurementConnection) ((DispatchTask) target).secondary).client;
                WorkerScheduler scheduler = client.app.scheduler;
                InstallReferrerClient.checkService(scheduler);
                // After the scheduler passes its check, a ClientTask of kind 0 for this client is
                // posted on it.
                scheduler.post(new ClientTask(client, 0));
                return;
            }
            // Unpacks the event and hands its tracker, timestamp and elapsed time to
            // onBackgrounded.
            case 7: { BackgroundEvent event = (BackgroundEvent) target; onBackgrounded((ActivityTracker) event.source.tracker, event.timestampMillis, event.elapsedMillis); return; }
            case 8: {
                com.google.android.gms.measurement.internal.D host = (com.google.android.gms.measurement.internal.D) target;
                // The whole setup must run on the worker thread, and this check comes before any
                // component is built.
                host.b().checkOnWorkerThread();
                // Components are built, initialized and stored on the host one at a time, in this
                // order.
                host.k = new ReferrerHolder(host);
                LocalStore m = new LocalStore(host); m.initialize(); host.c = m;
                // The upload context is checked non-null before it is given to the config.
                UploadContext bm = host.a; Config g = host.be(); DefaultLoader.checkNotNull(bm); g.uploadContext = bm;
                UploadPreferences dz = new UploadPreferences(host); dz.initialize(); host.i = dz;
                ConfigFetcher c = new ConfigFetcher(host); c.initialize(); host.f = c;
                ServiceBridge bb = new ServiceBridge(host, 1); bb.initialize(); host.h = bb;
                EventProcessor ei = new EventProcessor(host); ei.initialize(); host.e = ei;
                host.d = new ImageCropUseCase(host);
                // A mismatch between r and s is only logged, and setup continues.
                if (host.r != host.s) {
                    host.a().errorLog.writeArgs( "Not all upload components initialized", host.r, host.s);
                }
                // m is set true only after every component above is in place.
                host.m.set(true);
                host.a().verboseLog.write("UploadController is now fully initialized");
                // The local store is checked non-null and prepared before its database is queried
                // below.
                host.b().checkOnWorkerThread(); com.google.android.gms.measurement.internal.D.au(host.c); host.c.prepare();
                // m2 is the same store, checked for the worker thread and for initialization
                // before isDatabaseReady is asked.
                LocalStore m2 = host.c; com.google.android.gms.measurement.internal.D.au(m2); m2.checkOnWorkerThread(); m2.checkInitialized();
                if (m2.isDatabaseReady()) {
                    Flag q = Flags.triggerUriRetention;
                    // A flag value of 0 skips the cleanup entirely.
                    if (((Long) q.get(null)).longValue() != 0) {
                        SQLiteDatabase db = m2.getDatabase();
                        InstallReferrerClient app = m2.app;
                        // Deletes rows whose timestamp differs from now by more than the retention
                        // in either direction, since abs is used; with retention 1000 and now
                        // 5000, rows at 3000 or 7000 go and a row at 4500 stays.
                        int r = db.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(q.get(null))});
                        if (r > 0) { Logger logger = app.logger; InstallReferrerClient.checkService(logger); logger.verboseLog.writeArg("Deleted stale trigger uris. rowsDeleted", r); }
                    }
                }
                // Record the first run time once
                if (host.i.firstRunTime.get() == 0L) { host.f(); host.i.firstRunTime.set(System.currentTimeMillis()); }
                // Control passes to host.an() only after setup, cleanup and the first-run check.
                host.an(); return;
            }
            case 9: {
                InstallReferrerClient url = (InstallReferrerClient) ((AppBroadcastReceiver) target).target;
                // checkSet guards the upload scheduler before the delay from Flags.uploadDelay is
                // scheduled.
                InstallReferrerClient.checkSet(url.uploadScheduler);
                url.uploadScheduler.schedule((Long) Flags.uploadDelay.get(null)); return;
            }
            case 10: {
                InstallReferrerClient url = (InstallReferrerClient) target;
                ErrorResourceModel resources = url.resourceModel;
                com.google.android.gms.measurement.internal.B appMeasurement = url.measurementManager;
                // Resources are checked and must be on the worker thread before eligibility is
                // read.
                InstallReferrerClient.checkComponent(resources);
                resources.checkOnWorkerThread();
                // Only an eligibility of exactly 1 registers; any other value just logs a warning.
                if (resources.getEligibility() == 1L) {
                    InstallReferrerClient.checkModule(appMeasurement);
                    appMeasurement.g();
                    TriggerTask n = appMeasurement.l;
                    // Any earlier trigger task is cancelled before a new one is started on a fresh
                    // thread.
                    if (n != null) { n.cancel(); }
                    InstallReferrerClient.checkModule(appMeasurement);
                    new Thread(new BackgroundTask(appMeasurement, 2)).start();
                } else {
                    Logger logger = url.logger;
                    InstallReferrerClient.checkService(logger);
                    logger.warningLog.write("registerTrigger called but app not eligible");
                }
                return;
            }
            // Fails the pending result with a TIMEOUT IOException, and warns only when
            // trySetException reports that this call set it, not when a response already completed
            // it.
            case 11: { IOException t = new IOException("TIMEOUT"); if (((CompletionSource) target).trySetException(t)) Log.w("Rpc", "No response"); return; }
            case 12: ((ServiceBinding) target).onDisconnected("Service disconnected"); return;
            case 13: {
                Context context = (Context) target;
                try {
                    String token = null; int error = 0;
                    try {
                        push.TokenProvider instance = push.TokenProvider.getInstance(context); String appId = Util.getAppId(context); token = instance.getToken();
                        HMSLog.i("AutoInit", "Push init succeed");
                        // An empty token stops here. A non-empty token, or an ApiException with
                        // its status code, goes on to be delivered to the app's messaging service.
                        if (TextUtils.isEmpty(token)) return;
                    }
                    catch (ApiException e) { error = e.getStatusCode(); HMSLog.e("AutoInit", "new Push init failed"); }
                    try {
                        // GET_META_DATA is needed for metaData to be filled; a lookup failure
                        // lands in the NameNotFoundException branch, which logs the same message
                        // as missing metadata.
                        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (ai.metaData != null && ai.metaData.getString("com.huawei.hms.client.service.name:push") != null) {
                            Intent i = new Intent("com.huawei.push.action.MESSAGING_EVENT"); i.setPackage(context.getPackageName());
                            // When getToken threw, token is still null and error carries the
                            // status code.
                            Bundle b = new Bundle(); b.putString("message_type", "new_token"); b.putString("device_token", token); b.putInt("error", error);
                            Holder manager = new Holder(21, false);
                            manager.callback = null;
                            // A false return from startService is only logged.
                            if (!manager.startService(context, i, b)) HMSLog.e("AutoInit", "start service failed");
                        } else HMSLog.i("AutoInit", "push kit sdk not exists");
                    } catch (PackageManager.NameNotFoundException e) { HMSLog.i("AutoInit", "push kit sdk not exists"); }
                } catch (Exception e) { HMSLog.e("AutoInit", "Push init failed", e); }
            }
            return;
            // scheduled is cleared only after apply returns.
            case 14: PendingUpdate.apply(((PendingUpdate) target)); ((PendingUpdate) target).scheduled = false; return;
            case 15: {
                WakeLockWrapper wl = (WakeLockWrapper) target;
                // The held checks, the decrement and the release all happen under the wrapper's
                // lock, so no other holder of that lock interleaves.
                synchronized (wl.lock) {
                    if (wl.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wl.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wl.decrement();
                        // If the lock is still held after one decrement, count is forced to 1
                        // before release is called.
                        if (wl.isHeld()) { wl.count = 1; wl.release(); }
                    }
                }
            } return;
            case 16: ((ClientConnection) target).connect(); return;
            case 17: {
                ClientConnection connection = (ClientConnection) ((ByteStoreAction) target).connection;
                // The disconnect reason names the client's runtime class.
                api.ApiClient client = connection.client; client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out.")); return;
            }
            case 18: ((SignInHandler) target).callback.onSignInFailed(new ConnectionResult(4)); return;
            // The callback runs while the entry's lock is held.
            case 19: synchronized (((CallbackEntry) target).lock) { ((CompletionCallback) ((CallbackEntry) target).callback).onComplete(); } return;
            case 20: {
                PlaybackTicker h = (PlaybackTicker) target;
                Request player = ((VideoPlayerView) h.playerView).getPlayer();
                // Ticks about every 16 ms while a player exists; once getPlayer returns null, it
                // stops reposting.
                if (player != null) {
                    long duration = ((PlayerController) player).getCurrentPosition();
                    // duration holds the current position, and timeRemaining is position divided
                    // by duration; for example, 15000 of 60000 ms gives 0.25.
                    float timeRemaining = (float) ((PlayerController) player).getCurrentPosition() / ((PlayerController) player).getDuration();
                    ((Function2) h.listener).invoke(Float.valueOf(timeRemaining), Long.valueOf(duration));
                    ((Handler) h.handler).postDelayed(this, 16L);
                }
            } return;
            case 21: {
                // finish is called only on a non-null result.
                BroadcastReceiver.PendingResult r = (BroadcastReceiver.PendingResult) target; if (r != null) { r.finish(); } return;
            }
            case 22: {
                // Clicks view c.g, then snaps its drawables to their current state so no
                // state-change animation plays.
                View v = ((TextInputLayout) target).c.g; v.performClick(); v.jumpDrawablesToCurrentState(); return;
            }
            case 23: {
                RealtimeFetcher mapper = (RealtimeFetcher) target; boolean retry;
                // The canFetch check and the setting of fetching happen in one synchronized block
                // on the fetcher.
                synchronized (mapper) { retry = mapper.canFetch(); if (retry) { mapper.fetching = true; } }
                if (retry) {
                    BackoffMetadata metadata = mapper.metadata.getBackoff();
                    long now = System.currentTimeMillis();
                    Date date = new Date(now);
                    // Still backing off: try again later
                    if (date.before(metadata.backoffEnd)) { mapper.scheduleRetry(); }
                    else {
                        InstallationsApi configHelper = (InstallationsApi) mapper.installations;
                        Deferred jobParameters = configHelper.getId();
                        Deferred download = configHelper.getToken();
                        // The continuation runs on the fetcher's executor and receives the fetcher
                        // plus both deferred values; a CompletionListener then watches the
                        // resulting upload.
                        Deferred upload = EB.u(jobParameters, download)
                                .continueWith(mapper.executor, new com.google.firebase.messaging.P(mapper, jobParameters, download, 4));
                        EB.u(upload).addListener(mapper.executor, new CompletionListener(28, mapper, upload));
                    }
                }
            } return;
            case 24: {
                MediaPagerHolder holder = (MediaPagerHolder) target;
                MediaAdapter adapter = holder.adapter;
                int realPosition = holder.position;
                // Nothing changes when no holder is returned for the position.
                PhotoHolder fragment = adapter.getHolder(realPosition);
                if (fragment != null) {
                    PhotoView view = fragment.photoView;
                    // A position past the item list yields null media, which is fitted in the same
                    // way as an item with 0×0 size.
                    MediaItem media = realPosition < adapter.items.size() ? (MediaItem) adapter.items.get(realPosition) : null;
                    // Items without known dimensions are fitted, others cropped
                    if (media == null || (media.width == 0 && media.height == 0)) {
                        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            } return;
            case 25: {
                MagicalView view = (MagicalView) target;
                Operation op = view.r;
                View contentView = view.p;
                // The 250 ms transition must begin before the size, transform and image changes
                // below, so that they animate.
                TransitionManager.beginDelayedTransition((ViewGroup) contentView.getParent(), new TransitionSet().setDuration(250L).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
                MediaPagerHolder holder = ((MediaActionListener) view.w).pager;
                // When shifted, the registered params are read one position later; for example,
                // position 3 reads entry 4.
                int currentItem = holder.shifted ? holder.position + 1 : holder.position;
                ViewParams cuv = ViewRegistry.getRegistered(currentItem);
                if (cuv != null) {
                    // The photo holder is taken at the pager's current item, not at currentItem.
                    PhotoHolder fragment = holder.adapter.getHolder(holder.viewPager.getCurrentItem());
                    if (fragment != null) {
                        PhotoView view2 = fragment.photoView;
                        view2.getLayoutParams().width = cuv.width;
                        view2.getLayoutParams().height = cuv.height;
                        view2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                // Clears translation, then sets the container size to e by d and its top and left
                // margins to c and b, reapplying layout params after each margin, before b(true)
                // is called.
                contentView.setTranslationX(0F); contentView.setTranslationY(0F);
                op.setWidth(view.e); op.setHeight(view.d);
                ((ViewGroup.MarginLayoutParams) op.layoutParams).topMargin = view.c; ((FrameLayout) op.container).setLayoutParams((ViewGroup.MarginLayoutParams) op.layoutParams);
                ((ViewGroup.MarginLayoutParams) op.layoutParams).leftMargin = view.b; ((FrameLayout) op.container).setLayoutParams((ViewGroup.MarginLayoutParams) op.layoutParams);
                view.b(true);
            } return;
            case 26: {
                OutputCallback z = (OutputCallback) target;
                // Clears the pending state before drawableStateChanged runs, so that call sees
                // none.
                z.pendingState = null;
                z.drawableStateChanged();
            } return;
            case 27: {
                Frame frame = (Frame) target;
                // getAndSet(null) lets only the run that takes a non-null value remove the timeout
                // callback, so the removal happens once.
                if (((TimeoutTask) frame.timeoutTask).pending.getAndSet(null) != null) {
                    ((Handler) frame.handler).removeCallbacks((TimeoutTask) frame.timeoutTask);
                }
            } return;
            case 28: ((CancellableTask) target).cancel(true); return;
            default: {
                PendingRequest m = (PendingRequest) target;
                // Drops both references held by the pending request.
                m.payload = null; m.listener = null;
                return;
            }
        }
    }

    // Updates the position label and progress, then runs again on the next full second
    private void updateProgress() {
        VideoViewHolder holder = (VideoViewHolder) target;
        long v = holder.player.getCurrentPosition();
        String currentPosition = format.TimeFormat.formatDuration(v);
        // The label and the bar change only when the formatted time text changes.
        if (!TextUtils.equals(currentPosition, holder.timeText.getText())) {
            holder.timeText.setText(currentPosition);
            // Within the last second, the bar jumps to the duration so it ends full; with a
            // duration of 10000, position 9400 sets 10000, while 8000 sets 8000.
            if ((holder.player.getDuration() - (int) v) > 1000) {
                holder.progressBar.setProgress((int) v);
            } else {
                holder.progressBar.setProgress(holder.player.getDuration());
            }
        }
        // The delay runs to the next whole second: at 2350 ms it is 1000 - 350 = 650, and at an
        // exact second it is a full 1000.
        long here = 1000 - v % 1000;
        holder.handler.postDelayed(this, here);
    }

    private void settle() {
        SettlingTracker animator = (SettlingTracker) target;
        // pending is cleared before settling proceeds.
        animator.pending = false;
        BottomSheetBehavior view = (BottomSheetBehavior) animator.behavior;
        DragHelper dragHelper = view.ao;
        // While the drag helper still reports settling, another step toward targetState is
        // requested; otherwise, if the sheet's an field equals 2, its state is set straight to
        // targetState.
        if (dragHelper != null && dragHelper.continueSettling()) { animator.settleTo(animator.targetState); }
        else if (view.an == 2) { int state = animator.targetState; view.v(state); }
    }

    private static void onBackgrounded(ActivityTracker tracker, long timestampMillis, long elapsedMillis) {
        // Must run on the worker thread. Background is marked in both the preferences and the
        // tracker before the session ends.
        tracker.checkOnWorkerThread();
        InstallReferrerClient url = tracker.app;
        AX_LOG: {
        }
        Logger logger = url.logger; Context context = url.context;
        InstallReferrerClient.checkService(logger);
        logger.debugLog.write("Application going to the background");
        AppPreferences preferences = url.preferences;
        InstallReferrerClient.checkComponent(preferences);
        preferences.backgroundState.set(true);
        tracker.checkOnWorkerThread(); tracker.inBackground = true;
        Config prefs = url.config;
        // Unless session ending is disabled, the session end is recorded at the elapsed time and
        // its timer is cancelled.
        if (!prefs.isSessionEndDisabled()) { SessionTimer timer = tracker.sessionTimer; timer.recordEnd(elapsedMillis, false, false); timer.timer.cancel(); }
        InstallReferrerClient.checkService(logger);
        logger.infoLog.writeArg("Application backgrounded at: timestamp_millis", timestampMillis);
        com.google.android.gms.measurement.internal.B v = url.measurementManager;
        InstallReferrerClient.checkModule(v);
        v.g();
        InstallReferrerClient url2 = v.a;
        v.h();
        CustomerVerify w = url2.getServiceClient();
        w.checkOnWorkerThread(); w.checkInitialized();
        // A remote service older than this version does not get the request
        boolean supported = true;
        // Example: a remote service at version 242500 skips the request, while one at 242600 gets
        // it.
        if (w.isRemote()) {
            ErrorResourceModel resources = w.app.resourceModel;
            InstallReferrerClient.checkComponent(resources);
            supported = resources.getServiceVersion() >= 242600;
        }
        if (supported) {
            // The client is fetched and checked again before the request is built.
            w = url2.getServiceClient();
            w.checkOnWorkerThread(); w.checkInitialized();
            CustomerVerify finalW = w;
            Configuration2 request = w.createRequest(true);
            w.execute(new ServiceRequest(finalW, request, 0));
        }

        // With the flag on, an upload is scheduled after 1000 ms when the server matches the
        // package; otherwise it is scheduled after the flag's latency.
        if (prefs.isEnabled(null, Flags.sgtmUpload)) {
            long delay = 1000L;
            ErrorResourceModel resources = url.resourceModel;
            InstallReferrerClient.checkComponent(resources);
            if (!resources.matchesServer(context.getPackageName(), prefs.serverUrl)) {
                delay = prefs.getLong(context.getPackageName(), Flags.uploadLatency);
            }
            InstallReferrerClient.checkService(logger);
            logger.verboseLog.writeArg("[sgtm] Scheduling batch upload with minimum latency in millis", delay);
            InstallReferrerClient.checkSet(url.uploadScheduler);
            url.uploadScheduler.schedule(delay);
        }
    }
}
