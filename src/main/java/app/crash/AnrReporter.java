/*
 * Starts ANR reporting only on the first call to start. It uploads pending report files when the
 * SDK is enabled, then schedules AnrWatcher's check every 500 ms. Uploading lists the report
 * files, parses each into an AnrReport and keeps the valid ones. It then sorts them, sends up to
 * five as a JSON array under "anr_reports", and leaves deletion to ReportSendCallback mode 0.
 * Failures go to ClassLoadGuard instead of propagating, and a disabled guard turns both methods
 * into no-ops.
 */
package app.crash;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.mapping.ReportParser;

import app.callbacks.AnrReport;
import app.callbacks.ReportFileFilter;
import app.dispatch.SortComparator;

import collections.IntSequenceIterator;
import collections.ListUtils;

import config.ConfigParser;

import guard.ClassLoadGuard;

import iteration.StepIterator;

import org.json.JSONArray;

import ranges.RangeUtils;

import reports.ReportFiles;

import sdk.DeviceInfo;
import sdk.SdkSettings;

public abstract class AnrReporter {

    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static final synchronized void start() {
        if (ClassLoadGuard.isDisabled(AnrReporter.class)) return;
        try {
            // getAndSet flips the flag before any work, so later calls return here even if the
            // first start then failed.
            if (started.getAndSet(true)) {
                return;
            }
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            if (SdkSettings.isEnabled()) {
                sendPendingReports();
            }

            int watcherState = AnrWatcher.state;
            if (!ClassLoadGuard.isDisabled(AnrWatcher.class)) {
                try {
                    // A zero initial delay runs the first check at once; after that, each run
                    // starts 500 ms after the previous one ends.
                    AnrWatcher.scheduler.scheduleWithFixedDelay(AnrWatcher.checkTask, 0L, 500L, TimeUnit.MILLISECONDS);
                } catch (Throwable th) {
                    ClassLoadGuard.handle(AnrWatcher.class, th);
                }
            }
        } catch (Throwable th2) {
            ClassLoadGuard.handle(AnrReporter.class, th2);
        }
    }

    public static final void sendPendingReports() {
        if (ClassLoadGuard.isDisabled(AnrReporter.class)) return;
        try {
            if (ConfigParser.isRestricted()) {
                return;
            }

            File reportsDir = ReportFiles.reportsDirectory();
            File[] reportFiles;
            // A missing directory, or null from listFiles, becomes an empty array, so the upload
            // still runs with an empty report array.
            if (reportsDir == null) {
                reportFiles = new File[0];
            } else {
                reportFiles = reportsDir.listFiles(new ReportFileFilter(1));
                if (reportFiles == null) {
                    reportFiles = new File[0];
                }
            }
            ArrayList callbacks = new ArrayList(reportFiles.length);

            for (File f : reportFiles) {
                callbacks.add(ReportParser.fromFile(f));
            }

            ArrayList validReports = new ArrayList();
            for (Object anr : callbacks) {
                if (((AnrReport) anr).isValid()) {
                    validReports.add(anr);
                }
            }

            List sortedReports = ListUtils.sortedWith(
                    validReports, new SortComparator(1)
            );

            JSONArray reportsArray = new JSONArray();
            // Caps the batch with min(size, 5); with 8 valid reports the bound is 5, and with 2 it
            // is 2.
            Iterator iterator = RangeUtils.until(0, Math.min(sortedReports.size(), 5)).iterator();
            while (((StepIterator) iterator).hasNext) {
                reportsArray.put(sortedReports.get(((IntSequenceIterator) iterator).nextInt()));
            }

            ReportFiles.send(
                    "anr_reports",
                    reportsArray,
                    new ReportSendCallback(sortedReports, 0)
            );

        } catch (Throwable th2) {
            ClassLoadGuard.handle(AnrReporter.class, th2);
        }
    }
}
