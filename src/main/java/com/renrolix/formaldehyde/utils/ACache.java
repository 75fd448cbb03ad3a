/*
 * Stores each key as one file in a fixed subdirectory of the app's cache directory. put(String)
 * writes UTF-8 bytes and put(Serializable) writes Java-serialized bytes, both through write;
 * getAsString reads a file back as UTF-8. Every file access goes through one static lock.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * 文件缓存：每个 key 一个文件，放在应用缓存目录的 ACache 子目录下，进程重启后仍在。
 * Strings are stored as UTF-8 text; other Serializable values as Java-serialized bytes.
 */
public class ACache {

    /**
     * The lock is static because get returns a new instance on each call, and all instances share
     * the same directory.
     */
    private static final Object LOCK = new Object();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        // mkdirs runs on every get and its result is ignored; it does nothing once the directory
        // exists.
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * A null value removes the key, so getAsString then answers null as well.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // If serialization fails, the error is logged and nothing is written, so any earlier file
        // for the key stays as it was.
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            LogUtils.e("ACache", "put " + key + ": " + e);
            return;
        }
        write(key, bytes.toByteArray());
    }

    /**
     * 返回 key 对应的字符串，没有缓存时返回 null。
     */
    public String getAsString(String key) {
        synchronized (LOCK) {
            File file = newFile(key);
            // A key that was never stored, or has been removed, has no file and gives null.
            if (!file.exists()) {
                return null;
            }
            try {
                InputStream in = new FileInputStream(file);
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        bytes.write(buf, 0, n);
                    }
                    return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                LogUtils.e("ACache", "getAsString " + key + ": " + e);
                // Read errors are logged and reported as a missing value.
                return null;
            }
        }
    }

    public boolean remove(String key) {
        synchronized (LOCK) {
            // delete returns false when no file existed for the key.
            return newFile(key).delete();
        }
    }

    private void write(String key, byte[] data) {
        synchronized (LOCK) {
            try {
                // FileOutputStream truncates an existing file, so a shorter new value fully
                // replaces a longer old one.
                OutputStream out = new FileOutputStream(newFile(key));
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                // Write failures are only logged; the caller is not told.
                LogUtils.e("ACache", "put " + key + ": " + e);
            }
        }
    }

    private File newFile(String key) {
        // The file name is the key's hashCode in decimal, possibly with a minus sign. Keys with
        // equal hash codes, such as "Aa" and "BB" (both 2112), share one file.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
