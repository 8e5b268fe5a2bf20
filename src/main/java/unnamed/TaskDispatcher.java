/*
 * Dispatches every block to the shared scheduler with the default task context, ignoring the
 * context passed in.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class TaskDispatcher extends kotlinx.coroutines.e {
    public TaskScheduler scheduler;


    @Override
    public final void c(ExecutionContext context, Runnable block) {
        AtomicLongFieldUpdater stateUpdater = TaskScheduler.stateUpdater;
        scheduler.dispatch(block, TaskContexts.defaultContext, false);
    }
}
