/*
 * Gates the thread-pool debug logging on whether the ThreadPlus tag is loggable at DEBUG level.
 */
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static final String TAG = "ThreadPlus";

    // 调试日志开关，可用 adb shell setprop log.tag.ThreadPlus DEBUG 打开
    public static boolean debug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
