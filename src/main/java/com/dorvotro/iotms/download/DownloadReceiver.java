/*
 * Listens for download broadcasts and acts only on the single download id it was built with. It
 * looks that download up in DownloadManager, and if the status row says it succeeded, it starts
 * the package installer on the downloaded file's URI. After handling that id it unregisters from
 * the application object, whatever the outcome.
 */
package com.dorvotro.iotms.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.dorvotro.iotms.application.CustomApplication;

/**
 * Waits for the one download it was registered for; when it has succeeded, opens the APK with the
 * package installer. It then unregisters itself.
 */
public class DownloadReceiver extends BroadcastReceiver {

    private final long mDownloadId;

    public DownloadReceiver(long downloadId) {
        mDownloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The -1 is the fallback when the broadcast carries no id; broadcasts for other downloads
        // return here and leave the receiver registered.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != mDownloadId) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(mDownloadId));
        if (cursor != null) {
            // moveToFirst is false when no row matches the id, so no install is tried.
            if (cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                install(context, manager.getUriForDownloadedFile(mDownloadId));
            }
            cursor.close();
        }
        // This requires the receiver to have been registered on this same application object.
        CustomApplication.get().unregisterReceiver(this);
    }

    private void install(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // This flag is needed because the context here need not be an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the installer must be granted read access to the content URI.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(install);
    }
}
