/*
 * Wraps a ThreadPlusTask so that its run is bracketed by DEBUG log lines. Each line carries the
 * number of wrapped tasks running at once, kept in the shared ThreadPlusTask.threadCounter.
 */
package com.bytedance.common.utility.thread;

import android.util.Log;

// 调试时记录任务的开始和结束，以及正在运行的任务数
class DebugRunnable implements Runnable {
    private static final String TAG = "ThreadPlus";
    private final ThreadPlusTask task;

    DebugRunnable(ThreadPlusTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        String name = Thread.currentThread().getName();
        Log.d(TAG, "start " + name + ", running:" + ThreadPlusTask.threadCounter.incrementAndGet());
        try {
            task.run();
        } finally {
            Log.d(TAG, "end " + name + ", running:" + ThreadPlusTask.threadCounter.decrementAndGet());
        }
    }
}
