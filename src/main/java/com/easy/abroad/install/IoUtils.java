/*
 * Static stream and file helpers: CRC32 and message digests, copying, reading into byte arrays or
 * strings, and recursive deletion. Most helpers go through copy, which moves data in 1 MiB chunks
 * until read returns zero or less. Methods that open a stream, or wrap it in try-with-resources,
 * close it; copy and readAllBytes leave closing to the caller.
 */
package com.easy.abroad.install;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.zip.CRC32;

/**
 * IO_operations.
 */
public class IoUtils {

    public static final String TAG = "IOUtils";

    public static long crc32Bytes(byte[] bytes) throws IOException {
        return crc32Stream(new ByteArrayInputStream(bytes));
    }

    /**
     * Closes the stream even on failure. The result is the unsigned 32-bit CRC held in a long;
     * empty input gives 0.
     */
    public static long crc32Stream(InputStream in) throws IOException {
        try (InputStream closeMe = in) {
            CRC32 crc32 = new CRC32();
            byte[] buffer = new byte[1024 * 1024];
            while (true) {
                int count = in.read(buffer);
                if (count > 0) {
                    crc32.update(buffer, 0, count);
                } else {
                    return crc32.getValue();
                }
            }
        }
    }

    public static long crc32File(File file) throws IOException {
        return crc32Stream(new FileInputStream(file));
    }

    /**
     * Null is a no-op. Close failures are logged as warnings and swallowed, so callers cannot tell
     * that a close failed.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception closeFailed) {
            // For our purposes, log and continue
            Log.w(TAG, String.format("Unable to close %s", c.getClass().getCanonicalName()), closeFailed);
        }
    }

    /**
     * dest is created or truncated; both streams close even if the copy throws.
     */
    public static void copyFile(File source, File dest) throws IOException {
        try (FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        }
    }

    public static void copyAsset(Context context, String assetName, File dest) throws IOException {
        try (InputStream in = context.getAssets().open(assetName);
             FileOutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        }
    }

    /**
     * Neither stream is closed or flushed here, and a read returning 0 also ends the loop.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024 * 1024];
        while (true) {
            int count = in.read(buffer);
            if (count > 0) {
                out.write(buffer, 0, count);
            } else {
                return;
            }
        }
    }

    /**
     * Children are deleted before their directory, since File.delete fails on a non-empty
     * directory. listFiles returns null on an I/O error and delete results are ignored, so
     * failures leave files behind without notice.
     */
    public static void deleteRecursively(File path) {
        if (path.isDirectory()) {
            File[] child = path.listFiles();
            if (child != null) {
                for (File file : child) {
                    deleteRecursively(file);
                }
            }
        }
        //noinspection ResultOfMethodCallIgnored
        path.delete();
    }

    /**
     * Reading through DigestInputStream feeds md; digest() then returns the hash and resets md for
     * reuse. The input stream is closed.
     */
    public static byte[] digestStream(InputStream in, MessageDigest md) throws IOException {
        byte[] buf = new byte[64 * 1024];
        try (DigestInputStream digestInputStream = new DigestInputStream(in, md)) {
            while (digestInputStream.read(buf) > 0) {
                // just read
            }
            return md.digest();
        }
    }

    /**
     * Hashes the UTF-8 bytes, so the result does not depend on the platform charset.
     */
    public static byte[] digestString(String str, MessageDigest md) throws IOException {
        return digestStream(new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8)), md);
    }

    /**
     * Decodes with the platform default charset. Any exception is logged and swallowed, leaving
     * whatever text was already appended.
     */
    public static void readInto(InputStream in, StringBuilder builder) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            char[] chars = new char[1024];
            while (true) {
                int n = reader.read(chars);
                if (n > 0) {
                    builder.append(chars, 0, n);
                } else {
                    reader.close();
                    break;
                }
            }
        } catch (Exception e) {
            Log.wtf(TAG, e);
        }
    }

    public static byte[] readFileBytes(File file) throws IOException {
        try (FileInputStream stream = new FileInputStream(file)) {
            return readBytes(stream);
        }
    }

    public static String readString(InputStream in, Charset charset) throws IOException {
        return new String(readBytes(in), charset);
    }

    public static byte[] readBytes(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            return readAllBytes(in);
        }
    }

    /**
     * The stream stays open; readBytes is the closing variant.
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    /**
     * The builder is filled on a new thread; join the returned thread before reading the builder,
     * since StringBuilder is not synchronized.
     */
    public static Thread readInBackground(StringBuilder builder, InputStream in) {
        Thread t = new Thread(() -> IoUtils.readInto(in, builder));
        t.start();
        return t;
    }

}
