/*
 * Reads a text asset fully as UTF-8, and writes a string to a path, replacing any existing file.
 * Neither method throws: I/O failures are logged or printed instead. readAsset therefore returns
 * "" on failure, and writeFile gives the caller no signal at all.
 */
package com.drarinix.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static String readAsset(Context context, String filePath) {
        InputStream input = null;
        try {
            input = context.getAssets().open(filePath);
            // available() only sizes the initial buffer; the loop reads until -1, so a low
            // estimate still yields the whole asset.
            int size = input.available();
            ByteArrayOutputStream out = new ByteArrayOutputStream(size);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 whatever the platform charset is.
            String json = new String(out.toByteArray(), "UTF-8");
            return json;
        } catch (IOException e) {
            Logger.error("zhangsan", "数据读取失败：" + "Error：" + e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, so a missing asset reads the same as an empty one.
        return "";
    }

    public static void writeFile(String data, String filePath) {

        // Null or empty data skips the write, leaving any existing file untouched rather than
        // truncated.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(filePath)) {
            return;
        }

        File destFile = new File(filePath);

        if (destFile != null && destFile.exists()) {
            // Deleting first lets createNewFile succeed on an existing path; if the delete fails,
            // createNewFile returns false and nothing is written.
            destFile.delete();
        }

        FileOutputStream writer = null;
        try {
            if (destFile.createNewFile()) {
                writer = new FileOutputStream(destFile);
                if (writer != null) {
                    // getBytes() encodes with the platform default charset.
                    writer.write(data.getBytes());
                    writer.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
