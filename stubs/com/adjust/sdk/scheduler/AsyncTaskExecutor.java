// Stand-in for the Adjust SDK's AsyncTaskExecutor (not served): the step run with a task's result.
package com.adjust.sdk.scheduler;

public class AsyncTaskExecutor {
    public void onPostExecute(Object result) {}
}
