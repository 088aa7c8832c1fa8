// Stand-in for the work library's task executor.
package tasks;

import java.util.concurrent.Executor;

/**
 * Unlike this stub, the work library's interface does not extend Executor.
 */
public interface TaskExecutor extends Executor {
}
