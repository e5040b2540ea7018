/*
 * Exercises MLUpdatePackage against Robolectric's DownloadManager. A new package is enqueued, its
 * name and download ID are stored in the downloadcomplete preferences, and a progress dialog
 * tracks whole megabytes. An APK already in the Download folder is instead handed straight to the
 * package installer. Progress is simulated by changing the shadow request's byte count and
 * notifying the download content URI, so the observer runs.
 */
package com.melredor.download;

import static android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR;
import static android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpdatePackageTest.ShadowSizesDownloadManager.class)
public class UpdatePackageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference file that the assertions read after GoUpdatePackage for the APK name and
     * the download ID.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE);
    private final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

    // Robolectric's download cursor gives the sizes by getLong only; the app reads them by getInt
    @Implements(DownloadManager.class)
    public static class ShadowSizesDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            Cursor downloads = super.query(query);
            // Copies only the two size columns, as longs, into a MatrixCursor, whose getInt
            // narrows them.
            MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_TOTAL_SIZE_BYTES});
            while (downloads.moveToNext()) {
                cursor.addRow(new Object[]{downloads.getLong(downloads.getColumnIndex(COLUMN_BYTES_DOWNLOADED_SO_FAR)),
                        downloads.getLong(downloads.getColumnIndex(COLUMN_TOTAL_SIZE_BYTES))});
            }
            downloads.close();
            return cursor;
        }
    }

    private void progress(ShadowDownloadManager.ShadowRequest request, int mb) {
        // mb * 1024 * 1024 stays within int for these sizes: 10 gives 10485760.
        request.setBytesSoFar(mb * 1024 * 1024);
        app.getContentResolver().notifyChange(MLUpdatePackage.CONTENT_URI, null);
        // Idling the main looper delivers the change notification and runs the progress task it
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newPackageDownloadsWithProgressDialog() {
        MLUpdatePackage update = new MLUpdatePackage(app, new Handler(Looper.getMainLooper()));
        update.GoUpdatePackage("http://localhost/update/game-2.0.apk");
        // The stored name is the last path segment of the URL, and the ID under the refernece key
        // matches the enqueued download.
        assertEquals("game-2.0.apk", prefs.getString("apkname", ""));
        assertEquals(update.downloadId, prefs.getLong("refernece", -1));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(update.downloadId));
        // The total is 10 MiB; at 4 MiB the dialog shows max 10 and progress 4, so sizes are shown
        // in whole megabytes.
        request.setTotalSize(10 * 1024 * 1024);
        progress(request, 4);
        assertTrue(update.progressDialog.isShowing());
        assertEquals(10, update.progressDialog.getMax());
        assertEquals(4, update.progressDialog.getProgress());
        // Reaching the total size closes the dialog.
        progress(request, 10);
        assertFalse(update.progressDialog.isShowing());
    }

    @Test
    public void downloadedPackageIsInstalled() throws Exception {
        // The APK is placed in the public Download folder and its name is pre-stored, so
        // GoUpdatePackage finds a package matching the URL's file name.
        File apk = new File(Environment.getExternalStorageDirectory().getPath() + "/Download", "game-2.0.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        prefs.edit().putString("apkname", "game-2.0.apk").commit();
        new MLUpdatePackage(app, new Handler(Looper.getMainLooper())).GoUpdatePackage("http://localhost/update/game-2.0.apk");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // No download is enqueued when the file is already present.
        assertEquals(0, shadowOf(dm).getRequestCount());
    }
}
