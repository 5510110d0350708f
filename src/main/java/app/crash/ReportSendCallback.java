/*
 * Handles the server reply to an ANR report upload. When the response has no error and its JSON
 * has success set to true, it deletes the stored file key of every AnrReport in the list it was
 * given. Mode 0 also respects AnrReporter's ClassLoadGuard state and routes unexpected throwables
 * to it. Any other mode catches only JSONException.
 */
package app.crash;

import java.util.Iterator;
import java.util.List;

import app.callbacks.AnrReport;

import guard.ClassLoadGuard;

import org.json.JSONException;
import org.json.JSONObject;

import reports.ReportFiles;

import sdk.ApiResponse;
import sdk.ResponseCallback;

public final class ReportSendCallback implements ResponseCallback {

    public final int mode;
    public final List callbacks;

    public ReportSendCallback(List list, int i) {
        this.mode = i;
        this.callbacks = list;
    }

    @Override
    public void onResponse(ApiResponse response) {
        switch (mode) {
            case 0:
                {
                    List reports = this.callbacks;
                    // A disabled guard skips handling entirely, leaving every report file in
                    // place.
                    if (!ClassLoadGuard.isDisabled(AnrReporter.class)) {
                        try {
                            if (response.error == null) {
                                JSONObject jsonResult = response.json;
                                // getBoolean throws JSONException when success is missing or not a
                                // boolean; that exception is swallowed below, so no file is
                                // deleted.
                                if (jsonResult != null && jsonResult.getBoolean("success")) {
                                    Iterator iterator = reports.iterator();
                                    while (iterator.hasNext()) {
                                        ReportFiles.delete(((AnrReport) iterator.next()).key);
                                    }
                                }
                            }
                        } catch (JSONException unused) {
                        } catch (Throwable th) {
                            ClassLoadGuard.handle(AnrReporter.class, th);
                        }
                    }
                    return;
                }
            default:
                {
                    List reports = this.callbacks;
                    try {
                        // In this mode any throwable other than JSONException propagates to the
                        // caller.
                        if (response.error == null) {
                            JSONObject jsonResult = response.json;
                            if (jsonResult != null && jsonResult.getBoolean("success")) {
                                Iterator iterator = reports.iterator();
                                while (iterator.hasNext()) {
                                    ReportFiles.delete(((AnrReport) iterator.next()).key);
                                }
                            }
                        }
                    } catch (JSONException unused) {
                    }
                    return;
                }
        }
    }
}
