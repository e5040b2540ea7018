/*
 * Thread factory that gives each new thread the given name plus a running number, and the chosen
 * daemon flag.
 */
package com.bytedance.common.utility.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// 线程名为 name-序号
class PlusThreadFactory implements ThreadFactory {
    private final AtomicInteger number = new AtomicInteger();
    private final String name;
    private final boolean daemon;

    PlusThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet makes the first thread name-1; the pool tests expect names starting with
        // ThreadPlus-cached- or ThreadPlus-fixed-.
        Thread thread = new Thread(r, name + "-" + number.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
