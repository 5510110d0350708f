// Stand-in for the measurement SDK's job-service callback (told when a scheduled upload job is
// finished), as the app's copied task branch calls it.
package measurement;

import android.app.job.JobParameters;

public interface JobCallback {
    void onJobFinished(JobParameters parameters);
}
