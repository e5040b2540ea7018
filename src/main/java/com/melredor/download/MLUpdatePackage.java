/*
 * Downloads and installs an update APK through the system DownloadManager. GoUpdatePackage either
 * installs an earlier download or starts a new one. It finds an earlier download by the file name
 * and download id saved in the downloadcomplete preferences. For a new download it enqueues the
 * file, saves its name and id there, and registers a DownloadObserver on the downloads content
 * URI. updateProgress, reached from that observer through DownloadProgressTask, drives a
 * horizontal progress dialog.
 */
package com.melredor.download;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;

/**
 * 更新包管理器
 */
public class MLUpdatePackage {
    /**
     * Registered with notifyForDescendants true, so a change to any download row under this URI
     * reaches the observer.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    ProgressDialog progressDialog;
    Handler handler;
    Context context;
    long downloadId;
    private SharedPreferences prefs;

    public MLUpdatePackage(Context context, Handler h) {
        this.context = context;
        handler = h;
    }

    // 显示并刷新下载进度对话框，进度以MB为单位
    void updateProgress(int current, int total) {
        // The dialog is built and shown once, on the first update; later calls only change its max
        // and progress.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("正在更新");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressNumberFormat("%dM/%dM");
            progressDialog.show();
        }
        // Bytes become whole MB by integer division: 5,242,880 of 10,485,760 bytes shows as
        // 5M/10M.
        progressDialog.setMax(total / 1024 / 1024);
        progressDialog.setProgress(current / 1024 / 1024);
        // Completion compares the raw byte counts, not the rounded MB values.
        if (current == total) {
            progressDialog.dismiss();
        }
    }

    public void GoUpdatePackage(String updatePackage) {

        // prefs is only assigned here, so it stays null until this method first runs.
        prefs = context.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE);
        String apkFileName = prefs.getString("apkname", "");
        File apkFile = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/Download", apkFileName);
        Log.e("down", " :" + apkFile.exists() + "    apkFile:" + apkFileName);
        // The install branch runs only when a name was saved and that file exists in the public
        // Download directory.
        if (apkFileName != null && !apkFileName.isEmpty() && apkFile.exists()) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent install = new Intent(Intent.ACTION_VIEW);
            // 通过下载id查询已下载的apk

            install.setDataAndType(downloadManager.getUriForDownloadedFile(prefs.getLong("refernece", 0))
                    , "application/vnd.android.package-archive");
            // Needed because the context may not be an Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        } else {
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(updatePackage);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The file name is the URL text after the last slash, so a/b/game.apk gives game.apk.
            // It is saved before enqueueing so that a later call can look for the file.
            String fileName = updatePackage.substring(updatePackage.lastIndexOf("/") + 1);
            prefs.edit().putString("apkname", fileName).commit();
            //设置下载路径和文件名
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setDescription("新版本下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //设置类型为.apk
            request.setMimeType("application/vnd.android.package-archive");
            // 设置为可被媒体扫描器找到
            request.allowScanningByMediaScanner();
            // 设置为在下载界面可见
            request.setVisibleInDownloadsUi(true);
            //获得唯一的下载id
            downloadId = downloadManager.enqueue(request);
            // Saved under the key refernece, which the install branch reads back to get the file's
            // URI.
            prefs.edit().putLong("refernece", downloadId).commit();
            // The Handler given to the constructor is passed on to the observer.
            DownloadObserver downloadObserver = new DownloadObserver(this, handler);
            context.getContentResolver().
                    registerContentObserver(CONTENT_URI, true, downloadObserver);
        }

    }
}
