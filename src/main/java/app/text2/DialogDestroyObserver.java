package app.text2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.menu2.Job;

/**
 * Dismisses the job when the lifecycle owner is destroyed, so the job does not outlive it.
 */
public final class DialogDestroyObserver implements DefaultLifecycleObserver {

    public final Job job;

    public DialogDestroyObserver(Job jobVar) {
        this.job = jobVar;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.job.dismiss();
    }
}
