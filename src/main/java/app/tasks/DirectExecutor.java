package app.tasks;

import java.util.concurrent.Executor;

// Runs each task immediately on the calling thread.
public final class DirectExecutor implements Executor {
    /**
     * One shared instance is enough because the executor keeps no state.
     */
    public static final DirectExecutor directExecutor = new DirectExecutor();
    public final void execute(Runnable runnable) {
        // Runs synchronously, so anything the task throws reaches the caller of execute.
        runnable.run();
    }
}
