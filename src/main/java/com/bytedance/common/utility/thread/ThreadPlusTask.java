/*
 * Runs a wrapped Runnable on one of two thread pools that are static and therefore shared by every
 * instance. The constructor's flag picks the pool, and execute submits the task. When
 * Logger.debug() is on, it submits a DebugRunnable around the task instead. run simply delegates
 * to the wrapped task.
 */
package com.bytedance.common.utility.thread;

import com.bytedance.common.utility.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPlusTask implements Runnable {
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool(new PlusThreadFactory("ThreadPlus-cached", true));
    /**
     * At most five tasks on this pool run at once; later submissions wait in its queue, while the
     * cached pool above creates threads as needed.
     */
    private static final ExecutorService fixedPool = Executors.newFixedThreadPool(5, new PlusThreadFactory("ThreadPlus-fixed", true));
    protected static final AtomicInteger threadCounter = new AtomicInteger();
    private Runnable task;
    private final boolean useFixedPool;

    public ThreadPlusTask() {
        this(false);
    }

    public ThreadPlusTask(Runnable task, String name, boolean useFixedPool) {
        this.task = task;
        this.useFixedPool = useFixedPool;
    }

    /**
     * Leaves task null, so run does nothing unless a subclass overrides it.
     */
    public ThreadPlusTask(boolean useFixedPool) {
        this.useFixedPool = useFixedPool;
    }

    public void execute() {
        Runnable runnable;
        // The debug check happens on every execute call, so toggling logging affects later
        // submissions only.
        if (Logger.debug()) {
            runnable = new DebugRunnable(this);
        } else {
            runnable = this;
        }
        if (this.useFixedPool) {
            fixedPool.submit(runnable);
        } else {
            cachedPool.submit(runnable);
        }
    }

    @Override
    public void run() {
        if (this.task != null) {
            this.task.run();
        }
    }
}
