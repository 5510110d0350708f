/*
 * Executor type adding no methods beyond Executor's execute(Runnable).
 */
package app.activity;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
