/*
 * Job that, when invoked, queues a PlaybackTicker over the media resolver and image URI on the job
 * queue, run by an executor backed by the default dispatcher.
 */
package app.camera.recording;

import concurrency.CoroutineScopes;
import concurrency.DefaultContext;

import java.util.concurrent.Executor;

import media.MediaStoreUtils;

import reflect.annotations.PlaybackTicker;

import support.JobQueue;

public final class ResolverJob implements Job {
    public final JobQueue jobQueue;
    public final MediaStoreUtils resolverHolder;
    public final Marker listener;

    public ResolverJob(JobQueue jobQueue, MediaStoreUtils mediaStoreUtils, Marker listener) {
        this.jobQueue = jobQueue;
        this.resolverHolder = mediaStoreUtils;
        this.listener = listener;
    }

    @Override
    public boolean hasPending() {
        // A negative current index, such as -1, counts as nothing pending.
        return jobQueue.currentIndex() >= 0;
    }

    /**
     * Holds no resources of its own, so closing does nothing.
     */
    @Override
    public void close() {
    }

    @Override
    public void invoke() {
        PlaybackTicker task = new PlaybackTicker(
                resolverHolder.resolver,
                MediaStoreUtils.imageUri,
                MediaStoreUtils.buildValues(false)
        );

        Executor executor = CoroutineScopes.asExecutor(DefaultContext.dispatcher);
        // Each invoke builds a fresh task with buildValues(false), so repeated calls submit
        // separate tasks.
        jobQueue.submit(task, executor, this);
    }
}
