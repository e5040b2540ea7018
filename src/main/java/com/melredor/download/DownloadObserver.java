/*
 * Content observer that runs on each download change. It queries DownloadManager for the update
 * package's download, then posts a DownloadProgressTask carrying the cursor and its two size
 * column indexes to the handler.
 */
package com.melredor.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

// 监听下载进度，交给DownloadProgressTask刷新进度对话框
final class DownloadObserver extends ContentObserver {
    final MLUpdatePackage updatePackage;
    private final Handler handler;

    DownloadObserver(MLUpdatePackage updatePackage, Handler handler) {
        super(handler);
        this.updatePackage = updatePackage;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager downloadManager = (DownloadManager) updatePackage.context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The filter uses the downloadId saved by the update package, so any change notification
        // reads only this download's row.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(updatePackage.downloadId));
        // If the download has no row, nothing is posted.
        if (cursor.moveToFirst()) {
            handler.post(new DownloadProgressTask(this, cursor,
                    cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR),
                    cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
        }
    }
}
