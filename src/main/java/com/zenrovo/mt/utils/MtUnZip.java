/*
 * Extracts a ZIP archive, given as a file or as any stream, into a target directory, creating
 * directories as entries need them and overwriting existing files. The File overload opens the
 * archive, hands it to the stream overload and closes its own stream in every case.
 */
package com.zenrovo.mt.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MtUnZip {
    public static void unzip(File zipFile, File filesDir) throws IOException {
        FileInputStream fileIn = new FileInputStream(zipFile);
        try {
            unzip(fileIn, filesDir);
        } finally {
            fileIn.close();
        }
    }

    /**
     * Entries are handled in archive order. The ZipInputStream wrapper is never closed here, so
     * the caller's stream stays open for the caller to close.
     */
    public static void unzip(InputStream inputStream, File filesDir) throws IOException {
        ZipInputStream zin = new ZipInputStream(inputStream);
        byte[] buffer = new byte[8 * 1024];
        int readSize;
        ZipEntry entry;
        while ((entry = zin.getNextEntry()) != null) {
            File file = new File(filesDir, entry.getName());
            // reject entries that would land outside the target directory
            String canonicalDir = filesDir.getCanonicalPath();
            String canonicalFile = file.getCanonicalPath();
            // With filesDir /base/out, an entry named ../x resolves to /base/x, which neither
            // equals the directory nor starts with /base/out/, so extraction stops and files from
            // earlier entries remain. The separator suffix stops a sibling such as /base/out2 from
            // passing the prefix test.
            if (!canonicalFile.equals(canonicalDir)
                    && !canonicalFile.startsWith(canonicalDir + File.separator)) {
                throw new RuntimeException("illegal zip path");
            }
            if (!entry.isDirectory()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                FileOutputStream outStream = new FileOutputStream(file);
                try {
                    // read returns -1 at the end of the current entry, not of the archive, so each
                    // loop copies exactly one entry.
                    while ((readSize = zin.read(buffer)) != -1) {
                        outStream.write(buffer, 0, readSize);
                    }
                } finally {
                    outStream.close();
                }
            } else {
                file.mkdirs();
            }
            zin.closeEntry();
        }
    }
}
