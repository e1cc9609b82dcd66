// Replacement for ThinDownloadManager's request (not served here): the download itself, reported
// to its listener on the main looper.
package com.kombat.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {

    public enum Priority { LOW, MEDIUM, HIGH }

    // query() answers these for a known id.
    public static final int STATUS_RUNNING = 4, STATUS_SUCCESSFUL = 8, STATUS_FAILED = 16;

    private final Uri uri;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Uri destination;
    private Object downloadContext;
    private DownloadStatusListenerV1 listener;
    int id;
    volatile int status = STATUS_RUNNING;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        destination = destinationURI;
        return this;
    }

    /**
     * Ignored here, unlike ThinDownloadManager, where the priority orders the download queue.
     */
    public DownloadRequest setPriority(Priority priority) {
        return this;
    }

    /**
     * Ignored here, so a failed download is not retried, unlike ThinDownloadManager, which retries
     * under this policy.
     */
    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        return this;
    }

    public DownloadRequest setDownloadContext(Object context) {
        downloadContext = context;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        listener = statusListener;
        return this;
    }

    public int getDownloadId() {
        return id;
    }

    public Object getDownloadContext() {
        return downloadContext;
    }

    void download() {
        int code = 0;
        String message;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            code = connection.getResponseCode();
            message = connection.getResponseMessage();
            if (code == HttpURLConnection.HTTP_OK) {
                long total = connection.getContentLengthLong(), done = 0;
                File file = new File(destination.getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        long downloaded = done += n;
                        int progress = total > 0 ? (int) (100 * done / total) : 0;
                        main.post(() -> listener.onProgress(this, total, downloaded, progress));
                    }
                }
                status = STATUS_SUCCESSFUL;
                main.post(() -> listener.onDownloadComplete(this));
                return;
            }
        } catch (IOException e) {
            message = e.toString();
        }
        status = STATUS_FAILED;
        int errorCode = code;
        String errorMessage = message;
        main.post(() -> listener.onDownloadFailed(this, errorCode, errorMessage));
    }
}
