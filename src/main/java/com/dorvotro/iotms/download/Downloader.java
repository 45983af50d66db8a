/*
 * Starts a system DownloadManager download for a url unless the given earlier download is still
 * running, shows a toast either way, and registers a completion receiver for each new download.
 */
package com.dorvotro.iotms.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.dorvotro.iotms.application.CustomApplication;
import com.dorvotro.iotms.utils.ToastUtils;

public class Downloader {

    public void downLoadUrl(String url, long downloadId, String name){
        // Only downloadId's download, while its status is still running, counts as in progress. Any
        // other status, or an unknown id, starts a new request.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId).setFilterByStatus(DownloadManager.STATUS_RUNNING);
        DownloadManager manager = (DownloadManager) CustomApplication.get().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(query);
        // The cursor has a row only when downloadId matches a running download, and it is closed
        // before either branch.
        boolean running = cursor.moveToNext();
        cursor.close();
        if (running) {
            ToastUtils.show("正在下载");
        } else {
            ToastUtils.show("开始下载");
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(true);
            request.setTitle(name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The file name is the text after the last slash, e.g. ".../files/app.apk" gives
            // "app.apk"; with no slash, lastIndexOf returns -1 and the whole url is kept.
            request.setDestinationInExternalFilesDir(CustomApplication.get(), null, url.substring(url.lastIndexOf("/") + 1));
            // The new id replaces only the local parameter, so the caller's value is unchanged and
            // the id reaches only the new receiver.
            downloadId = manager.enqueue(request);
            registerDownloadReceiver(downloadId);
        }
    }

    private void registerDownloadReceiver(long id){
        IntentFilter completeFilter = new IntentFilter();
        completeFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        CustomApplication.get().registerReceiver(new DownloadReceiver(id), completeFilter);
    }

}
