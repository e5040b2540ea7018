/*
 * Runnable that reads the downloaded-so-far and total byte columns from a download Cursor and
 * hands both numbers to the MLUpdatePackage held by its DownloadObserver, which updates the
 * progress dialog.
 */
package com.melredor.download;

import android.database.Cursor;
import android.util.Log;

final class DownloadProgressTask implements Runnable {
    final DownloadObserver observer;
    private final Cursor cursor;
    private final int currentColumn;
    private final int totalColumn;

    DownloadProgressTask(DownloadObserver observer, Cursor cursor, int currentColumn,
                         int totalColumn) {
        this.observer = observer;
        this.cursor = cursor;
        this.currentColumn = currentColumn;
        this.totalColumn = totalColumn;
    }

    @Override
    public final void run() {

        // Reads from the cursor's current row, so the cursor must be open and positioned when the
        // task runs.
        Log.i("text", cursor.getInt(currentColumn) + "/" + cursor.getInt(totalColumn));
        observer.updatePackage.updateProgress(cursor.getInt(currentColumn), cursor.getInt(totalColumn));

    }
}
