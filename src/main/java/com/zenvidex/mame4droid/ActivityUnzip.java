/*
 * Streams a zip entry by entry, making each directory entry and copying each file entry's bytes to
 * the same relative path under the target folder. Closing the ZipInputStream also closes the
 * stream passed in.
 */
package com.zenvidex.mame4droid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Installs the emulator's folder skeleton by extracting a zip.
 */
public class ActivityUnzip {

    /**
     * Extracts every folder and file of the zip under the given folder. Errors are logged.
     */
    public static void unzip(InputStream zip, String folder) {
        try (ZipInputStream in = new ZipInputStream(zip)) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may come before its folder's entry, or with no folder entry at all,
                // so its parents are made here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, so this loop copies one
                    // entry and the outer loop then moves to the next.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Any I/O error stops the whole extraction; entries already written stay on disk and
            // the caller gets no sign of the failure.
            e.printStackTrace();
        }
    }
}
