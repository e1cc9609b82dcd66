// Replacement for ThinDownloadManager (not served here): downloads each request over HTTP on its
// own thread pool.
package com.kombat.downloadmanager;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThinDownloadManager {

    // query() answers this for an id the manager doesn't know.
    public static final int STATUS_NOT_FOUND = 64;

    private final ExecutorService pool;
    private final HashMap<Integer, DownloadRequest> requests = new HashMap<>();

    public ThinDownloadManager(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(threadPoolSize);
    }

    /** Starts the download and returns its new id. */
    public int add(DownloadRequest request) {
        request.id = requests.size() + 1;
        requests.put(request.id, request);
        pool.execute(request::download);
        return request.id;
    }

    public int query(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? STATUS_NOT_FOUND : request.status;
    }

    /** Takes no more requests; the pool's threads end once its running downloads do. */
    public void release() {
        pool.shutdown();
    }
}
