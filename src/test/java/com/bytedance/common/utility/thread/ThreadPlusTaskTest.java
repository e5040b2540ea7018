/*
 * Checks, by thread name, that ThreadPlusTask runs work on the shared cached or fixed pool. Also
 * checks that debug logging wraps the run only when the ThreadPlus tag is loggable.
 */
package com.bytedance.common.utility.thread;

import static org.junit.Assert.*;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPlusTaskTest {
    /**
     * Capacity one: each run adds its thread name, and runOnPool polls it out before the next run.
     */
    private final BlockingQueue<String> ran = new ArrayBlockingQueue<String>(1);

    private String runOnPool(boolean useFixedPool) throws InterruptedException {
        new ThreadPlusTask(() -> ran.add(Thread.currentThread().getName()), "task", useFixedPool).execute();
        // A null result after five seconds means the task never ran.
        return ran.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void tasksRunOnTheSharedPools() throws Exception {
        // false selects the cached pool and true the fixed one.
        assertTrue(runOnPool(false).startsWith("ThreadPlus-cached-"));
        assertTrue(runOnPool(true).startsWith("ThreadPlus-fixed-"));
        assertTrue(ShadowLog.getLogsForTag("ThreadPlus").isEmpty());
    }

    @Test
    public void debugLoggingWrapsAndLogsTheRun() throws Exception {
        ShadowLog.setLoggable("ThreadPlus", Log.DEBUG);
        String thread = runOnPool(false);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ThreadPlus");
        // The end line is logged after the task adds its name, so poll can return first; this loop
        // waits up to 100 × 10 ms for both lines.
        for (int i = 0; i < 100 && logs.size() < 2; i++) {
            Thread.sleep(10);
            logs = ShadowLog.getLogsForTag("ThreadPlus");
        }
        // Expecting running:1 and then 0 assumes that no other wrapped task is running.
        assertEquals("start " + thread + ", running:1", logs.get(0).msg);
        assertEquals("end " + thread + ", running:0", logs.get(1).msg);
    }
}
