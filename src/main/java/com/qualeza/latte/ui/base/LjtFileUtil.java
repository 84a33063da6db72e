package com.qualeza.latte.ui.base;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens "raw://name" as the raw resource of that name, any other string as a file path, and reads
 * a stream to a String.
 */
public class LjtFileUtil {

    private static final String RAW = "raw://";

    public static InputStream getStream(Context context, String path) throws IOException {
        if (path.startsWith(RAW)) {
            String name = path.substring(RAW.length());
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            if (id == 0) {
                throw new IOException("no raw resource " + name);
            }
            return context.getResources().openRawResource(id);
        }
        return new FileInputStream(path);
    }

    public static String readStreamString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded only after the whole stream is read, so a multi-byte character
            // split across two buffer reads is still decoded whole.
            return out.toString(charset);
        } finally {
            // The stream is closed even when reading or decoding throws, so callers must not use
            // it afterwards.
            in.close();
        }
    }
}
