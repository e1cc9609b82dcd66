// Replacement for ThinDownloadManager's retry policy (not served here): a request is tried once.
package com.kombat.downloadmanager;

public class DefaultRetryPolicy {
}
