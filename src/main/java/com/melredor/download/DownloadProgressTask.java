package com.melredor.download;

import android.database.Cursor;
import android.util.Log;

final class DownloadProgressTask implements Runnable {
    final DownloadObserver observer;
    private final Cursor cursor;
    private final int currentColumn;
    private final int totalColumn;

    DownloadProgressTask(DownloadObserver o, Cursor c, int curColumn,
                         int totlColumn) {
        observer = o;
        cursor = c;
        currentColumn = curColumn;
        totalColumn = totlColumn;
    }

    @Override
    public final void run() {

        Log.i("text", cursor.getInt(currentColumn) + "/" + cursor.getInt(totalColumn));
        observer.updatePackage.updateProgress(cursor.getInt(currentColumn), cursor.getInt(totalColumn));

    }
}
