package com.peltaria.library.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Reads and writes text files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean exists(String path) {
        // False for a directory or a missing path.
        return new File(path).isFile();
    }

    /**
     * The file's text; a missing or unreadable file gives an empty builder, never null.
     */
    public static StringBuilder readFile(String path, String charset) {
        StringBuilder sb = new StringBuilder();
        // An unknown charset name also ends in the catch, giving an empty result.
        try (Reader reader = new InputStreamReader(new FileInputStream(path), charset)) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            // Drops text read before the failure, so callers get either the whole file or nothing.
            sb.setLength(0);
        }
        return sb;
    }

    public static StringBuilder read(String path, String charset) {
        return readFile(path, charset);
    }

    /**
     * Writes content as UTF-8, appending or replacing, and creates the parent directories.
     * Returns false when the file cannot be written.
     */
    public static boolean writeFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if it fails, opening the stream fails and false is
        // returned.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // append false truncates. Closing flushes the writer; an error there also returns false.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8")) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean write(String path, String content, boolean append) {
        return writeFile(path, content, append);
    }

    /**
     * Replaces the file's content.
     */
    public static boolean writeText(String path, String content) {
        return writeFile(path, content, false);
    }
}
